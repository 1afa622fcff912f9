package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of fragment_notch (NotchFragment): six shape icons, their marks and five panels. */
class FragmentNotchBinding(
    val rootView: ConstraintLayout,
    bannerAdFrame: FrameLayout,
    val circle: NotchSeekGroupBinding,
    val display: NotchSeekGroupBinding,
    val icCircleHole: ImageView,
    val icCircleHoleSelect: ImageView,
    val icDisplayNotch: ImageView,
    val icDisplayNotchSelect: ImageView,
    val icNoNotch: ImageView,
    val icNoNotchSelect: ImageView,
    val icRoundHole: ImageView,
    val icRoundHoleSelect: ImageView,
    val icUNotch: ImageView,
    val icUNotchSelect: ImageView,
    val icVNotch: ImageView,
    val icVNotchSelect: ImageView,
    val punch: NotchSeekGroupBinding,
    val round: RoundHoleBinding,
    settingFrame: FrameLayout,
    val vNotch: NotchSeekGroupBinding
)
