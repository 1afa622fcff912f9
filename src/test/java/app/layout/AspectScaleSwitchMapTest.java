/*
 * Checks that the scale switch table, indexed by each AspectImageView scale's ordinal, gives
 * NO_SCALE, FIT, FILL and STRETCH their own case numbers 1 to 4.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import com.yandex.div.internal.widget.AspectImageView.Scale;

import org.junit.Test;

public class AspectScaleSwitchMapTest {
   @Test
   public void numbersEachScaleFromOne() {
      int[] map = AspectScaleSwitchMap.$SwitchMap$com$yandex$div$internal$widget$AspectImageView$Scale;
      assertEquals(1, map[Scale.NO_SCALE.ordinal()]);
      assertEquals(2, map[Scale.FIT.ordinal()]);
      assertEquals(3, map[Scale.FILL.ordinal()]);
      assertEquals(4, map[Scale.STRETCH.ordinal()]);
   }
}
