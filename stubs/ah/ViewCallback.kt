// Stand-in for the shrunk build's renamed kotlin Function2, as the seek-bar callbacks use it.
package ah

import android.widget.SeekBar

typealias ViewCallback = (SeekBar, Int) -> Unit
