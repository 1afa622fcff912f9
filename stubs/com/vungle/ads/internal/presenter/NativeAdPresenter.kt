// Stand-in for the ads SDK's native-ad presenter: only the dialog it shows and the dismiss
// handler that forgets it (the shrunk build's static b).
package com.vungle.ads.internal.presenter

import android.content.DialogInterface

class NativeAdPresenter {
    var currentDialog: DialogInterface? = null

    companion object {
        /** The presenter's dialog was dismissed: it no longer holds it. */
        @JvmStatic
        fun b(presenter: NativeAdPresenter, dialog: DialogInterface) {
            if (presenter.currentDialog === dialog) presenter.currentDialog = null
        }
    }
}
