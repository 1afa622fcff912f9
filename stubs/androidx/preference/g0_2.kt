package androidx.preference

import android.widget.SeekBar

/** Stand-in for the shrunk build's seek-bar listener adapter: hands each progress change to the listener. */
class g0_2(private val listener: (SeekBar, Int) -> Unit, private val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        listener(seekBar, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
