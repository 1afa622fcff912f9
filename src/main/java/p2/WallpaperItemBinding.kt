package p2

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of set_wallpaper (WallpaperAdapter): check mark and wallpaper image. */
class WallpaperItemBinding(
    val root: ConstraintLayout,
    val checkImage: AppCompatImageView,
    val imgVideo: AppCompatImageView,
    size: Int,
    kind: Int
)
