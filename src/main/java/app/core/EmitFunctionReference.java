/*
 * Exposes Flow.emit as a three-argument function object whose first argument is the receiving
 * flow; a single shared INSTANCE is provided.
 */
package app.core;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitFunctionReference extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 counts the receiver plus emit's two parameters, and the signature string is emit's
     * JVM descriptor.
     */
    public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, Flow.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * The receiver must be a Flow and the third argument a Resumable, or the casts throw
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object receiver, Object value, Object continuation) {
        return ((Flow) receiver).emit(value, (Resumable) continuation);
    }
}
