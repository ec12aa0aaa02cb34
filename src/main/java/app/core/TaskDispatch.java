package app.core;

import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class TaskDispatch implements Runnable {
	public final int kind;
	public final Object target;
	public final int arg;
	public final Object payload;

	/**
	 * This constructor always uses kind 3, the DRM dispatcher case.
	 */
	public TaskDispatch(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int value) {
		kind = 3;
		target = dispatcher;
		payload = listener;
		arg = value;
	}

	@Override
	public final void run() {
		// kind selects which static receives target, arg and payload. Each case casts to its own
		// types, so a mismatched kind throws ClassCastException.
		switch (kind) {
			case 0: {
				ComponentActivity$activityResultRegistry$1.d((ComponentActivity$activityResultRegistry$1) target, arg, (ActivityResultContract.SynchronousResult) payload);
				break;
			}
			case 1: {
				ComponentActivity$activityResultRegistry$1.c((ComponentActivity$activityResultRegistry$1) target, arg, (IntentSender.SendIntentException) payload);
				break;
			}
			case 2: {
				DeviceProfileWriter.a(((DeviceProfileWriter) target), arg, payload);
				break;
			}
			case 3: {
				DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) payload, arg);
				break;
			}
			// Every kind outside 0 to 3 lands here.
			default: {
				ListenerSet.a((CopyOnWriteArraySet) target, arg, (ListenerSet.Event) payload);
			}
		}
	}
	/**
	 * The caller must pass a target and payload of the types the chosen kind's case casts to.
	 */
	public TaskDispatch(int value, Object obj, int kindValue, Object obj2) {
		kind = kindValue;
		target = obj;
		arg = value;
		payload = obj2;
	}
}
