/*
 * Random source that returns the Random held by this instance's ThreadLocalRandomHolder; getClass
 * makes a null value fail at once.
 */
package app.core;

import java.util.Random;

public final class RandomProvider extends RandomIntSource {
    public final ThreadLocalRandomHolder randomHolder = new ThreadLocalRandomHolder();

    @Override // app.core.RandomIntSource
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        obj.getClass();
        return (Random) obj;
    }
}
