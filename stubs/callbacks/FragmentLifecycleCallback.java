package callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the renamed FragmentManager.FragmentLifecycleCallbacks whose view-created call has
 * no Bundle; hands on to the real callbacks.
 */
public abstract class FragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
   public abstract void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view);

   @Override
   public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle savedInstanceState) {
      onFragmentViewCreated(fragmentManager, fragment, view);
   }
}
