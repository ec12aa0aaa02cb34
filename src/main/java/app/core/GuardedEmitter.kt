/*
 * Forwards values to a downstream flow starting from the first value the predicate rejects, and
 * drops the values before it. A shared BooleanHolder records whether that point has been reached;
 * once it is true, each emit goes straight downstream without consulting the predicate. emit is a
 * resumable state machine whose frame keeps the emitter and the value across a suspending
 * predicate call and resumes by label.
 */
package app.core

class GuardedEmitter : Flow {
    @JvmField
    val kind: Int

    @JvmField
    val source: Any?

    @JvmField
    val state: Any?

    @JvmField
    val transform: TwoArgFunction

    constructor(booleanHolder: BooleanHolder, flow: Flow, predicate: TwoArgFunction) {
        kind = 0
        source = booleanHolder
        state = flow
        transform = predicate
    }

    override fun emit(value: Any?, continuation: Resumable): Any? {
        var owner = this
        var current = value
        val unit: Any? = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (kind) {
            else -> {
                val frame: GuardedEmitContinuation
                // A set top bit marks a frame coming back from suspension, so the bit is cleared
                // and the frame reused; any other continuation gets a new frame wrapping it.
                if (continuation is GuardedEmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label -= Int.MIN_VALUE
                } else {
                    frame = GuardedEmitContinuation(this, continuation)
                }
                var result = frame.result
                // Labels: 1 = forwarded after match, 2 = predicate returned, 3 = first forwarded value
                when (frame.label) {
                    0 -> {
                        Utils.throwOnFailure(result)
                        if ((source as BooleanHolder).value) {
                            val downstream = state as Flow
                            frame.label = 1
                            if (downstream.emit(current, frame) == suspended) {
                                return suspended
                            }
                            return unit
                        }
                        frame.savedEmitter = this
                        frame.savedValue = current
                        frame.label = 2
                        result = transform.invoke(current, frame)
                        if (result == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        Utils.throwOnFailure(result)
                        return unit
                    }
                    2 -> {
                        current = frame.savedValue
                        owner = frame.savedEmitter
                        Utils.throwOnFailure(result)
                    }
                    3 -> {
                        Utils.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Example: the predicate returns true for 1 and 2 and false for 3, so 1 and 2 are
                // dropped, 3 sets the flag and goes downstream, and 4 later takes the label-0
                // shortcut. The flag is set before forwarding, so later emits skip the predicate
                // even while this downstream emit is suspended.
                if (result as Boolean) {
                    return unit
                }
                (owner.source as BooleanHolder).value = true
                val downstream = owner.state as Flow
                // The saved references are cleared before the final emit because the label-3 path
                // does not read them.
                frame.savedEmitter = null
                frame.savedValue = null
                frame.label = 3
                if (downstream.emit(current, frame) != suspended) {
                    return unit
                }
                return suspended
            }
        }
    }
}
