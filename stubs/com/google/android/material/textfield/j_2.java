package com.google.android.material.textfield;

import android.animation.Animator;

/**
 * Stand-in for the shrunk build's dropdown end-icon delegate: the icon-state refresh that a
 * subclass supplies, and the fade-in animator started once the fade-out ends.
 */
public abstract class j_2 {
   public Animator r;

   public abstract void q();
}
