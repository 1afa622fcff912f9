/*
 * Checks how taps on the rate dialog's bar mark its items. In star mode every item up to the
 * tapped one is selected, and only the fifth star shows and enables the dialog's j view with a
 * ph_cta_color background. In smiles mode only the tapped face is selected. Each tapStar call
 * builds a new activity and dialog and replaces the dialog field, so assertions on dialog refer to
 * the latest tap.
 */
package app.ui.adapters

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rate.RateBarAdapter
import rate.RateBarDialog

@RunWith(RobolectricTestRunner::class)
class ItemClickListenerTest {
    private lateinit var dialog: RateBarDialog

    /** Opens the helper SDK's rate dialog and taps star [index]; returns the bar's adapter. */
    private fun tapStar(index: Int): RateBarAdapter {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PremiumHelper.getInstance().r(activity.supportFragmentManager)
        // The dialog is added as a fragment, so the looper must idle before findFragmentByTag can
        // see it.
        shadowOf(Looper.getMainLooper()).idle()
        dialog = activity.supportFragmentManager.findFragmentByTag("rate_dialog") as RateBarDialog
        val bar = dialog.requireView().findViewById<RecyclerView>(R.id.sdk_rate_bar)
        // An explicit measure and layout at 1000 by 200 makes the RecyclerView bind its items;
        // without it no view holder exists at the tapped position and the lookup returns null.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1000, 200)
        bar.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        return bar.adapter as RateBarAdapter
    }

    @Test
    fun starsUpToTheTappedOneAreMarkedAndOnlyFiveShowsTheStyledRateButton() {
        val three = tapStar(2)
        // Index 2 is the third star, so the first three items are selected and selectedIndex is 2.
        assertEquals(listOf(true, true, true, false, false), three.items.map { it.selected })
        assertEquals(2, three.selectedIndex)
        // Below five stars, j is hidden and disabled while q is shown.
        assertEquals(View.GONE, dialog.j!!.visibility)
        assertFalse(dialog.j!!.isEnabled)
        assertEquals(View.VISIBLE, dialog.q!!.visibility)

        // Tapping index 4, the fifth star, flips both: j becomes visible and enabled, and q is
        // gone.
        val five = tapStar(4)
        assertTrue(five.items.all { it.selected })
        assertEquals(View.VISIBLE, dialog.j!!.visibility)
        assertTrue(dialog.j!!.isEnabled)
        assertEquals(View.GONE, dialog.q!!.visibility)
        val cta = ContextCompat.getColor(dialog.requireContext(), R.color.ph_cta_color)
        // The background is read through current, so the comparison works whether or not it is a
        // state list.
        assertEquals(cta, (dialog.j!!.background.current as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun smilesMarkOnlyTheTappedFace() {
        // The helper's params map is changed in place. The old value of o0 is saved and put back,
        // or the key removed, because the helper instance is shared with other tests.
        val params = PremiumHelper.getInstance().configuration.params as MutableMap<String, String>
        val saved = params["o0"]
        params["o0"] = "SMILES"
        try {
            // Index 3 marks only the fourth face, where stars would mark the first four.
            assertEquals(listOf(false, false, false, true, false), tapStar(3).items.map { it.selected })
        } finally {
            if (saved == null) params.remove("o0") else params["o0"] = saved
        }
    }
}
