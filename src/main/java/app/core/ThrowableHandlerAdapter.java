/*
 * A Kotlin function reference that takes one argument. invoke casts that argument to Throwable,
 * passes it to the receiver's onCancelled (so the receiver must be a JobHandle), and returns
 * UnitValue.INSTANCE. The arity, owner, name, signature and flags go to FunctionReferenceImpl and
 * describe the referenced function.
 */
package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ThrowableHandlerAdapter extends FunctionReferenceImpl implements IntCallback {
    public ThrowableHandlerAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override // app.core.IntCallback
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        ((JobHandle) this.receiver).onCancelled(throwable);
        return UnitValue.INSTANCE;
    }
}
