/*
 * Binds a list of ColorItem entries to one of two row layouts chosen by the type given to the
 * constructor. Type 0 uses the multi-color row and ColorViewHolder, and any other value uses the
 * single-color row and SingleColorViewHolder. The selected row index comes from PreferenceStore
 * under a key that also depends on type, and each bind shows the selection icon only on that row.
 * Rows hand clicks to ItemClickListener with the adapter, the bound position and a fixed number
 * per layout, while list diffs go through ItemDiffCallback.
 */
package app.ui.colors

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.http.PreferenceStore
import app.ui.adapters.ItemClickListener
import com.bumptech.glide.e_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.loadBackground
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import g4.ItemBinding
import models.ColorItem

class ColorAdapter : ListAdapter<ColorItem, RecyclerView.ViewHolder> {
    val type: Int
    /**
     * Row index that shows the selection icon; it starts at 0 and is overwritten from preferences
     * each time a view holder is created, not on bind, so a later preference change reaches rows
     * only when new holders are made.
     */
    var selectedPosition: Int=0
    var stateHolder: ((Int) -> Unit)? = null
    /**
     * Set to the parent's context during view holder creation and stays null until the first
     * holder is created.
     */
    var context:Context?=null
    /**
     * Type 1 gets ItemDiffCallback(1) and every other value gets ItemDiffCallback(0); type 2, for
     * example, diffs like type 0 but lays out like type 1, since onCreateViewHolder only checks
     * for 0.
     */
    constructor(type:Int) : super(

        when(type) {
            1 -> {

                ItemDiffCallback(1)
            }
            else -> {
                ItemDiffCallback(0)
            }

        }
    ) {
        this.type = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (type) {

            0 -> {
                context=parent.context
                // Reads the stored multi-color choice under colorChoose; what comes back for a key
                // that was never stored is decided by PreferenceStore.
                selectedPosition= PreferenceStore(parent.context).getInt("colorChoose")
                val view = LayoutInflater.from(parent.context).inflate(R.layout.multi_color_item, parent, false)
                // id reported when a required child view is missing
                var missingId = R.id.colorImage
                // A null from either lookup falls through to the throw below with missingId
                // already moved to the id that failed: if colorImage is found but imageSelect is
                // not, the message names imageSelect.
                val colorImage = e_2.t(R.id.colorImage, view) as ImageView?
                if (colorImage != null) {
                    missingId = R.id.imageSelect
                    val imageSelect = e_2.t(R.id.imageSelect, view) as ImageView?
                    if (imageSelect != null) {
                        // The root cast assumes the layout's top view is a ConstraintLayout and
                        // fails with ClassCastException otherwise.
                        return ColorViewHolder(
                            ItemBinding(view as ConstraintLayout, colorImage, imageSelect, 1)
                        )
                    }
                }
                // getResourceName turns the numeric id into its full package:type/entry name for
                // the exception message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                context=parent.context
                // The single-color layout keeps its own selection under singleColorSelected,
                // separate from the multi-color key.
                selectedPosition= PreferenceStore(parent.context).getInt("singleColorSelected")
                val view = LayoutInflater.from(parent.context).inflate(R.layout.single_color_item, parent, false)
                // id reported when a required child view is missing
                var missingId = R.id.colorSingleThumbnail
                // Same two-step lookup as the branch above, with colorSingleThumbnail checked
                // before selectedItemImage.
                val colorSingleThumbnail = e_2.t(R.id.colorSingleThumbnail, view) as ImageView?
                if (colorSingleThumbnail != null) {
                    missingId = R.id.selectedItemImage
                    val selectedItemImage = e_2.t(R.id.selectedItemImage, view) as ImageView?
                    if (selectedItemImage != null) {
                        return SingleColorViewHolder(
                            ItemBinding(view as ConstraintLayout, colorSingleThumbnail, selectedItemImage, 2)
                        )
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {

            0 -> { val childViewHolder = holder as ColorViewHolder
                val item: ColorItem = getItem(position)
                // Every row other than selectedPosition gets GONE, which also clears the icon on a
                // recycled view that was once the selected row.
                if(selectedPosition==position){
                    Log.d("colorLiveData","onBindViewHolder true: $selectedPosition pos: $position")
                    childViewHolder.binding.selectedIcon.visibility=View.VISIBLE
                }else{
                    Log.d("colorLiveData","onBindViewHolder false: $selectedPosition pos: $position")
                    childViewHolder.binding.selectedIcon.visibility=View.GONE

                }


                // Nothing is loaded when the item's id is null, so the thumbnail keeps whatever
                // this view last showed.
                item.id?.let { childViewHolder.binding.thumbnail.loadBackground(it) }

                // The listener captures the position at bind time together with 1 for this layout;
                // after inserts or removals without a rebind it still carries the old index.
                childViewHolder.itemView.setOnClickListener(
                    ItemClickListener(
                        this,
                        position,
                        1
                    )
                )
            }
            else -> {
                val childViewHolder = holder as SingleColorViewHolder
                val item: ColorItem = getItem(position)
                if(selectedPosition==position){
                    Log.d("colorLiveData","onBindViewHolder true: $selectedPosition pos: $position")
                    childViewHolder.binding.selectedIcon.visibility=View.VISIBLE
                }else{
                    Log.d("colorLiveData","onBindViewHolder false: $selectedPosition pos: $position")
                    childViewHolder.binding.selectedIcon.visibility=View.GONE

                }


                item.id?.let { childViewHolder.binding.thumbnail.loadBackground(it) }

                // Same wiring as the multi-color branch, passing 2 for the single-color layout.
                childViewHolder.itemView.setOnClickListener(
                    ItemClickListener(
                        this,
                        position,
                        2
                    )
                )

            }

        }


    }
}
