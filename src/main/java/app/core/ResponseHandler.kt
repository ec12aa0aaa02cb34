package app.core

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.video.qwinzo.HomeActivity
import com.video.qwinzo.LoginActivity
import com.video.qwinzo.QuizResultReviewActivity
import com.video.qwinzo.SignupActivity
import com.video.qwinzo.fragments.ProfileFragment
import com.video.qwinzo.models.QuizResultReview
import com.video.qwinzo.models.User
import java.lang.reflect.Field

/**
 * One class serves many roles. The type field decides which interface methods apply and what
 * target holds, so each method casts target to whatever its type's constructor stored.
 */
class ResponseHandler : ResultCallback2 {
    @JvmField
    val type: Int

    @JvmField
    val target: Any?

    constructor(type: Int) {
        this.type = type
        // Type 5 nests a type-10 handler, so its target is a ResponseHandler whose own target is
        // RecyclingPool(500L). Every unlisted type gets EncoderConfigurator(19).
        target = when (type) {
            5 -> ResponseHandler(10)
            10 -> RecyclingPool(500L)
            else -> EncoderConfigurator(19)
        }
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(field: Field) {
        type = 14
        target = field
        // The field is made accessible once, at construction, so callers can use it reflectively
        // even when it is private.
        field.isAccessible = true
    }

    private fun noOp() {
    }

    private fun logError(message: String) {
    }

    override fun onSuccess(jsonObject: JsonObject) {
        when (type) {
            // Type 8 handles login, 11 profile refresh and 12 quiz review. Every other type
            // handles signup, and each casts target to that screen.
            8 -> {
                val activity = target as LoginActivity
                // Loading is hidden before parsing, so it clears on success, on server failure and
                // on a parse exception alike.
                activity.setLoading(false)
                try {
                    if (jsonObject.has("success") && jsonObject.get("success").asBoolean) {
                        val user = Gson().fromJson(jsonObject.getAsJsonObject("data"), User::class.java)
                        // The user is saved before HomeActivity starts. finish() drops the login
                        // screen so Back from Home does not return to it.
                        activity.sessionManager.saveUser(user)
                        AnalyticsLogger.getInstance(activity).setUserProperties(user)
                        AnalyticsLogger.getInstance(activity).analytics.logEvent("login", Bundle())
                        AnimationUtil.syncFcmToken(activity)
                        Toast.makeText(activity, "Login successful!", 0).show()
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.finish()
                    } else {
                        // Without a server message this falls back to "Login failed". The same
                        // text goes to analytics and to a long toast (duration 1).
                        val message = if (jsonObject.has("message")) {
                            jsonObject.get("message").asString
                        } else {
                            "Login failed"
                        }
                        val bundle = Bundle()
                        AnalyticsLogger.putSafeString("error_message", message, bundle)
                        AnalyticsLogger.getInstance(activity).logEventWithBundle("login_failed", bundle)
                        Toast.makeText(activity, message, 1).show()
                    }
                } catch (e: Exception) {
                    // Any exception while parsing or saving is logged only as "parse_error" and
                    // shown as "error"; the exception text is not used.
                    val bundle = Bundle()
                    AnalyticsLogger.putSafeString("error_message", "parse_error", bundle)
                    AnalyticsLogger.getInstance(activity).logEventWithBundle("login_failed", bundle)
                    Toast.makeText(activity, "error", 1).show()
                }
            }
            11 -> {
                val fragment = target as ProfileFragment
                // Updates only while the fragment is attached and its view exists, because that
                // view is dereferenced for every TextView below. A response that arrives after the
                // view is gone is dropped.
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
                // A finishing activity gets no UI updates at all, not even hiding the loading
                // indicator.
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
                            // A review whose questions are null is treated as a load error, not
                            // shown empty.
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
                        // A success without a non-null "data" object shows "Invalid server data"
                        // and leaves the user on the signup screen.
                        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull) {
                            val user = Gson().fromJson(jsonObject.getAsJsonObject("data"), User::class.java)
                            activity.apiService.saveUser(user)
                            AnalyticsLogger.getInstance(activity).setUserProperties(user)
                            AnalyticsLogger.getInstance(activity).analytics.logEvent("sign_up", Bundle())
                            AnimationUtil.syncFcmToken(activity)
                            activity.startActivity(Intent(activity, HomeActivity::class.java))
                            activity.finish()
                        } else {
                            Toast.makeText(activity, "Invalid server data", 1).show()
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
                        Toast.makeText(activity, message, 1).show()
                    }
                } catch (e: Exception) {
                    val bundle = Bundle()
                    AnalyticsLogger.putSafeString("error_message", "parse_error", bundle)
                    AnalyticsLogger.getInstance(activity).logEventWithBundle("signup_failed", bundle)
                    Toast.makeText(activity, "error", 1).show()
                }
            }
        }
    }

    override fun onError(message: String?) {
        when (type) {
            8 -> {
                val activity = target as LoginActivity
                activity.setLoading(false)
                val bundle = Bundle()
                // Analytics receives the raw message, possibly null, while the user sees only
                // "Error".
                AnalyticsLogger.putSafeString("error_message", message, bundle)
                AnalyticsLogger.getInstance(activity).logEventWithBundle("login_failed", bundle)
                Toast.makeText(activity, "Error", 1).show()
            }
            // Type 11 ignores errors and leaves the profile as it was.
            11 -> {
            }
            12 -> {
                val activity = target as QuizResultReviewActivity
                if (!activity.isFinishing) {
                    QuizResultReviewActivity.hideLoading(activity)
                    // A null or empty message falls back to the review_load_error string.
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
                Toast.makeText(activity, "Error", 1).show()
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            // Type 18 wraps target in angle brackets, so "abc" becomes "<abc>".
            18 -> "<" + (target as String) + ">"
            else -> super.toString()
        }
    }
}
