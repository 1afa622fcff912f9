/*
 * Exercises this package's FragmentStateAdapter helpers under Robolectric: the max-lifecycle
 * enforcer, the data observer that reruns it, the container and view-attach listeners, and the
 * page-change callback in its enforcer, composite and indicator forms. JUnit makes a new instance
 * per test, so each test gets a fresh activity, adapter and two Page fragments; enforcer() adds
 * the pages and returns an enforcer for the tests that need one.
 */
package androidx.viewpager2.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import indicator.DivPagerIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ConcurrentModificationException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentPagerPiecesTest {
   /**
    * Public with a no-argument constructor, as FragmentManager needs to recreate fragments; its
    * view is an empty FrameLayout so tests can check where it lands.
    */
   public static class Page extends Fragment {
      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
         return new FrameLayout(inflater.getContext());
      }
   }

   static class Pages extends FragmentStateAdapter {
      Pages(FragmentActivity activity) {
         super(activity);
      }

      @Override
      public Fragment createFragment(int position) {
         return new Page();
      }

      @Override
      public int getItemCount() {
         return 2;
      }
   }

   /**
    * setup() drives the activity through create, start and resume, so fragments added below can
    * reach RESUMED.
    */
   private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
   private final FragmentActivity activity = controller.get();
   private final FragmentManager fm = activity.getSupportFragmentManager();
   private final Pages adapter = new Pages(activity);
   private final Page page0 = new Page();
   private final Page page1 = new Page();

   /** Pages 0 (held at STARTED) and 1 (RESUMED) added, with an enforcer on an idle pager at page 0. */
   private FragmentMaxLifecycleEnforcer enforcer() {
      // page0 is capped at STARTED while page1 may reach RESUMED, the reverse of what the enforcer
      // wants at item 0, so a pass shows up as a swap.
      fm.beginTransaction().add(page0, "f0").setMaxLifecycle(page0, Lifecycle.State.STARTED).add(page1, "f1").commitNow();
      // mFragments is keyed by item id, which by default equals the position, so keys 0 and 1 name
      // the two pages.
      adapter.mFragments.put(0, page0);
      adapter.mFragments.put(1, page1);
      FragmentMaxLifecycleEnforcer enforcer = new FragmentMaxLifecycleEnforcer(adapter);
      enforcer.viewPager = new ViewPager2(activity);
      return enforcer;
   }

   private static Lifecycle.State state(Fragment fragment) {
      return fragment.getLifecycle().getCurrentState();
   }

   @Test
   public void enforcerResumesTheCurrentPageAndCapsTheOthers() {
      // page0 is the current item, so it is expected at RESUMED with its menu shown, while page1
      // is capped and its menu hidden.
      enforcer().updateFragmentMaxLifecycle(false);
      assertEquals(Lifecycle.State.RESUMED, state(page0));
      assertEquals(Lifecycle.State.STARTED, state(page1));
      assertTrue(page0.isMenuVisible());
      assertFalse(page1.isMenuVisible());
   }

   @Test
   public void dataChangeRerunsThePassThatTheSamePageSkips() {
      FragmentMaxLifecycleEnforcer enforcer = enforcer();
      adapter.registerAdapterDataObserver(new DataSetChangeObserver(enforcer));
      enforcer.updateFragmentMaxLifecycle(false);
      // page1 is raised by hand without the enforcer knowing.
      fm.beginTransaction().setMaxLifecycle(page1, Lifecycle.State.RESUMED).commitNow();
      // Same primary item as the last unforced pass, so nothing is redone and page1 stays RESUMED.
      enforcer.updateFragmentMaxLifecycle(false);
      assertEquals(Lifecycle.State.RESUMED, state(page1));
      // The observer reruns the pass despite the unchanged item, capping page1 to STARTED again.
      adapter.notifyItemChanged(1);
      assertEquals(Lifecycle.State.STARTED, state(page1));
   }

   @Test
   public void enforcerWaitsWhileScrollingOrStateSaved() {
      FragmentMaxLifecycleEnforcer enforcer = enforcer();
      enforcer.viewPager.setAdapter(new Pages(activity));
      assertTrue(enforcer.viewPager.beginFakeDrag());
      // A fake drag keeps the pager from being idle, so even a forced pass leaves page0 at
      // STARTED.
      enforcer.updateFragmentMaxLifecycle(true);
      assertEquals(Lifecycle.State.STARTED, state(page0));
      enforcer.viewPager.endFakeDrag();
      controller.pause().stop();
      enforcer.updateFragmentMaxLifecycle(true); // a commit now would throw
      // primaryItemId stays -1: neither pass got as far as recording a primary item.
      assertEquals(-1L, enforcer.primaryItemId);
   }

   @Test
   public void findsTheParentPagerOrThrows() {
      ViewPager2 pager = new ViewPager2(activity);
      // A ViewPager2's first child is its inner RecyclerView, so the lookup goes back up to the
      // pager.
      assertSame(pager, FragmentMaxLifecycleEnforcer.inferViewPager((RecyclerView) pager.getChildAt(0)));
      IllegalStateException e = assertThrows(IllegalStateException.class, () -> FragmentMaxLifecycleEnforcer.inferViewPager(new RecyclerView(activity)));
      // The message names what the parent was, here null for a RecyclerView with no parent.
      assertEquals("Expected ViewPager2 instance. Got: null", e.getMessage());
   }

   @Test
   public void placesThePageFragmentOnceItsContainerIsAttached() {
      ViewPager2 pager = new ViewPager2(activity);
      pager.setAdapter(adapter);
      FragmentViewHolder holder = adapter.createViewHolder((RecyclerView) pager.getChildAt(0), 0);
      adapter.bindViewHolder(holder, 1);
      Fragment fragment = adapter.mFragments.get(1);
      FrameLayout container = holder.getContainer();
      ContainerAttachListener listener = new ContainerAttachListener(adapter, container, holder);
      container.addOnLayoutChangeListener(listener);
      // A layout change while the container is out of any window leaves the fragment unadded.
      listener.onLayoutChange(container, 0, 0, 0, 0, 0, 0, 0, 0);
      assertFalse(fragment.isAdded());

      ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
      // Idling the main looper lets the pending work run after attaching, so the fragment is added
      // and its view sits in the container.
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(fragment.isAdded());
      assertSame(fragment.getView(), container.getChildAt(0));
   }

   @Test
   public void movesOnlyTheAwaitedFragmentsViewIntoTheContainer() {
      FrameLayout container = new FrameLayout(activity);
      fm.registerFragmentLifecycleCallbacks(new FragmentViewAttachCallback(adapter, page1, container), false);
      fm.beginTransaction().add(page0, "f0").commitNow();
      // The callback waits only for page1, so page0's view is ignored.
      assertEquals(0, container.getChildCount());
      fm.beginTransaction().add(page1, "f1").commitNow();
      assertSame(page1.getView(), container.getChildAt(0));
   }

   @Test
   public void pageEventsRunTheLifecyclePass() {
      FragmentMaxLifecycleEnforcer enforcer = enforcer();
      new PageChangeCallback(enforcer, 0).onPageSelected(0);
      assertEquals(Lifecycle.State.RESUMED, state(page0));
   }

   @Test
   @SuppressWarnings("unchecked")
   public void compositeCallbackFansOutAndRefusesChangesDuringDispatch() {
      // The no-argument form keeps a callback list in target and forwards events to the callbacks
      // in it.
      PageChangeCallback composite = new PageChangeCallback();
      List<ViewPager2.OnPageChangeCallback> callbacks = (List<ViewPager2.OnPageChangeCallback>) composite.target;
      int[] selected = {-1};
      callbacks.add(new ViewPager2.OnPageChangeCallback() {
         @Override
         public void onPageSelected(int position) {
            selected[0] = position;
            // Adding to the list while it is being iterated raises
            // ConcurrentModificationException, here only for position 1.
            if (position == 1) callbacks.add(this);
         }
      });
      composite.onPageSelected(2);
      assertEquals(2, selected[0]);
      // The composite reports that as an IllegalStateException whose cause is the
      // ConcurrentModificationException.
      IllegalStateException e = assertThrows(IllegalStateException.class, () -> composite.onPageSelected(1));
      assertTrue(e.getCause() instanceof ConcurrentModificationException);
   }

   @Test
   public void indicatorOffsetIsClampedToZeroAndOne() {
      DivPagerIndicatorView view = new DivPagerIndicatorView(activity);
      PageChangeCallback callback = new PageChangeCallback(view, 6);
      callback.onPageScrolled(1, 0.5f, 0); // no strip yet: dropped
      view.indicatorState = new com.yandex.div.internal.widget.indicator.a_2();
      // An offset of 1.2 is expected back as 1, with the position 2 kept.
      callback.onPageScrolled(2, 1.2f, 0);
      assertEquals(2, view.indicatorState.m);
      assertEquals(1f, view.indicatorState.n, 0f);
      // A negative offset is expected back as 0.
      callback.onPageScrolled(2, -0.1f, 0);
      assertEquals(0f, view.indicatorState.c.offset, 0f);
   }
}
