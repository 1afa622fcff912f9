package com.yandex.div.internal.widget.indicator;

/** Stand-in for the layout library's indicator animator (the unnamed type of the drawer's field c). */
public class IndicatorAnimator {
   public int position;
   public float offset;

   /** The pager scrolled offset past page position. */
   public void h(float offset, int position) {
      this.position = position;
      this.offset = offset;
   }

   /** Page position was selected. */
   public void a(int position) {
      this.position = position;
      this.offset = 0.0F;
   }
}
