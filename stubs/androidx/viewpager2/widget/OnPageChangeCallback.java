package androidx.viewpager2.widget;

/** Stand-in for the renamed ViewPager2.OnPageChangeCallback; it is the real one. */
public abstract class OnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
}
