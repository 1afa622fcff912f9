/*
 * Binds ColorItem entries to border thumbnails and shows a selection overlay on the row that
 * matches the stored border index while the edge border flag is on. onCreateViewHolder builds an
 * ItemBinding from the inflated item_borders layout. onBindViewHolder rereads both preferences for
 * every row. Taps go through ItemClickListener with kind 0.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.http.PreferenceStore
import binding.ItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import models.ColorItem

class BordersAdapter(
    activity: FragmentActivity,
    val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<BorderViewHolder>() {

    val activity: Activity = activity
    /**
     * Elements are stored untyped but cast to ColorItem on bind, so any other element type throws
     * ClassCastException there.
     */
    var items: MutableList<Any> = mutableListOf()
    var selectedIndex: Int = 0
    var edgeBorderEnabled: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_borders, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.bordersSelection
        val bordersSelection = com.bumptech.glide.e_2.t(R.id.bordersSelection, view) as ImageView?
        if (bordersSelection != null) {
            // Moved to the second id only once the first cast result is non-null, so the exception
            // below names whichever id failed first.
            missingId = R.id.ivBorders
            val ivBorders = com.bumptech.glide.e_2.t(R.id.ivBorders, view) as ImageView?
            if (ivBorders != null) {
                return BorderViewHolder(ItemBinding(view as ConstraintLayout, bordersSelection, ivBorders, 0))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: BorderViewHolder, position: Int) {
        val item = items[position] as ColorItem
        // Both preferences are reread on every bind, so the overlay follows the stored values
        // whenever rows are rebound, including by the notifyItemChanged calls in
        // ItemClickListener.
        selectedIndex = PreferenceStore(activity).getInt("borderSelected")
        edgeBorderEnabled = PreferenceStore(activity).getBoolean("edge_border_enable")

        Log.d("iconLoader", "Icon URL: ${item.id}")
        Log.d("iconLoader", "Icon URL:")
                Glide.with(activity)
                    .load(item.id)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)


                    .into(holder.binding.ivBorders)

            if (selectedIndex == position && edgeBorderEnabled) {
                holder.binding.bordersSelection.visibility = View.VISIBLE
            } else {
                // GONE is set explicitly because recycled holders may still carry VISIBLE from an
                // earlier row.
                holder.binding.bordersSelection.visibility = View.GONE
            }
            holder.binding.ivBorders.setOnClickListener(
                ItemClickListener(this, position, 0)
            )


    }

    override fun getItemCount(): Int = items.size
}
