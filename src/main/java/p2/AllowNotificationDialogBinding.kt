package p2

import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

/** View binding of allow_notification_dailog: the request for notification access. */
class AllowNotificationDialogBinding(
    val root: CardView,
    val btnSettings: MaterialButton,
    val lottiePremium: LottieAnimationView,
    val title: TextView
)
