package p2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.exoplayer2.ui.PlayerView

/**
 * View binding shared by two layouts, told apart by [kind]: 0 is an intro page (intro_page:
 * video, description, title); 5 is the notification screen's edge-light dialog, which passes
 * its animation, edge image and title.
 */
class IntroPageBinding(
    @JvmField val root: ConstraintLayout,
    private val first: View,
    private val second: View,
    @JvmField val title: TextView,
    @JvmField val kind: Int,
) {
    /** Intro page: the looping video. */
    val playerView: PlayerView get() = first as PlayerView

    /** Intro page: the text under the title. */
    val description: TextView get() = second as TextView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IntroPageBinding =
            bind(inflater.inflate(R.layout.intro_page, null, false))

        @JvmStatic
        fun bind(view: View): IntroPageBinding = IntroPageBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.playerView),
            view.findViewById(R.id.description),
            view.findViewById(R.id.title),
            0,
        )
    }
}
