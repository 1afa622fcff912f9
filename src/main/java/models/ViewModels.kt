package models

import androidx.lifecycle.ViewModel

/** Screen-scoped model of BackgroundFragment (it keeps no state yet). */
class WallpaperViewModel : ViewModel()

/** Screen-scoped model of BordersFragment (it keeps no state yet). */
class BordersViewModel : ViewModel()
