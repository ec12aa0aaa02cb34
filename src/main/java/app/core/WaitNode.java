package app.core;

public final class WaitNode {
	/**
	 * Shared sentinel built without a thread, so its thread stays null.
	 */
	public static final WaitNode SENTINEL = new WaitNode(0);


    public volatile Thread thread;


    public volatile WaitNode next;

	public WaitNode()
    {
        ThreadAccess.DEFAULT.putThread(this, Thread.currentThread());
    }

	// Used only for the sentinel; does not record the current thread
	public WaitNode(int unused) {
	}
}
