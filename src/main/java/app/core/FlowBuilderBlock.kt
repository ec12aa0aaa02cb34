/*
 * Runs a single suspending send of a stored argument to a send target and reports the outcome as a
 * SendResult instead of throwing. invoke casts its two arguments to a scope and a continuation,
 * asks create for a fresh type-1 instance bound to that continuation, and starts it with
 * invokeSuspend. label then records whether the send has started, so a resume after suspension
 * lands on the label-1 path. A failure thrown by send and a failure delivered on resume both end
 * up as a SendFailure inside the result.
 */
package app.core

class FlowBuilderBlock : SuspendBlock, TwoArgFunction {
    @JvmField
    var label: Int = 0

    @JvmField
    var receiver: Any? = null

    @JvmField
    val type: Int

    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(target: Any?, argument: Any?, completion: Resumable?, type: Int) : super(2, completion) {
        this.type = type
        this.target = target
        this.argument = argument
    }

    override fun create(value: Any?, completion: Resumable): Resumable {
        when (type) {
            else -> {
                // Whatever this instance's type, the copy is type 1 with label 0, and the scope
                // passed in is kept as its receiver.
                val block = FlowBuilderBlock(target as SendTarget, argument, completion, 1)
                block.receiver = value
                return block
            }
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as CoroutineScopeOwner
        val completion = second as Resumable
        return when (type) {
            0 -> (create(scope, completion) as FlowBuilderBlock).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(scope, completion) as FlowBuilderBlock).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val unit: Any? = UnitValue.INSTANCE
        when (type) {
            else -> {
                // Sends the argument and wraps any failure into the send result
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    outcome = try {
                        Utils.throwOnFailure(result)
                        unit
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    Utils.throwOnFailure(result)
                    val channel = target as SendTarget
                    outcome = try {
                        // label becomes 1 before sending, so a suspended send that is later
                        // resumed re-enters on the label-1 branch instead of sending again.
                        label = 1
                        if (channel.send(argument, this) == suspended) {
                            return suspended
                        }
                        unit
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                }
                var value: Any? = unit
                if (outcome is ResultFailure) {
                    val cause = Results.exceptionOf(outcome)
                    value = SendFailure(cause)
                }
                return SendResult(value)
            }
        }
    }
}
