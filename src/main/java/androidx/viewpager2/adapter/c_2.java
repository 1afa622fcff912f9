package androidx.viewpager2.adapter;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.OnPageChangeCallback;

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
 * ViewPager2 page callback whose behaviour is picked by mode d: 0 drives an e_2, 1 fans out to a
 * list, 2–5 update screens of the app, and 6 drives a DivPagerIndicatorView. On selection, any
 * value outside 0–5 also drives the indicator.
 */
public final class c_2 extends OnPageChangeCallback {
    // Selects the behaviour of the callback; e holds the target matching that mode.
    public final int d;
    public final Object e;

    // Composite callback that dispatches to a list of callbacks.
    public c_2() {
        this.d = 1;
        this.e = new ArrayList<>(3);
    }

    /**
     * obj must match the mode: an e_2 for 0, a List of callbacks for 1, the matching activity for
     * 2–5, and a DivPagerIndicatorView otherwise. A mismatch fails with ClassCastException on the
     * first event that casts it.
     */
    public c_2(Object obj, int i) {
        this.d = i;
        this.e = obj;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // Only modes 1 and 6 react to scrolling; every other value defers to the base callback.
        switch (this.d) {
            case 1:
                try {
                    // Callbacks run in list order. If ArrayList's iterator detects that the list
                    // changed mid-dispatch, the ConcurrentModificationException is rethrown as
                    // IllegalStateException.
                    Iterator it = ((List) this.e).iterator();
                    while (it.hasNext()) {
                        ((OnPageChangeCallback) it.next()).onPageScrolled(i, f, i2);
                    }
                    return;
                } catch (ConcurrentModificationException exception) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", exception);
                }
            case 6:
                DivPagerIndicatorView indicatorView = (DivPagerIndicatorView) this.e;
                com.yandex.div.internal.widget.indicator.a_2 indicatorState = indicatorView.indicatorState;
                // With no indicator state yet, the event is dropped and nothing is redrawn.
                if (indicatorState == null) {
                    return;
                }
                // The offset is clamped to [0, 1] before it is stored and passed on, e.g. 1.2
                // becomes 1.0 and -0.1 becomes 0.0.
                if (f < 0.0f) {
                    f = 0.0f;
                } else if (f > 1.0f) {
                    f = 1.0f;
                }
                indicatorState.m = i;
                indicatorState.n = f;
                indicatorState.c.h(f, i);
                indicatorState.a(f, i);
                // Redrawn only after the state holds page i and the clamped offset.
                indicatorView.invalidate();
                return;
            default:
                super.onPageScrolled(i, f, i2);
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (this.d) {
            // Not forced, so e_2.b skips the work when the current item is already the resumed
            // one.
            case 0:
                ((e_2) this.e).b(false);
                return;
            case 1:
                // Same list dispatch as in onPageScrolled.
                try {
                    Iterator it = ((List) this.e).iterator();
                    while (it.hasNext()) {
                        ((OnPageChangeCallback) it.next()).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException exception) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", exception);
                }
            // Indicator and screen modes ignore scroll state changes.
            default:
                super.onPageScrollStateChanged(i);
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.d) {
            // e_2.b returns early on its own while the pager is still scrolling.
            case 0:
                ((e_2) this.e).b(false);
                return;
            case 1:
                try {
                    Iterator it = ((List) this.e).iterator();
                    while (it.hasNext()) {
                        ((OnPageChangeCallback) it.next()).onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException exception) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", exception);
                }
            case 2: {
                AODMainActivity aODMainActivity = (AODMainActivity) this.e;
                // Stored before any UI work, so currentPage is set even when binding is null.
                aODMainActivity.currentPage = i;
                Log.e("TAG", "onPageSelected:123 " + i);
                AodMainBinding binding = aODMainActivity.binding;
                // The tab sync is skipped while the binding or its tab layout is null.
                if (binding != null) {
                    TabLayout tabLayout = (TabLayout) binding.tabLayout;
                    if (tabLayout != null) {
                        tabLayout.selectTab(tabLayout != null ? tabLayout.getTabAt(i) : null, true);
                    }
                }
                // Each page clears the saved keys of the other clock styles. Page 0 removes
                // analog_clock, picture_clock and date; page 1 removes digital_clock, picture_clock
                // and date; page 2 removes digital_clock, analog_clock and date; page 3 removes
                // digital_clock, picture_clock and analog_clock. Pages above 3 only update
                // currentPage and the tabs.
                if (i == 0) {
                    Log.d("TAG", "onTabSelected: " + i);
                    aODMainActivity.getSharedPreferences("analog_clock", 0).edit().remove("analog_clock").commit();
                    SharedPreferences.Editor pictureEditor = SolsaVikFragment.prefsEditor;
                    // A null static editor skips that removal. commit() writes synchronously on
                    // the calling thread.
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
                    TextView textView3 = binding1 != null ? (TextView) binding1.secondaryButton : null;
                    // Pages 0–2 show secondaryButton (0 is VISIBLE) and use the apply background.
                    // Page 3 hides it with GONE (8) and uses the skip background. The apply text
                    // is black on every page.
                    if (textView3 != null) {
                        textView3.setVisibility(0);
                    }
                    AodMainBinding binding2 = aODMainActivity.binding;
                    if (binding2 != null) {
                        View textView4 = (TextView) binding2.applyButton;
                        if (textView4 != null) {
                            textView4.setBackgroundResource(R.drawable.rect_back_apply);
                        }
                    }
                    AodMainBinding binding3 = aODMainActivity.binding;
                    TextView textView = binding3 != null ? (TextView) binding3.applyButton : null;
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(aODMainActivity, R.color.black));
                    }
                } else if (i == 1) {
                    Log.d("TAG", "onTabSelected: " + i);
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
                    TextView textView5 = binding1 != null ? (TextView) binding1.secondaryButton : null;
                    if (textView5 != null) {
                        textView5.setVisibility(0);
                    }
                    AodMainBinding binding2 = aODMainActivity.binding;
                    if (binding2 != null) {
                        View textView6 = (TextView) binding2.applyButton;
                        if (textView6 != null) {
                            textView6.setBackgroundResource(R.drawable.rect_back_apply);
                        }
                    }
                    AodMainBinding binding3 = aODMainActivity.binding;
                    TextView textView = binding3 != null ? (TextView) binding3.applyButton : null;
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(aODMainActivity, R.color.black));
                    }
                } else if (i == 2) {
                    Log.d("TAG", "onTabSelected: " + i);
                    SharedPreferences.Editor digitalEditor = DigitalClockFragment.prefsEditor;
                    if (digitalEditor != null) {
                        SharedPreferences.Editor removed = digitalEditor.remove("digital_clock");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    aODMainActivity.getSharedPreferences("analog_clock", 0).edit().remove("analog_clock").commit();
                    SharedPreferences.Editor dateEditor = DateFormatFragment.prefsEditor;
                    if (dateEditor != null) {
                        SharedPreferences.Editor removed = dateEditor.remove("date");
                        if (removed != null) {
                            removed.commit();
                        }
                    }
                    AodMainBinding binding1 = aODMainActivity.binding;
                    TextView textView7 = binding1 != null ? (TextView) binding1.secondaryButton : null;
                    if (textView7 != null) {
                        textView7.setVisibility(0);
                    }
                    AodMainBinding binding2 = aODMainActivity.binding;
                    if (binding2 != null) {
                        View textView8 = (TextView) binding2.applyButton;
                        if (textView8 != null) {
                            textView8.setBackgroundResource(R.drawable.rect_back_apply);
                        }
                    }
                    AodMainBinding binding3 = aODMainActivity.binding;
                    TextView textView = binding3 != null ? (TextView) binding3.applyButton : null;
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(aODMainActivity, R.color.black));
                    }
                } else if (i == 3) {
                    Log.d("TAG", "onTabSelected: " + i);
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
                    aODMainActivity.getSharedPreferences("analog_clock", 0).edit().remove("analog_clock").commit();
                    AodMainBinding binding1 = aODMainActivity.binding;
                    TextView textView9 = binding1 != null ? (TextView) binding1.secondaryButton : null;
                    if (textView9 != null) {
                        textView9.setVisibility(8);
                    }
                    AodMainBinding binding2 = aODMainActivity.binding;
                    if (binding2 != null) {
                        View textView10 = (TextView) binding2.applyButton;
                        if (textView10 != null) {
                            textView10.setBackgroundResource(R.drawable.rect_back_skip);
                        }
                    }
                    AodMainBinding binding3 = aODMainActivity.binding;
                    TextView textView = binding3 != null ? (TextView) binding3.applyButton : null;
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(aODMainActivity, R.color.black));
                    }
                }
                return;
            }
            case 3: {
                // Mode 3 only syncs the tab, and a null binding or tab layout skips even that.
                EdgeLightingBinding binding = ((EdgeLightingMainActivity) this.e).binding;
                if (binding != null) {
                    TabLayout tabLayout2 = (TabLayout) binding.tabLayout;
                    if (tabLayout2 != null) {
                        tabLayout2.selectTab(tabLayout2 != null ? tabLayout2.getTabAt(i) : null, true);
                    }
                }
                return;
            }
            case 4: {
                IntroScreensActivity introScreensActivity = (IntroScreensActivity) this.e;
                // Page 3 labels the button getstarted; every other page uses next.
                if (i == 3) {
                    IntroScreenBinding binding = introScreensActivity.binding;
                    MaterialButton materialButton = binding != null ? (MaterialButton) binding.nextButton : null;
                    if (materialButton != null) {
                        materialButton.setText(introScreensActivity.getText(R.string.getstarted));
                    }
                } else {
                    IntroScreenBinding binding = introScreensActivity.binding;
                    MaterialButton materialButton2 = binding != null ? (MaterialButton) binding.nextButton : null;
                    if (materialButton2 != null) {
                        materialButton2.setText(introScreensActivity.getText(R.string.next));
                    }
                }
                ImageView[] imageViewArr2 = introScreensActivity.dots;
                if (imageViewArr2 != null) {
                    // Every dot is reset to unfilled before the selected one is filled, so at most
                    // one stays filled. Null entries are skipped.
                    for (ImageView it : imageViewArr2) {
                        if (it != null) {
                            it.setImageDrawable(com.bumptech.glide.d_2.a0(introScreensActivity, R.drawable.ic_dot_unfill));
                        }
                    }
                    // An empty dots array skips the fill. i is used directly as the dot index.
                    if (!(imageViewArr2.length == 0)) {
                        ImageView selectedDot = imageViewArr2[i];
                        if (selectedDot != null) {
                            selectedDot.setImageDrawable(com.bumptech.glide.d_2.a0(introScreensActivity, R.drawable.ic_fill_dot));
                        }
                    }
                }
                return;
            }
            case 5: {
                NotificationEdgeLightingMainActivity notificationEdgeLightingMainActivity = (NotificationEdgeLightingMainActivity) this.e;
                android.support.v4.media.e_2 binding = notificationEdgeLightingMainActivity.binding;
                if (binding != null) {
                    TabLayout tabLayout3 = (TabLayout) binding.h;
                    if (tabLayout3 != null) {
                        tabLayout3.selectTab(tabLayout3 != null ? tabLayout3.getTabAt(i) : null, true);
                    }
                }
                // The view in binding.c is GONE (8) on pages 0 and 2 and VISIBLE (0) on page 1.
                // Other pages leave it as it is.
                if (i == 0) {
                    Log.d("TAG", "onTabSelected: " + i);
                    android.support.v4.media.e_2 currentBinding = notificationEdgeLightingMainActivity.binding;
                    TextView textView11 = currentBinding != null ? (TextView) currentBinding.c : null;
                    if (textView11 != null) {
                        textView11.setVisibility(8);
                    }
                } else if (i == 1) {
                    Log.d("TAG", "onTabSelected: " + i);
                    android.support.v4.media.e_2 currentBinding = notificationEdgeLightingMainActivity.binding;
                    TextView textView12 = currentBinding != null ? (TextView) currentBinding.c : null;
                    if (textView12 != null) {
                        textView12.setVisibility(0);
                    }
                } else if (i == 2) {
                    Log.d("TAG", "onTabSelected: " + i);
                    android.support.v4.media.e_2 currentBinding = notificationEdgeLightingMainActivity.binding;
                    TextView textView13 = currentBinding != null ? (TextView) currentBinding.c : null;
                    if (textView13 != null) {
                        textView13.setVisibility(8);
                    }
                }
                return;
            }
            default: {
                // Any mode outside 0–5, 6 included, updates the indicator here. The offset is
                // reset to 0 for the selected page.
                DivPagerIndicatorView indicatorView = (DivPagerIndicatorView) this.e;
                com.yandex.div.internal.widget.indicator.a_2 indicatorState = indicatorView.indicatorState;
                if (indicatorState == null) {
                    return;
                }
                indicatorState.m = i;
                indicatorState.n = 0.0f;
                indicatorState.c.a(i);
                indicatorState.a(0.0f, i);
                indicatorView.invalidate();
                return;
            }
        }
    }
}
