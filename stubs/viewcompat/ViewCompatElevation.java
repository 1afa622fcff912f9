package viewcompat;

import android.view.View;
import androidx.core.view.ViewCompat;

/** Stand-in for the renamed androidx ViewCompat elevation call; hands on to ViewCompat. */
public final class ViewCompatElevation {
   private ViewCompatElevation() {
   }

   public static float getZ(View view) {
      return ViewCompat.getZ(view);
   }
}
