// Stand-in for the helper SDK's rate dialog and its rate bar (rate.RateBarAdapter): five stars;
// "rate" opens the app's store page, "feedback" an e-mail to support.
package rate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.a_2

class RateBarDialog : DialogFragment() {
    /** The rate button. */
    var j: TextView? = null

    /** The feedback button. */
    var q: View? = null

    /** The style the app configured. */
    val g: ColorStyle? get() = PremiumHelper.getInstance().configuration.colorStyle

    /** The style used where the app configured none. */
    val r: Lazy<ColorStyle> = lazy { ColorStyle(R.color.sdk_rate_button, null, null, null, R.color.sdk_rate_text, null) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sdk_rate_dialog, container, false)
        view.findViewById<RecyclerView>(R.id.sdk_rate_bar).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = RateBarAdapter(RateBarHost(this@RateBarDialog), (1..5).map { RateBarItem(it) })
        }
        j = view.findViewById<TextView>(R.id.sdk_rate_positive).apply {
            setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PremiumHelper.storeLink(requireContext()))))
                dismiss()
            }
        }
        q = view.findViewById<View>(R.id.sdk_rate_feedback).apply {
            setOnClickListener {
                val config = PremiumHelper.getInstance().config
                com.zipoapps.premiumhelper.util.e_2.f(requireActivity(), config.h(a_2.p0) as String, config.h(a_2.q0) as String)
                dismiss()
            }
        }
        return view
    }
}

/** What the rate bar belongs to. */
class RateBarHost(val dialog: RateBarDialog)

class RateBarItem(val rating: Int) {
    var selected = false
}

class RateBarAdapter(val host: RateBarHost, val items: List<RateBarItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedIndex = -1

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(ImageView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageResource(
            if (items[position].selected) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
        // A tap marks the rating and sets the buttons (the app's ItemClickListener, kind 4).
        holder.itemView.setOnClickListener(app.ui.adapters.ItemClickListener(this, position, 4))
    }
}
