package dialogs

import android.content.DialogInterface

/** A dialog button's click, by kind; kind 1 (the colour picker's cancel) only lets it close. */
class CancelClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
