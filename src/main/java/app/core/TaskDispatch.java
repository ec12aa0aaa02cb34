/*
 * Runnable holding a kind code, a target object, an int argument and a payload, all set by either
 * constructor.
 */
package app.core;


import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class TaskDispatch implements Runnable {
	public final int kind;
	public final Object target;
	public final int arg;
	public final Object payload;

	/**
	 * DRM form: fixes kind at 3, with the dispatcher as target and the listener as payload.
	 */
	public TaskDispatch(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int value) {
		kind = 3;
		target = dispatcher;
		payload = listener;
		arg = value;
	}

	@Override
	public final void run() {
	}
	public TaskDispatch(int value, Object target, int kind, Object payload) {
		this.kind = kind;
		this.target = target;
		arg = value;
		this.payload = payload;
	}
}
