package androidx.activity;

import div.reference.LoadReference;

/** Stand-in for the shrunk build's merged statics: c, the empty preload reference. */
public final class m0_2 {
   public static final LoadReference c = new LoadReference() {
   };

   private m0_2() {
   }
}
