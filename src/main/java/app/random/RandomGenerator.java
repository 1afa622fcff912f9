/*
 * Adapts a java.util.Random supplied by a subclass to the Kotlin Random API.
 */
package app.random;

import java.util.Random;

public abstract class RandomGenerator extends kotlin.random.Random {
    @Override
    public final int nextBits(int bits) {
        // Takes the top bits of one draw, and the mask gives 0 when bits is 0.
        return -bits >> 31 & this.random().nextInt() >>> (32 - bits);
    }

    @Override
    public final int nextInt() {
        return this.random().nextInt();
    }

    public abstract Random random();

    public final int nextInt(int bound) {
        return this.random().nextInt(bound);
    }
}
