package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Stand-in for Hilt's renamed default view-model factories; hands on to hilt-android. */
public final class ViewModelFactories {
   private ViewModelFactories() {
   }

   public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
      return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
   }
}
