package app.anim;

import android.view.animation.Interpolator;

/**
 * Stand-in for the animation library's lookup-table interpolator: the curve is the table of
 * samples, spaced evenly over [0, 1], with straight lines between neighbouring samples.
 */
public abstract class TableInterpolator implements Interpolator {
   private final float[] values;
   private final float step;

   /** kind names the merged subclass; the table alone decides the curve. */
   protected TableInterpolator(float[] values, int kind) {
      this.values = values;
      this.step = 1.0F / (values.length - 1);
   }

   @Override
   public float getInterpolation(float input) {
      if (input >= 1.0F) {
         return 1.0F;
      }
      if (input <= 0.0F) {
         return 0.0F;
      }
      int index = Math.min((int) (input * (values.length - 1)), values.length - 2);
      float weight = (input - index * step) / step;
      return values[index] + weight * (values[index + 1] - values[index]);
   }
}
