package com.yandex.div.internal.widget.indicator;

/** Stand-in for the layout library's renamed indicator strip drawer, as far as a page callback uses it. */
public class a_2 {
   /** The selected page. */
   public int m;
   /** How far past the selected page the pager has scrolled, 0 to 1. */
   public float n;
   public final IndicatorAnimator c = new IndicatorAnimator();

   /** Keeps the selected item in the visible strip; this stand-in shows every item, so nothing moves. */
   public void a(float offset, int position) {
   }
}
