package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

/** Stand-in for the shrunk build's outlined helpers gathered under this name. */
public final class e_2 {
   private e_2() {
   }

   /** The view-binding lookup: the first child of root (searched child by child) with that id, or null. */
   public static View t(int id, View root) {
      if (!(root instanceof ViewGroup)) {
         return null;
      }
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
         View found = group.getChildAt(i).findViewById(id);
         if (found != null) {
            return found;
         }
      }
      return null;
   }

   /** The fragment's lifecycleScope. */
   public static LifecycleCoroutineScope A(Fragment owner) {
      return LifecycleOwnerKt.getLifecycleScope(owner);
   }

   /** The colour picker's renderer of that wheel type. */
   public static ColorWheelRenderer D(ColorPickerView.WHEEL_TYPE type) {
      return new ColorWheelRenderer(type);
   }
}
