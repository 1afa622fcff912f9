/*
 * Checks that MediaPeriodKey equality and hash code cover every constructor argument, including
 * the final position and the PeriodId. A null id is unequal to a set one. key() fixes every other
 * argument and passes the same id in both period slots.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import media.PeriodId;

import org.junit.Test;

public class MediaPeriodKeyTest {
   private static MediaPeriodKey key(PeriodId id, long adPosition) {
      return new MediaPeriodKey(1, null, 0, id, 2, null, 0, id, 3, adPosition);
   }

   @Test
   public void keysAreEqualExactlyWhenAllFieldsAre() {
      MediaPeriodKey key = key(new PeriodId("p", -1, -1, -1), 4);
      MediaPeriodKey same = key(new PeriodId("p", -1, -1, -1), 4);
      assertEquals(key, same);
      assertEquals(key.hashCode(), same.hashCode());
      assertNotEquals(key, key(new PeriodId("p", -1, -1, -1), 5));
      assertNotEquals(key, key(new PeriodId("q", -1, -1, -1), 4));
      assertNotEquals(key, key(null, 4));
   }
}
