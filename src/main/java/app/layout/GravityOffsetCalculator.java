/*
 * Splits free space along one axis into a leading offset, a gap between children and a half gap,
 * for a given gravity and child count. Each call first resets all three fields, and an unknown
 * gravity throws IllegalStateException.
 */
package app.layout;

import android.view.Gravity;

public final class GravityOffsetCalculator {
   public float offset = 0.0F;
   public float spacing = 0.0F;
   public int halfSpace = 0;

   public final void computeOffsets(float space, int gravity, int childCount) {
      this.offset = 0.0F;
      this.spacing = 0.0F;
      this.halfSpace = 0;
      switch(gravity) {
      case Gravity.CENTER_HORIZONTAL:
      case Gravity.CENTER_VERTICAL:
         this.offset = space / 2.0F;
         return;
      case Gravity.LEFT:
      case Gravity.TOP:
         this.offset = 0.0F;
         return;
      case Gravity.RIGHT:
      case Gravity.BOTTOM:
         this.offset = space;
         return;
      case 33554432:
      case 536870912: {
         // A single child has no gaps, so this also avoids dividing by zero below.
         if (childCount == 1) {
            this.spacing = 0.0F;
            return;
         }

         this.spacing = space / (float)(childCount - 1);
         return;
      }
      case 67108864:
      case 1073741824: {
         // For example, 90 space with 2 children gives offset and spacing 30 and halfSpace 15.
         this.offset = space / (float)(childCount + 1);
         float step = this.offset;
         this.spacing = step;
         this.halfSpace = (int)(step / 2.0F);
         return;
      }
      case 16777216:
      case 268435456: {
         // For example, 80 space with 4 children gives offset 10, spacing 20 and halfSpace 5.
         this.offset = space / (float)(childCount * 2);
         space = this.offset;
         this.spacing = 2.0F * space;
         this.halfSpace = (int)(space / 2.0F);
         return;
      }
      default:
         throw new IllegalStateException(android.support.v4.media.d_2.j("Invalid gravity is set: ", gravity));
      }
   }
}
