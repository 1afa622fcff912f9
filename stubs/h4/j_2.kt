package h4

import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

/** Stand-in for the shrunk build's Glide image-view target; Glide's own DrawableImageViewTarget does the work. */
class j_2(view: ImageView) : DrawableImageViewTarget(view)
