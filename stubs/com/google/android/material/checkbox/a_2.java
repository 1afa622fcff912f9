package com.google.android.material.checkbox;

/** Stand-in for the shrunk build's MaterialCheckBox icon animation callback: its check box. */
public final class a_2 {
   public final MaterialCheckBox b;

   public a_2(MaterialCheckBox checkBox) {
      this.b = checkBox;
   }
}
