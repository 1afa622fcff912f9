/*
 * Checks LookupInterpolator's outputs: 0.5 maps to 0.8436, 0.2025 gives the mean of 0.376 and
 * 0.3876, negative input gives 0, and 1 gives exactly 1.
 */
package app.easing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupInterpolatorTest {
   private final LookupInterpolator interpolator = new LookupInterpolator();

   @Test
   public void followsTheTableBetweenSamplesAndEndsAtOne() {
      assertEquals(0.8436f, interpolator.getInterpolation(0.5f), 1e-4f);
      assertEquals((0.376f + 0.3876f) / 2, interpolator.getInterpolation(0.2025f), 1e-4f);
      assertEquals(0f, interpolator.getInterpolation(-0.5f), 0f);
      assertEquals(1f, interpolator.getInterpolation(1f), 0f);
      // Just below 1, the output is already within 0.001 of 1.
      assertEquals(1f, interpolator.getInterpolation(0.9999f), 1e-3f);
   }
}
