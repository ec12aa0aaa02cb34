/*
 * Int source that draws values in [0, from) from the subclass's Random, with its base fixed at 0.
 */
package app.core;

import java.util.Random;

public abstract class RandomIntSource extends BaseIntSource {
    public RandomIntSource() {
        super(0);
    }

    public abstract Random getRandom();

    @Override
    public final int nextInt(final int from) {
        return getRandom().nextInt(from - 0);
    }
}
