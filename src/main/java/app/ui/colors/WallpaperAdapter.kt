/*
 * Shows ColorItem entries as wallpaper thumbnails loaded with Glide, with a check mark on the
 * stored wallpaper choice. The backing list is the public items field. A PreferenceStore created
 * during view holder creation supplies, on every bind, the selected index and whether the
 * wallpaper option is on. Clicks go to ItemClickListener with the bound position and 3.
 */
package app.ui.colors

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.http.PreferenceStore
import app.ui.adapters.ItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import p2.WallpaperItemBinding
import models.ColorItem

class WallpaperAdapter(val context:Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedPosition: Int=0
    var stateHolder: ((Int) -> Unit)? = null
    /**
     * getItemCount reads this list directly, so replacing or editing it shows up only once the
     * adapter is notified.
     */
    var items: MutableList<ColorItem> = mutableListOf()
    /**
     * Null until the first onCreateViewHolder; RecyclerView creates a holder before binding it,
     * which is what lets the !! in onBindViewHolder find it set.
     */
    var prefs: PreferenceStore? =null
    var wallpaperEnabled=false

    override fun getItemCount(): Int {
        return items.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        prefs= PreferenceStore(context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.set_wallpaper, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.checkImage
        val checkImage = e_2.t(R.id.checkImage, view) as AppCompatImageView?
        if (checkImage != null) {
            missingId = R.id.img_video
            val imgVideo = e_2.t(R.id.img_video, view) as AppCompatImageView?
            if (imgVideo != null) {
                return WallpaperViewHolder(
                    WallpaperItemBinding(view as ConstraintLayout, checkImage, imgVideo, 20, 0)
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val childViewHolder = holder as WallpaperViewHolder
        val item: ColorItem =items.get(position)


        // Both values are re-read on every bind, so a freshly bound row reflects the preferences
        // at that moment.
        selectedPosition=prefs?.getInt("BgWallpaperPosition")!!
        wallpaperEnabled= prefs?.getBoolean("edge_bg_wallpaper_enable")?:false

        // item.id is passed to Glide as the load model, cached on disk both as fetched data and as
        // the decoded, transformed result.
        Glide.with(context)
            .load(item.id)

            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(childViewHolder.binding.imgVideo)
        // Example: with the option off, no row is checked even when the stored index is 4 and this
        // is row 4.
        if(wallpaperEnabled &&  selectedPosition==position){
            childViewHolder.binding.checkImage.visibility=View.VISIBLE
        }else{
            childViewHolder.binding.checkImage.visibility=View.GONE

        }


        childViewHolder.itemView.setOnClickListener(
            ItemClickListener(
                this,
                position,
                3
            )
        )

    }

}
