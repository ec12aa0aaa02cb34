package app.core

/**
 * A channel's sending side: send returns SuspendMarker.COROUTINE_SUSPENDED while it waits for
 * room.
 */
interface SendTarget {
    fun send(element: Any?, continuation: Resumable): Any?
}

/**
 * The outcome of a send: Unit, or a SendFailure with the cause.
 */
class SendResult(@JvmField val holder: Any?)

class SendFailure(@JvmField val cause: Throwable?)
