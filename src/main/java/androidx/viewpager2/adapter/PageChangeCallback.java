/*
 * Routes ViewPager2 page events by a mode fixed at construction. Each event may re-check fragment
 * lifecycles through a FragmentMaxLifecycleEnforcer, fan out to every callback in a list, or
 * update the tabs, buttons, dots, saved preferences or indicator of the screen the target refers
 * to. The target is stored untyped and cast again on every event, so the mode and the target must
 * agree for the whole life of the callback. Scrolls are handled only in modes 1 and 6, and
 * scroll-state changes only in modes 0 and 1. Every other combination falls through to the base
 * ViewPager2.OnPageChangeCallback method, which does nothing.
 */
package androidx.viewpager2.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.AODMainActivity;
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalClockFragment;
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.SolsaVikFragment;
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity;
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen.IntroScreensActivity;
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity;
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import aod.AodMainBinding;
import androidx.core.content.ContextCompat;
import app.dateformat.DateFormatFragment;
import edgelighting.EdgeLightingBinding;
import indicator.DivPagerIndicatorView;
import intro.IntroScreenBinding;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * ViewPager2 page callback whose behaviour is picked by its mode: 0 drives a
 * FragmentMaxLifecycleEnforcer, 1 fans out to a list, 2–5 update screens of the app, and 6 drives a
 * DivPagerIndicatorView. On selection, any value outside 0–5 also drives the indicator.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    // Selects the behaviour of the callback; target holds the object matching that mode.
    public final int mode;
    /**
     * Final and set once, so a callback stays bound to one target. In mode 1 it is the list
     * created by the no-arg constructor, and the dispatch loops below read that list.
     */
    public final Object target;

    // Composite callback that dispatches to a list of callbacks.
    public PageChangeCallback() {
        this.mode = 1;
        // The capacity of 3 only sizes the first backing array; the list grows past it as
        // callbacks are added. Nothing in this class adds to it, so callers register callbacks by
        // adding to target.
        this.target = new ArrayList<>(3);
    }

    /**
     * target must match the mode: a FragmentMaxLifecycleEnforcer for 0, a List of callbacks for 1,
     * the matching activity for 2–5, and a DivPagerIndicatorView otherwise. A mismatch fails with
     * ClassCastException on the first event that casts it.
     */
    public PageChangeCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only modes 1 and 6 react to scrolling. Mode 0 ignores scroll progress and waits for
        // state and selection events. Modes 2–5 reach the empty base method.
        switch (this.mode) {
            case 1:
                try {
                    // Callbacks run in list order. ArrayList iterators are fail-fast, so a
                    // callback that adds or removes an entry during this loop makes a later next()
                    // throw ConcurrentModificationException.
                    Iterator it = ((List) this.target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException exception) {
                    // The collection error is rethrown as an IllegalStateException with the
                    // original exception as its cause. Callbacks after the one that changed the
                    // list receive nothing for this event.
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", exception);
                }
            case 6:
                // Mode 6 is the only scroll case that touches a view, so a target of any other
                // type fails here with ClassCastException.
                DivPagerIndicatorView indicatorView = (DivPagerIndicatorView) this.target;
                com.yandex.div.internal.widget.indicator.a_2 indicatorState = indicatorView.indicatorState;
                // With no state attached, the scroll is dropped and the view is not redrawn. The
                // indicator then shows nothing new until a state exists and another event arrives.
                if (indicatorState == null) {
                    return;
                }
                // The offset is pinned to 0..1 before anything stores it. For example, -0.2
                // becomes 0.0, 1.3 becomes 1.0 and 0.4 passes through unchanged.
                if (positionOffset < 0.0f) {
                    positionOffset = 0.0f;
                } else if (positionOffset > 1.0f) {
                    positionOffset = 1.0f;
                }
                // Position and the clamped offset are stored on the state first, and then handed
                // to its two update calls in this fixed order.
                indicatorState.m = position;
                indicatorState.n = positionOffset;
                indicatorState.c.h(positionOffset, position);
                indicatorState.a(positionOffset, position);
                // Redrawn only after the state holds the page and the clamped offset.
                indicatorView.invalidate();
                return;
            default:
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only modes 0 and 1 handle this event. In mode 0 the state value itself is not passed on;
        // the event only triggers another lifecycle check.
        switch (this.mode) {
            // Not forced, so updateFragmentMaxLifecycle skips the work when the current item is
            // already the resumed one.
            case 0:
                ((FragmentMaxLifecycleEnforcer) this.target).updateFragmentMaxLifecycle(false);
                return;
            case 1:
                try {
                    // Same fail-fast dispatch as in onPageScrolled, with the state passed to each
                    // callback unchanged.
                    Iterator it = ((List) this.target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException exception) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", exception);
                }
            default:
                super.onPageScrollStateChanged(state);
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Every mode reacts to selection. Modes 6 and up, and any value not listed, reach the
        // default indicator branch.
        switch (this.mode) {
            // updateFragmentMaxLifecycle returns early on its own while the pager is still
            // scrolling.
            case 0:
                ((FragmentMaxLifecycleEnforcer) this.target).updateFragmentMaxLifecycle(false);
                return;
            case 1:
                try {
                    // Same fail-fast list dispatch as in the other two events, passing the
                    // selected position through.
                    Iterator it = ((List) this.target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException exception) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", exception);
                }
            case 2: {
                AODMainActivity aODMainActivity = (AODMainActivity) this.target;
                // currentPage is written before any other step, so it holds the new page even when
                // the binding or its views are missing.
                aODMainActivity.currentPage = position;
                Log.e("TAG", "onPageSelected:123 " + position);
                AodMainBinding binding = aODMainActivity.binding;
                if (binding != null) {
                    TabLayout tabLayout = binding.tabLayout;
                    if (tabLayout != null) {
                        // Keeps the tab row in step with the swipe. A null binding or tabLayout
                        // skips this step without failing, and the preference and button updates
                        // below still run.
                        tabLayout.selectTab(tabLayout.getTabAt(position), true);
                    }
                }
                // Each page clears the saved keys of the other clock styles. Page 0 removes
                // analog_clock, picture_clock and date; page 1 removes digital_clock, picture_clock
                // and date; page 2 removes digital_clock, analog_clock and date; page 3 removes
                // digital_clock, picture_clock and analog_clock. Pages above 3 only update
                // currentPage and the tabs.
                if (position == 0) {
                    Log.d("TAG", "onTabSelected: " + position);
                    // The analog key is cleared through a new editor on the analog_clock
                    // preferences file. The picture and date keys go through static editors held
                    // by their fragments, and each is skipped while its editor is null. commit()
                    // writes to storage synchronously.
                    aODMainActivity.getSharedPreferences("analog_clock", Context.MODE_PRIVATE).edit().remove("analog_clock").commit();
                    SharedPreferences.Editor pictureEditor = SolsaVikFragment.prefsEditor;
                    if (pictureEditor != null) {
                        SharedPreferences.Editor removed = pictureEditor.remove("picture_clock");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    SharedPreferences.Editor dateEditor = DateFormatFragment.prefsEditor;
                    if (dateEditor != null) {
                        SharedPreferences.Editor removed = dateEditor.remove("date");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    AodMainBinding binding1 = aODMainActivity.binding;
                    TextView secondaryButton = binding1 != null ? binding1.secondaryButton : null;
                    // Pages 0–2 show secondaryButton and use the apply background. Page 3 hides it
                    // and uses the skip background. The apply text is black on every page.
                    if (secondaryButton != null) {
                        secondaryButton.setVisibility(View.VISIBLE);
                    }
                    AodMainBinding binding2 = aODMainActivity.binding;
                    if (binding2 != null) {
                        View applyButton = binding2.applyButton;
                        if (applyButton != null) {
                            applyButton.setBackgroundResource(R.drawable.rect_back_apply);
                        }
                    }
                    AodMainBinding binding3 = aODMainActivity.binding;
                    TextView applyButton = binding3 != null ? binding3.applyButton : null;
                    if (applyButton != null) {
                        applyButton.setTextColor(ContextCompat.getColor(aODMainActivity, R.color.black));
                    }
                } else if (position == 1) {
                    Log.d("TAG", "onTabSelected: " + position);
                    // Each key is removed on its own, so a null editor for one fragment only
                    // leaves that fragment's key in place.
                    SharedPreferences.Editor digitalEditor = DigitalClockFragment.prefsEditor;
                    if (digitalEditor != null) {
                        SharedPreferences.Editor removed = digitalEditor.remove("digital_clock");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    SharedPreferences.Editor pictureEditor = SolsaVikFragment.prefsEditor;
                    if (pictureEditor != null) {
                        SharedPreferences.Editor removed = pictureEditor.remove("picture_clock");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    SharedPreferences.Editor dateEditor = DateFormatFragment.prefsEditor;
                    if (dateEditor != null) {
                        SharedPreferences.Editor removed = dateEditor.remove("date");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    AodMainBinding binding1 = aODMainActivity.binding;
                    TextView secondaryButton = binding1 != null ? binding1.secondaryButton : null;
                    if (secondaryButton != null) {
                        secondaryButton.setVisibility(View.VISIBLE);
                    }
                    AodMainBinding binding2 = aODMainActivity.binding;
                    if (binding2 != null) {
                        View applyButton = binding2.applyButton;
                        if (applyButton != null) {
                            applyButton.setBackgroundResource(R.drawable.rect_back_apply);
                        }
                    }
                    AodMainBinding binding3 = aODMainActivity.binding;
                    TextView applyButton = binding3 != null ? binding3.applyButton : null;
                    if (applyButton != null) {
                        applyButton.setTextColor(ContextCompat.getColor(aODMainActivity, R.color.black));
                    }
                } else if (position == 2) {
                    Log.d("TAG", "onTabSelected: " + position);
                    SharedPreferences.Editor digitalEditor = DigitalClockFragment.prefsEditor;
                    if (digitalEditor != null) {
                        SharedPreferences.Editor removed = digitalEditor.remove("digital_clock");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    // Same three kinds of removal as page 0, in a different order: digital, then
                    // analog, then date.
                    aODMainActivity.getSharedPreferences("analog_clock", Context.MODE_PRIVATE).edit().remove("analog_clock").commit();
                    SharedPreferences.Editor dateEditor = DateFormatFragment.prefsEditor;
                    if (dateEditor != null) {
                        SharedPreferences.Editor removed = dateEditor.remove("date");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    AodMainBinding binding1 = aODMainActivity.binding;
                    TextView secondaryButton = binding1 != null ? binding1.secondaryButton : null;
                    if (secondaryButton != null) {
                        secondaryButton.setVisibility(View.VISIBLE);
                    }
                    AodMainBinding binding2 = aODMainActivity.binding;
                    if (binding2 != null) {
                        View applyButton = binding2.applyButton;
                        if (applyButton != null) {
                            applyButton.setBackgroundResource(R.drawable.rect_back_apply);
                        }
                    }
                    AodMainBinding binding3 = aODMainActivity.binding;
                    TextView applyButton = binding3 != null ? binding3.applyButton : null;
                    if (applyButton != null) {
                        applyButton.setTextColor(ContextCompat.getColor(aODMainActivity, R.color.black));
                    }
                } else if (position == 3) {
                    Log.d("TAG", "onTabSelected: " + position);
                    SharedPreferences.Editor digitalEditor = DigitalClockFragment.prefsEditor;
                    if (digitalEditor != null) {
                        SharedPreferences.Editor removed = digitalEditor.remove("digital_clock");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    SharedPreferences.Editor pictureEditor = SolsaVikFragment.prefsEditor;
                    if (pictureEditor != null) {
                        SharedPreferences.Editor removed = pictureEditor.remove("picture_clock");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    // Page 3 clears all three clock keys but keeps the date key.
                    aODMainActivity.getSharedPreferences("analog_clock", Context.MODE_PRIVATE).edit().remove("analog_clock").commit();
                    AodMainBinding binding1 = aODMainActivity.binding;
                    TextView secondaryButton = binding1 != null ? binding1.secondaryButton : null;
                    if (secondaryButton != null) {
                        // GONE rather than INVISIBLE, so the secondary button also gives up its
                        // layout space on this page.
                        secondaryButton.setVisibility(View.GONE);
                    }
                    AodMainBinding binding2 = aODMainActivity.binding;
                    if (binding2 != null) {
                        View applyButton = binding2.applyButton;
                        if (applyButton != null) {
                            applyButton.setBackgroundResource(R.drawable.rect_back_skip);
                        }
                    }
                    AodMainBinding binding3 = aODMainActivity.binding;
                    TextView applyButton = binding3 != null ? binding3.applyButton : null;
                    if (applyButton != null) {
                        applyButton.setTextColor(ContextCompat.getColor(aODMainActivity, R.color.black));
                    }
                }
                // Every position ends here, including ones above 3, which only set currentPage and
                // the tab.
                return;
            }
            case 3: {
                // The edge-lighting screen only keeps its tab row in step with the page; no
                // preferences or buttons change.
                EdgeLightingBinding binding = ((EdgeLightingMainActivity) this.target).binding;
                if (binding != null) {
                    TabLayout tabLayout = binding.tabLayout;
                    if (tabLayout != null) {
                        tabLayout.selectTab(tabLayout.getTabAt(position), true);
                    }
                }
                return;
            }
            case 4: {
                IntroScreensActivity introScreensActivity = (IntroScreensActivity) this.target;
                // Page 3 is the only one whose button shows the getstarted text. Every other page
                // shows next, including any page past 3.
                if (position == 3) {
                    IntroScreenBinding binding = introScreensActivity.binding;
                    MaterialButton nextButton = binding != null ? binding.nextButton : null;
                    if (nextButton != null) {
                        nextButton.setText(introScreensActivity.getText(R.string.getstarted));
                    }
                } else {
                    IntroScreenBinding binding = introScreensActivity.binding;
                    MaterialButton nextButton = binding != null ? binding.nextButton : null;
                    if (nextButton != null) {
                        nextButton.setText(introScreensActivity.getText(R.string.next));
                    }
                }
                // Dots are reset in two passes. Every non-null dot first gets the unfilled
                // drawable, then only the dot at position gets the filled one, so at most one dot
                // ends up filled.
                ImageView[] dots = introScreensActivity.dots;
                if (dots != null) {
                    for (ImageView dot : dots) {
                        if (dot != null) {
                            dot.setImageDrawable(com.bumptech.glide.d_2.a0(introScreensActivity, R.drawable.ic_dot_unfill));
                        }
                    }
                    // An empty dots array skips the fill. The position is used directly as the dot
                    // index.
                    if (!(dots.length == 0)) {
                        // Requires position < dots.length. With 4 dots, positions 0–3 map to dots
                        // 0–3.
                        ImageView selectedDot = dots[position];
                        if (selectedDot != null) {
                            selectedDot.setImageDrawable(com.bumptech.glide.d_2.a0(introScreensActivity, R.drawable.ic_fill_dot));
                        }
                    }
                }
                return;
            }
            case 5: {
                // The notification screen first keeps its tab row in step with the page, then sets
                // the caption for the page.
                NotificationEdgeLightingMainActivity notificationEdgeLightingMainActivity = (NotificationEdgeLightingMainActivity) this.target;
                android.support.v4.media.NotificationEdgeLightingBinding binding = notificationEdgeLightingMainActivity.binding;
                if (binding != null) {
                    TabLayout tabLayout = binding.tabLayout;
                    if (tabLayout != null) {
                        tabLayout.selectTab(tabLayout.getTabAt(position), true);
                    }
                }
                // binding.previewCaption is GONE on pages 0 and 2 and VISIBLE on page 1.
                // Other pages leave it as it is.
                if (position == 0) {
                    Log.d("TAG", "onTabSelected: " + position);
                    android.support.v4.media.NotificationEdgeLightingBinding currentBinding = notificationEdgeLightingMainActivity.binding;
                    TextView previewCaption = currentBinding != null ? currentBinding.previewCaption : null;
                    if (previewCaption != null) {
                        previewCaption.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    Log.d("TAG", "onTabSelected: " + position);
                    android.support.v4.media.NotificationEdgeLightingBinding currentBinding = notificationEdgeLightingMainActivity.binding;
                    TextView previewCaption = currentBinding != null ? currentBinding.previewCaption : null;
                    if (previewCaption != null) {
                        previewCaption.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    Log.d("TAG", "onTabSelected: " + position);
                    android.support.v4.media.NotificationEdgeLightingBinding currentBinding = notificationEdgeLightingMainActivity.binding;
                    TextView previewCaption = currentBinding != null ? currentBinding.previewCaption : null;
                    if (previewCaption != null) {
                        previewCaption.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                // Reached for mode 6 and any mode outside 0–5, so target must be a
                // DivPagerIndicatorView here.
                DivPagerIndicatorView indicatorView = (DivPagerIndicatorView) this.target;
                com.yandex.div.internal.widget.indicator.a_2 indicatorState = indicatorView.indicatorState;
                if (indicatorState == null) {
                    return;
                }
                indicatorState.m = position;
                // A selected page is settled, so the offset is stored as 0.0 rather than the last
                // scroll offset. The sequence otherwise follows onPageScrolled, except that c
                // receives a call with only the position.
                indicatorState.n = 0.0f;
                indicatorState.c.a(position);
                indicatorState.a(0.0f, position);
                // Redraws only after the state holds the selected page, as on the scroll path.
                indicatorView.invalidate();
                return;
            }
        }
    }
}
