package app.core

// The Kotlin names that the coroutine copies (FlowBuilderBlock, GuardedEmitter, ResponseHandler)
// use for the Java types of the same copies.
typealias TwoArgFunction = BinaryFunction
typealias SuspendBlock = SuspendLambda
typealias SuspendMarker = CoroutineState
typealias Utils = AnimationUtil
