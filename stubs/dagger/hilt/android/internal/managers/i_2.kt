// Stand-in for hilt-android's renamed ViewComponentManager.FragmentContextWrapper (the real one).
package dagger.hilt.android.internal.managers

typealias i_2 = ViewComponentManager.FragmentContextWrapper
