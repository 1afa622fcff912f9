/*
 * Handles a tap on an item of one of several RecyclerView adapters, with the branch chosen by
 * kind. Each branch casts the adapter to the type for that kind, so a kind paired with the wrong
 * adapter throws ClassCastException. The selection branches share one order: run the callback,
 * redraw the old row, store the new position, redraw the tapped row. The rating branch marks
 * items, refreshes the whole list and updates the host dialog's views for the chosen rating.
 */
package app.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.http.PreferenceStore
import app.ui.colors.ColorAdapter
import app.ui.colors.WallpaperAdapter
import com.zipoapps.premiumhelper.configuration.Configuration.RateDialogType
import drawables.BackgroundFactory
import premium.HelperProvider
import rate.RateBarAdapter

class ItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    companion object {
        private const val KIND_BORDER = 0
        private const val KIND_COLOR = 1
        private const val KIND_SOLID_COLOR = 2
        private const val KIND_WALLPAPER = 3
    }

    override fun onClick(v: View) {
        when (kind) {



            // There is no same-position check here, so tapping the selected wallpaper again reruns
            // stateHolder and redraws that row twice.
            KIND_WALLPAPER -> (adapter as WallpaperAdapter)
                .apply {
                    stateHolder?.invoke(position)
                    // The old row is notified before selectedPosition changes, so it is redrawn
                    // without its selection. Notifying after the change would refresh only the new
                    // row.
                    notifyItemChanged(selectedPosition)
                    selectedPosition = position
                    notifyItemChanged(position)


                }
            KIND_BORDER -> (adapter as BordersAdapter)
                .apply {
                    // Tapping the border that is already selected does nothing, so onSelect is not
                    // called again for the same choice.
                    if (selectedIndex != position) {
                        onSelect(position)
                        notifyItemChanged(selectedIndex)
                        selectedIndex = position
                        notifyItemChanged(position)
                    }
                }
            KIND_COLOR -> (adapter as ColorAdapter)
                .apply {
                    // The singleColor preference picks which color branch reacts. This branch
                    // reacts only when it is false, the solid color branch only when it is true,
                    // so a tap is handled by at most one of them.
                    if(!PreferenceStore(context).getBoolean("singleColor") && selectedPosition != position) {

                        stateHolder?.invoke(position)
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                        notifyItemChanged(position)
                    }
                }
            KIND_SOLID_COLOR -> (adapter as ColorAdapter)
                .apply {
                    if (PreferenceStore(context).getBoolean("singleColor") && selectedPosition != position) {

                        stateHolder?.invoke(position)
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                        notifyItemChanged(position)
                    }
                }
            // any other kind is a rating bar item
            else -> (adapter as RateBarAdapter)
                .apply {
                    val premiumHelper = HelperProvider.getInstance()
                        val type = premiumHelper.i.h(com.zipoapps.premiumhelper.configuration.a_2.o0) as RateDialogType
                        // smiles select only the tapped item, other types select every item up to it
                        val isSelected: (Int, Int) -> Boolean = if (type == RateDialogType.SMILES) {
                            { index, selected -> index == selected }
                        } else {
                            { index, selected -> index <= selected }
                        }
                        // Example: with a non-smiles type and position 2, items 0, 1 and 2 become
                        // selected and the rest unselected. With smiles, only item 2 is selected.
                        for (i in items.indices) {
                            items[i].selected = isSelected(i, position)
                        }
                        selectedIndex = position
                        // The whole list is refreshed because any number of items may change their
                        // selected state.
                        notifyDataSetChanged()
                        val selectedRating = items[position].rating
                        // the positive button is shown and enabled only for a five rating
                        with(host.dialog) {
                            // With rating 5, j is shown and enabled while q is hidden. Any other
                            // rating reverses the visibility and disables j.
                            j?.visibility = if (selectedRating == 5) View.VISIBLE else View.GONE
                            q?.visibility = if (selectedRating != 5) View.VISIBLE else View.GONE
                            j?.isEnabled = selectedRating == 5
                            // background
                            if (selectedRating == 5) {
                                j?.background = BackgroundFactory.createBackground(requireContext(), g ?: r.value, r.value)


                                // text color
                                g?.textColor?.let { textColor ->
                                    j?.let { textView ->

                                        val t = ContextCompat.getColor(requireContext(), textColor.toInt())
                                        // Index 0 is the same color at alpha 176 of 255, about 69
                                        // percent opaque, and goes with the disabled state. Index
                                        // 1 is the full color for the enabled state.
                                        val textColors = intArrayOf(Color.argb(176, Color.red(t), Color.green(t), Color.blue(t)), t)
                                        val states = arrayOf(
                                            intArrayOf(-android.R.attr.state_enabled),  // disabled
                                            intArrayOf(android.R.attr.state_enabled)    // enabled
                                        )
                                        // ColorStateList uses the first state set that matches the
                                        // view, so the disabled entry listed first wins whenever j
                                        // is not enabled.
                                        val colorStateList = ColorStateList(states, textColors)
                                        textView.setTextColor(colorStateList)
                                    }
                                }
                            }
                        }





                }
        }
    }
}
