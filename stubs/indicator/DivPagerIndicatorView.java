package indicator;

import android.content.Context;
import android.view.View;

import com.yandex.div.internal.widget.indicator.a_2;

/** Stand-in for the layout library's pager indicator view, as far as a page callback uses it. */
public class DivPagerIndicatorView extends View {
   /** The strip state; null until an indicator is set up. */
   public a_2 indicatorState;

   public DivPagerIndicatorView(Context context) {
      super(context);
   }
}
