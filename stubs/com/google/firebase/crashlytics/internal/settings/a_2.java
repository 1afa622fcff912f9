package com.google.firebase.crashlytics.internal.settings;

/** Stand-in for Crashlytics' renamed settings data (a type only here; Crashlytics is not served). */
public class a_2 {
}
