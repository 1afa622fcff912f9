/*
 * Checks the offset, spacing and halfSpace fields that GravityOffsetCalculator fills from
 * computeOffsets given free space, a gravity value and a child count, always with 300 of free
 * space.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class GravityOffsetCalculatorTest {
   private final GravityOffsetCalculator calculator = new GravityOffsetCalculator();

   private void assertOffsets(float offset, float spacing, int halfSpace) {
      assertEquals(offset, calculator.offset, 0.001f);
      assertEquals(spacing, calculator.spacing, 0.001f);
      assertEquals(halfSpace, calculator.halfSpace);
   }

   @Test
   public void startCenterAndEndPlaceTheFreeSpace() {
      // 16, 80 and 3 put the offset at half the space, all of it and none, with no spacing.
      calculator.computeOffsets(300f, 16, 3);
      assertOffsets(150f, 0f, 0);
      calculator.computeOffsets(300f, 80, 3);
      assertOffsets(300f, 0f, 0);
      calculator.computeOffsets(300f, 3, 3);
      assertOffsets(0f, 0f, 0);
   }

   @Test
   public void spaceBetweenAroundAndEvenlyShareTheFreeSpace() {
      // With 4 children the 300 splits into 3 gaps of 100; with a single child there is no gap and
      // all fields stay 0.
      calculator.computeOffsets(300f, 33554432, 4);
      assertOffsets(0f, 100f, 0);
      calculator.computeOffsets(300f, 33554432, 1);
      assertOffsets(0f, 0f, 0);
      // For 2 children, 300 over 3 equal shares gives offset and spacing of 100. For the next
      // value with 3 children, each child's share is 100 and half of it, 50, sits at the edge.
      // halfSpace is half the offset in both cases.
      calculator.computeOffsets(300f, 67108864, 2);
      assertOffsets(100f, 100f, 50);
      calculator.computeOffsets(300f, 16777216, 3);
      assertOffsets(50f, 100f, 25);
   }

   @Test
   public void unknownGravityIsRefused() {
      // Any other gravity value, 7 here, throws with that value in its message.
      IllegalStateException e = assertThrows(IllegalStateException.class, () -> calculator.computeOffsets(300f, 7, 2));
      assertEquals("Invalid gravity is set: 7", e.getMessage());
   }
}
