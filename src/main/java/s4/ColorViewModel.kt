package s4

import androidx.lifecycle.ViewModel

/** Screen-scoped model of ColorsFragment (it keeps no state yet). */
class ColorViewModel : ViewModel()
