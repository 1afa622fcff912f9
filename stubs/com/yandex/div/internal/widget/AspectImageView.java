package com.yandex.div.internal.widget;

/** Stand-in for the layout library's aspect image view, as far as its scale modes go. */
public class AspectImageView {
   public enum Scale {
      NO_SCALE, FIT, FILL, STRETCH
   }
}
