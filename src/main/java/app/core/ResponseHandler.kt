/*
 * Serves several unrelated roles, chosen by the type value each constructor fixes, with target
 * holding whatever object that role works on. As a network callback it turns JSON replies into
 * login, signup, profile or quiz-review screen updates plus analytics events. As a byte reader it
 * reads bytes, skips bytes and decodes big-endian shorts from an InputStream, and as a file
 * encoder it copies a stream to a file through a pooled buffer. It also rewinds a marked stream on
 * load, passes a completed Task's outcome to a suspended continuation, and collects a flow by
 * running a stored block against a checked collector. Each method casts target to the type its
 * role expects, so an instance supports only the methods that match its type.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.video.qwinzo.HomeActivity
import com.video.qwinzo.LoginActivity
import com.video.qwinzo.QuizResultReviewActivity
import com.video.qwinzo.SignupActivity
import com.video.qwinzo.fragments.ProfileFragment
import com.video.qwinzo.models.QuizResultReview
import com.video.qwinzo.models.User
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.util.Collections

class ResponseHandler : Loadable, ResponseCallback, ByteReader, JsonCallback, Collector, FileEncoder, OnCompleteListener<Any?> {
    /**
     * Each method that switches on this value picks its behaviour with a when. Several methods
     * ignore it and simply cast target, so the constructor used decides which calls succeed.
     */
    @JvmField
    val type: Int

    @JvmField
    val target: Any?

    constructor(type: Int) {
        this.type = type
        // Type 5 nests a type-10 handler, type 10 holds a RecyclingPool, and every other type
        // passed here gets an EncoderConfigurator.
        target = when (type) {
            5 -> ResponseHandler(10)
            10 -> RecyclingPool(500L)
            else -> EncoderConfigurator(19)
        }
    }

    constructor(stream: InputStream, pool: ByteArrayPool) {
        type = 6
        // The stream is marked right after wrapping so that load can later reset it to this
        // starting position.
        target = MarkableInputStream(stream, pool)
        (target as MarkableInputStream).mark(5242880)
    }

    constructor(builder: HeaderBuilder) {
        type = 4
        // Copies the builder's values into a new map before wrapping it read-only, so later
        // changes to the builder do not reach this handler.
        target = Collections.unmodifiableMap(HashMap(builder.values))
    }

    constructor(context: Context) {
        type = 7
        target = ContextHolder(context, 4)
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(field: Field) {
        type = 14
        target = field
        // Access checks are switched off here so the field can be used later even if it is not
        // public.
        field.isAccessible = true
    }

    override fun onSuccess(jsonObject: JsonObject) {
        // Both callback interfaces send JSON replies through the same handler.
        handleResponse(jsonObject)
    }

    override fun handleResponse(jsonObject: JsonObject) {
        when (type) {
            8 -> {
                val activity = target as LoginActivity
                activity.setLoading(false)
                try {
                    // Success needs the key present and true. A missing key or a false value falls
                    // to the failure path, which shows the server message or a fixed default.
                    if (jsonObject.has("success") && jsonObject.get("success").asBoolean) {
                        val user = Gson().fromJson(jsonObject.getAsJsonObject("data"), User::class.java)
                        activity.userSession.saveUser(user)
                        AnalyticsLogger.getInstance(activity).setUserProperties(user)
                        AnalyticsLogger.getInstance(activity).analytics.logEvent("login", Bundle())
                        Utils.onSessionStarted(activity)
                        Toast.makeText(activity, "Login successful!", Toast.LENGTH_SHORT).show()
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.finish()
                    } else {
                        val message = if (jsonObject.has("message")) {
                            jsonObject.get("message").asString
                        } else {
                            "Login failed"
                        }
                        val bundle = Bundle()
                        AnalyticsLogger.putSafeString("error_message", message, bundle)
                        AnalyticsLogger.getInstance(activity).logEventWithBundle("login_failed", bundle)
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    // Any exception while parsing or acting on the reply, such as a malformed data
                    // object, is logged as parse_error and shown as a generic toast.
                    val bundle = Bundle()
                    AnalyticsLogger.putSafeString("error_message", "parse_error", bundle)
                    AnalyticsLogger.getInstance(activity).logEventWithBundle("login_failed", bundle)
                    Toast.makeText(activity, "error", Toast.LENGTH_LONG).show()
                }
            }
            11 -> {
                val fragment = target as ProfileFragment
                // The fragment is checked for being attached and having a view first, because the
                // reply can arrive after it has left the screen and the view lookups below would
                // then fail.
                if (fragment.isAdded && fragment.view != null && jsonObject.get("success").asBoolean) {
                    val user = Gson().fromJson(jsonObject.get("data"), User::class.java)
                    fragment.userSession.saveUser(user)
                    AnalyticsLogger.getInstance(fragment.requireContext()).setUserProperties(user)
                    ProfileFragment.bindUserDetails(
                        user,
                        fragment.view!!.findViewById<TextView>(IdRes.tvAvatar),
                        fragment.view!!.findViewById<TextView>(IdRes.tvName),
                        fragment.view!!.findViewById<TextView>(IdRes.tvMobile),
                        fragment.view!!.findViewById<TextView>(IdRes.tvAge),
                        fragment.view!!.findViewById<TextView>(IdRes.tvBalance),
                        fragment.view!!.findViewById<TextView>(IdRes.tvQuizzesPlayed),
                        fragment.view!!.findViewById<TextView>(IdRes.tvTotalWon),
                        fragment.view!!.findViewById<TextView>(IdRes.tvJoined)
                    )
                }
            }
            12 -> {
                val activity = target as QuizResultReviewActivity
                // A finishing activity gets no UI updates at all, not even hiding the loader.
                if (!activity.isFinishing) {
                    QuizResultReviewActivity.hideLoading(activity)
                    try {
                        if (!jsonObject.get("success").asBoolean) {
                            QuizResultReviewActivity.handleFailure(activity, jsonObject)
                        } else {
                            QuizResultReviewActivity.setReview(
                                activity,
                                Gson().fromJson(jsonObject.getAsJsonObject("data"), QuizResultReview::class.java)
                            )
                            // A parsed review whose questions are null is treated like a load
                            // error rather than shown empty.
                            if (QuizResultReviewActivity.getReview(activity) != null
                                && QuizResultReviewActivity.getReview(activity).questions != null
                            ) {
                                QuizResultReviewActivity.showReview(activity, QuizResultReviewActivity.getReview(activity))
                            } else {
                                QuizResultReviewActivity.showError(activity, activity.getString(StringResources.review_load_error))
                            }
                        }
                    } catch (e: Exception) {
                        QuizResultReviewActivity.showError(activity, activity.getString(StringResources.review_load_error))
                    }
                }
            }
            else -> {
                val activity = target as SignupActivity
                activity.setLoading(false)
                try {
                    if (jsonObject.has("success") && jsonObject.get("success").asBoolean) {
                        // Unlike login, signup also requires a non-null data element; a success
                        // without it only shows a toast and leaves the screen open.
                        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull) {
                            val user = Gson().fromJson(jsonObject.getAsJsonObject("data"), User::class.java)
                            activity.userSession.saveUser(user)
                            AnalyticsLogger.getInstance(activity).setUserProperties(user)
                            AnalyticsLogger.getInstance(activity).analytics.logEvent("sign_up", Bundle())
                            Utils.onSessionStarted(activity)
                            activity.startActivity(Intent(activity, HomeActivity::class.java))
                            activity.finish()
                        } else {
                            Toast.makeText(activity, "Invalid server data", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        val message = if (jsonObject.has("message")) {
                            jsonObject.get("message").asString
                        } else {
                            "Signup failed"
                        }
                        val bundle = Bundle()
                        AnalyticsLogger.putSafeString("error_message", message, bundle)
                        AnalyticsLogger.getInstance(activity).logEventWithBundle("signup_failed", bundle)
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    val bundle = Bundle()
                    AnalyticsLogger.putSafeString("error_message", "parse_error", bundle)
                    AnalyticsLogger.getInstance(activity).logEventWithBundle("signup_failed", bundle)
                    Toast.makeText(activity, "error", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun cancel() {
        when (type) {
            // Type 0 does nothing; every other type assumes the MarkableInputStream target set up
            // by the stream constructor and releases it.
            0 -> {
            }
            else -> (target as MarkableInputStream).release()
        }
    }

    /**
     * Copies the whole stream into the file using a 65536-byte buffer borrowed from the pool in
     * target. It returns true only when every read, every write and the close succeed; an
     * IOException is logged at debug level and yields false. The finally block closes again in
     * case the try failed midway, and always returns the buffer to the pool.
     */
    override fun encode(data: Any, file: File, options: CacheOptions): Boolean {
        val inputStream = data as InputStream
        val arrayPool = target as ByteArrayPool
        val buffer = arrayPool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            // Closing inside the try means a failure during close still counts as failure, since
            // success is set only after it.
            outputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            try {
                outputStream?.close()
            } catch (ignored: IOException) {
            }
            arrayPool.put(buffer)
        }
        return success
    }

    // Hand-resumed collect: label 0 starts the block, label 1 resumes after it suspended.
    override fun collect(collector: Flow, continuation: Resumable): Any? {
        val frame: CollectContinuation
        // A set top bit on a CollectContinuation means it is resuming, so the bit is cleared and
        // the frame reused; otherwise a fresh frame wraps the caller.
        if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label -= Int.MIN_VALUE
        } else {
            frame = CollectContinuation(this, continuation)
        }
        val result = frame.result
        val unit = UnitValue.INSTANCE
        val safeCollector: BaseResumable
        when (frame.label) {
            0 -> {
                Utils.throwOnFailure(result)
                // The collector is wrapped with the caller's context. releaseIntercepted is called
                // on every exit: after normal completion, and before rethrowing from either label.
                val checkedCollector = CheckedCollector(collector, frame.context)
                val outcome: Any?
                try {
                    frame.safeCollector = checkedCollector
                    // The wrapper is saved and label set to 1 before invoking the block, so a
                    // resume after suspension finds the wrapper in the frame.
                    frame.label = 1
                    outcome = (target as TwoArgFunction).invoke(checkedCollector, frame)
                } catch (e: Throwable) {
                    checkedCollector.releaseIntercepted()
                    throw e
                }
                if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
                safeCollector = checkedCollector
            }
            1 -> {
                safeCollector = frame.safeCollector
                try {
                    Utils.throwOnFailure(result)
                } catch (e: Throwable) {
                    safeCollector.releaseIntercepted()
                    throw e
                }
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        safeCollector.releaseIntercepted()
        return unit
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: the first byte is the high half. For example, bytes 0x12 then 0x34 give
        // 0x1234, which is 4660.
        val high = readByte().toInt() shl 8
        return readByte().toInt() or high
    }

    override fun load(): Any? {
        when (type) {
            // Type 0 hands back target untouched. Other types rewind the stream to the mark set in
            // the constructor before returning it, so each load starts from the same position.
            0 -> {
            }
            else -> (target as MarkableInputStream).reset()
        }
        return target
    }

    @Throws(IOException::class)
    override fun readFully(buffer: ByteArray, length: Int): Int {
        var total = 0
        var count = 0
        // read may return fewer bytes than asked, so the loop keeps going until length bytes
        // arrive or the stream ends. Example: length 10 with 4 bytes left returns 4; only an end
        // of stream with nothing read throws. A length of 0 returns 0 without reading.
        while (total < length) {
            count = (target as InputStream).read(buffer, total, length - total)
            if (count == -1) {
                break
            }
            total += count
        }
        if (total == 0 && count == -1) {
            throw UnexpectedEofException()
        }
        return total
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // read yields 0 to 255 or -1, so the value always fits a Short and never goes negative; -1
        // means end of stream and throws.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw UnexpectedEofException()
        }
        return read.toShort()
    }

    override fun onError(message: String?) {
        // Login and signup errors log the raw message to analytics but show only a generic toast;
        // type 11 ignores errors.
        when (type) {
            8 -> {
                val activity = target as LoginActivity
                activity.setLoading(false)
                val bundle = Bundle()
                AnalyticsLogger.putSafeString("error_message", message, bundle)
                AnalyticsLogger.getInstance(activity).logEventWithBundle("login_failed", bundle)
                Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show()
            }
            11 -> {
            }
            12 -> {
                val activity = target as QuizResultReviewActivity
                if (!activity.isFinishing) {
                    QuizResultReviewActivity.hideLoading(activity)
                    // A null or empty message falls back to the review load error string.
                    QuizResultReviewActivity.showError(
                        activity,
                        if (message == null || message.isEmpty()) activity.getString(StringResources.review_load_error) else message
                    )
                }
            }
            else -> {
                val activity = target as SignupActivity
                activity.setLoading(false)
                val bundle = Bundle()
                AnalyticsLogger.putSafeString("error_message", message, bundle)
                AnalyticsLogger.getInstance(activity).logEventWithBundle("signup_failed", bundle)
                Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun load(registry: LoaderRegistry): Loader {
        return when (type) {
            // Type 1 builds a ConfiguredLoader from its configurator. Any other type expects a
            // nested ResponseHandler as target, as type 5 sets up.
            1 -> ConfiguredLoader(target as EncoderConfigurator, 1)
            else -> DelegatingLoader(target as ResponseHandler)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Maps the task outcome onto the continuation. An exception resumes it with a
        // ResultFailure, a cancellation without an exception cancels it, and otherwise the task's
        // result resumes it.
        val continuation = target as CancellableResumable
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(task.result)
            return
        }
        continuation.resumeWith(ResultFailure(exception))
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        val inputStream = target as InputStream
        if (count < 0L) {
            return 0L
        }
        var remaining = count
        // The return value is the number of bytes actually skipped. Example: count 10 on a stream
        // with 6 bytes left ends with remaining 4 and returns 6; a negative count returns 0 at
        // once.
        while (remaining > 0L) {
            var skipped = inputStream.skip(remaining)
            if (skipped <= 0L) {
                // skip() made no progress; fall back to reading a single byte
                if (inputStream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return count - remaining
    }

    override fun toString(): String {
        return when (type) {
            // Type 18 renders its string target in angle brackets, for example <name>; all other
            // types use the default toString.
            18 -> "<" + (target as String) + ">"
            else -> super.toString()
        }
    }
}
