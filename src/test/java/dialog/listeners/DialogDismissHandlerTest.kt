/*
 * Checks that DialogDismissHandler with kind 1 clears NativeAdPresenter's current dialog only when
 * the dismissed dialog is that same instance. Each call to dialog returns a new DialogInterface
 * that does nothing, so two calls never give the same instance.
 */
package dialog.listeners

import android.content.DialogInterface
import com.vungle.ads.internal.presenter.NativeAdPresenter
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class DialogDismissHandlerTest {
    private fun dialog() = object : DialogInterface {
        override fun cancel() {}
        override fun dismiss() {}
    }

    @Test
    fun otherKindsLetTheAdPresenterForgetOnlyItsOwnDismissedDialog() {
        val shown = dialog()
        val presenter = NativeAdPresenter().apply { currentDialog = shown }
        DialogDismissHandler(presenter, 1).onDismiss(dialog())
        assertSame(shown, presenter.currentDialog)
        DialogDismissHandler(presenter, 1).onDismiss(shown)
        assertNull(presenter.currentDialog)
    }
}
