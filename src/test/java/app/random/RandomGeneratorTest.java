/*
 * Checks RandomGenerator.nextBits against the first nextInt of a Random with the same seed,
 * through a subclass that only supplies that Random.
 */
package app.random;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

public class RandomGeneratorTest {
   private static RandomGenerator seeded(long seed) {
      return new RandomGenerator() {
         private final Random random = new Random(seed);

         @Override
         public Random random() {
            return random;
         }
      };
   }

   @Test
   public void nextBitsTakesTheTopBitsAndNoneForZero() {
      int next = new Random(7).nextInt();
      // nextBits(n) gives the top n bits. For 8 that is the int shifted right unsigned by 24, for
      // 32 it is the whole int, and 0 bits gives 0.
      assertEquals(next >>> 24, seeded(7).nextBits(8));
      assertEquals(next, seeded(7).nextBits(32));
      assertEquals(0, seeded(7).nextBits(0));
   }
}
