/*
 * Callback contract for attaching and detaching item views, with a readiness query.
 */
package app.layout;

import android.view.View;

public interface ItemViewListener {
   void attachView(View view);

   void detachView(View view);

   boolean isReady();
}
