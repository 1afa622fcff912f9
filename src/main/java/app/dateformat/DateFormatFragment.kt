/*
 * Shows sixteen date pattern choices in a fragment, lets the user pick one, and saves that choice.
 * onCreateView inflates the layout and fetches and checks each row TextView and its check-mark
 * ImageView. It packs them into DateFormatBinding, opens the "date" SharedPreferences into
 * companion fields, restores the saved index into the check marks, and registers the fragment as
 * click listener for every row. onClick filters out rapid repeat taps, writes a false "date" flag,
 * the chosen pattern and its index, then calls updateSelection, which leaves exactly one check
 * mark visible. Row date_N, index N-1, dateFormats[N-1] and dateNClickSelect must stay aligned,
 * while showDialog separately builds and shows an overlay dialog closed by its OK button.
 */
package app.dateformat

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.http.PreferenceStore
import b5.OverlayDialogBinding
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import databinding.DateFormatBinding

/**
 * Acts as its own View.OnClickListener, so a single onClick tells the sixteen rows apart by view
 * id. Per-screen state lives in instance fields, while the preferences objects live in the
 * companion and are shared.
 */
class DateFormatFragment : Fragment(), View.OnClickListener {
    /**
     * Assigned once onCreateView has gathered every view; all reads go through ?. so a call made
     * before that, such as updateSelection, changes no view.
     */
    var binding: DateFormatBinding? = null
    /**
     * Filled by showDialog only while the fragment has a context, stays null otherwise, and each
     * showDialog call replaces the reference it holds.
     */
    var dialog: Dialog? = null
    /**
     * Index i is the pattern saved for row date_(i+1) and the number stored as dateItem, so this
     * order defines what a stored index means; e.g. index 9 is "dd-M-yyyy", chosen by date_10.
     * Reordering or inserting entries changes which pattern an already saved index stands for, and
     * onClick and updateSelection only handle indices 0 to 15.
     */
    val dateFormats: ArrayList<String> = arrayListOf(
        "dd MMMM yyyy", "MMMM dd,yyyy",
        "dd MMM yyyy", "MMM dd, yyyy",
        "M/dd/yyyy", "dd/M/yyyy", "yyyy/M/dd",
        "yyyy/dd/M", "M-dd-yyyy", "dd-M-yyyy",
        "yyyy-M-dd", "yyyy-dd-M", "M.dd.yyyy", "dd.M.yyyy",
        "yyyy.M.dd", "yyyy.dd.M"
    )

    /**
     * Elapsed-realtime milliseconds of the last accepted tap; starting at 0 means the first tap
     * passes the 300 ms check whenever the device has been running longer than that.
     */
    var lastClickTime: Long = 0

    /**
     * Builds the binding by hand: each required view is fetched from root, checked, and passed
     * positionally to DateFormatBinding. savedInstanceState is not read; the marked row comes from
     * PreferenceStore instead.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the returned view itself.
        val root: View = inflater.inflate(R.layout.fragment_date_format, container, false)

        // Error raised when a view the layout must contain is absent
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Every fetch follows one rule: the result is cast to a nullable view type, and null
        // aborts inflation with the NullPointerException from missingView naming that id. A
        // non-null view of another class fails the cast with ClassCastException instead.
        val date1 = com.bumptech.glide.e_2.t(R.id.date_1, root) as TextView?
            ?: throw missingView(R.id.date_1)
        val date10 = com.bumptech.glide.e_2.t(R.id.date_10, root) as TextView?
            ?: throw missingView(R.id.date_10)
        val date10ClickSelect = com.bumptech.glide.e_2.t(R.id.date_10_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_10_click_select)
        val date11 = com.bumptech.glide.e_2.t(R.id.date_11, root) as TextView?
            ?: throw missingView(R.id.date_11)
        val date11ClickSelect = com.bumptech.glide.e_2.t(R.id.date_11_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_11_click_select)
        val date12 = com.bumptech.glide.e_2.t(R.id.date_12, root) as TextView?
            ?: throw missingView(R.id.date_12)
        val date12ClickSelect = com.bumptech.glide.e_2.t(R.id.date_12_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_12_click_select)
        val date13 = com.bumptech.glide.e_2.t(R.id.date_13, root) as TextView?
            ?: throw missingView(R.id.date_13)
        val date13ClickSelect = com.bumptech.glide.e_2.t(R.id.date_13_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_13_click_select)
        val date14 = com.bumptech.glide.e_2.t(R.id.date_14, root) as TextView?
            ?: throw missingView(R.id.date_14)
        val date14ClickSelect = com.bumptech.glide.e_2.t(R.id.date_14_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_14_click_select)
        val date15 = com.bumptech.glide.e_2.t(R.id.date_15, root) as TextView?
            ?: throw missingView(R.id.date_15)
        val date15ClickSelect = com.bumptech.glide.e_2.t(R.id.date_15_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_15_click_select)
        val date16 = com.bumptech.glide.e_2.t(R.id.date_16, root) as TextView?
            ?: throw missingView(R.id.date_16)
        val date16ClickSelect = com.bumptech.glide.e_2.t(R.id.date_16_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_16_click_select)
        // date1ClickSelect is fetched here, after the date_16 pair, because the fetch order
        // follows the binding constructor's argument order rather than row numbers.
        val date1ClickSelect = com.bumptech.glide.e_2.t(R.id.date_1_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_1_click_select)
        val date2 = com.bumptech.glide.e_2.t(R.id.date_2, root) as TextView?
            ?: throw missingView(R.id.date_2)
        val date2ClickSelect = com.bumptech.glide.e_2.t(R.id.date_2_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_2_click_select)
        val date3 = com.bumptech.glide.e_2.t(R.id.date_3, root) as TextView?
            ?: throw missingView(R.id.date_3)
        val date3ClickSelect = com.bumptech.glide.e_2.t(R.id.date_3_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_3_click_select)
        val date4 = com.bumptech.glide.e_2.t(R.id.date_4, root) as TextView?
            ?: throw missingView(R.id.date_4)
        val date4ClickSelect = com.bumptech.glide.e_2.t(R.id.date_4_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_4_click_select)
        val date5 = com.bumptech.glide.e_2.t(R.id.date_5, root) as TextView?
            ?: throw missingView(R.id.date_5)
        val date5ClickSelect = com.bumptech.glide.e_2.t(R.id.date_5_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_5_click_select)
        val date6 = com.bumptech.glide.e_2.t(R.id.date_6, root) as TextView?
            ?: throw missingView(R.id.date_6)
        val date6ClickSelect = com.bumptech.glide.e_2.t(R.id.date_6_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_6_click_select)
        val date7 = com.bumptech.glide.e_2.t(R.id.date_7, root) as TextView?
            ?: throw missingView(R.id.date_7)
        val date7ClickSelect = com.bumptech.glide.e_2.t(R.id.date_7_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_7_click_select)
        val date8 = com.bumptech.glide.e_2.t(R.id.date_8, root) as TextView?
            ?: throw missingView(R.id.date_8)
        val date8ClickSelect = com.bumptech.glide.e_2.t(R.id.date_8_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_8_click_select)
        val date9 = com.bumptech.glide.e_2.t(R.id.date_9, root) as TextView?
            ?: throw missingView(R.id.date_9)
        val date9ClickSelect = com.bumptech.glide.e_2.t(R.id.date_9_click_select, root) as ImageView?
            ?: throw missingView(R.id.date_9_click_select)
        // Casts the inflated root itself; a layout whose top element is not a ConstraintLayout
        // throws ClassCastException here, before any binding exists.
        val layout = root as ConstraintLayout
        // The title is checked for presence and type only; the result is neither stored nor passed
        // to the binding, yet a missing title still aborts inflation.
        com.bumptech.glide.e_2.t(R.id.top_title, root) as TextView?
            ?: throw missingView(R.id.top_title)

        // Arguments are positional and many share a type, so swapping two TextViews or two
        // ImageViews still compiles but wires the wrong row. The order is root, date1, then date10
        // to date16 each followed by its check mark, then date1ClickSelect, then date2 to date9
        // each with its check mark.
        binding = DateFormatBinding(
            layout, date1, date10, date10ClickSelect,
            date11, date11ClickSelect, date12, date12ClickSelect, date13,
            date13ClickSelect, date14, date14ClickSelect, date15, date15ClickSelect,
            date16, date16ClickSelect, date1ClickSelect, date2, date2ClickSelect,
            date3, date3ClickSelect, date4, date4ClickSelect, date5,
            date5ClickSelect, date6, date6ClickSelect, date7, date7ClickSelect,
            date8, date8ClickSelect, date9, date9ClickSelect
        )
        // prefs and prefsEditor sit in the companion, so every instance overwrites them on each
        // onCreateView; with no context both become null and later putBoolean calls are skipped.
        prefs = context?.getSharedPreferences("date", Context.MODE_PRIVATE)
        // A single editor is kept and reused; each commit in onClick writes its pending change
        // synchronously, and the boolean it returns is ignored.
        prefsEditor = prefs?.edit()
        // Must run after binding is assigned, or the ?. chains skip every visibility change. The
        // index read back is written again inside updateSelection; a value outside 0 to 15 leaves
        // every check mark as inflated.
        updateSelection(PreferenceStore(context).getInt("dateItem"))
        // Only the sixteen row TextViews get this fragment as listener; the check-mark ImageViews
        // are only shown or hidden and never wired to onClick.
        binding?.date1?.setOnClickListener(this)
        binding?.date2?.setOnClickListener(this)
        binding?.date3?.setOnClickListener(this)
        binding?.date4?.setOnClickListener(this)
        binding?.date5?.setOnClickListener(this)
        binding?.date6?.setOnClickListener(this)
        binding?.date7?.setOnClickListener(this)
        binding?.date8?.setOnClickListener(this)
        binding?.date9?.setOnClickListener(this)
        binding?.date10?.setOnClickListener(this)
        binding?.date11?.setOnClickListener(this)
        binding?.date12?.setOnClickListener(this)
        binding?.date13?.setOnClickListener(this)
        binding?.date14?.setOnClickListener(this)
        binding?.date15?.setOnClickListener(this)
        binding?.date16?.setOnClickListener(this)
        // binding was assigned just above, so the !! yields the ConstraintLayout passed first to
        // the constructor.
        return binding?.root!!
    }

    /**
     * Path for an accepted tap: time check, view id to index, commit the "date" flag, store
     * pattern and index, then redraw the check marks.
     */
    override fun onClick(v: View?) {
        // elapsedRealtime is monotonic and keeps counting through sleep, so changing the wall
        // clock cannot reopen or block the 300 ms window.
        val now = SystemClock.elapsedRealtime()
        // Taps less than 300 ms after the last accepted one are dropped without moving
        // lastClickTime. With an accepted tap at 1000 ms, a tap at 1200 (difference 200) is
        // ignored and one at 1350 (difference 350) is accepted, measured from 1000, not 1200.
        if (now - lastClickTime < 300) {
            return
        }
        // Updated before the id is matched, so a null view or an unlisted id still starts a new
        // 300 ms window.
        lastClickTime = now

        // v?.id is null for a null view and matches no branch; in every branch the index is the
        // row number minus one.
        when (v?.id) {
            R.id.date_1 -> {
                // putBoolean returns the same editor, so commit flushes this write at once; every
                // row sets the flag to false, whichever pattern is picked.
                prefsEditor?.putBoolean("date", false)?.commit()
                // Only the pattern is passed, here index 0, "dd MMMM yyyy"; the key it is stored
                // under is decided inside PreferenceStore.
                PreferenceStore(context).putString(dateFormats[0])
                // dateItem is the value onCreateView reads back to restore the marker;
                // updateSelection below writes the same value again.
                PreferenceStore(context).putInt("dateItem", 0)
                updateSelection(0)
            }

            R.id.date_2 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[1])
                PreferenceStore(context).putInt("dateItem", 1)
                updateSelection(1)
            }

            R.id.date_3 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[2])
                PreferenceStore(context).putInt("dateItem", 2)
                updateSelection(2)
            }

            R.id.date_4 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[3])
                PreferenceStore(context).putInt("dateItem", 3)
                updateSelection(3)
            }

            // Index 4, "M/dd/yyyy", opens the slash-separated group that runs through index 7.
            R.id.date_5 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[4])
                PreferenceStore(context).putInt("dateItem", 4)
                updateSelection(4)
            }

            R.id.date_6 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[5])
                PreferenceStore(context).putInt("dateItem", 5)
                updateSelection(5)
            }

            R.id.date_7 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[6])
                PreferenceStore(context).putInt("dateItem", 6)
                updateSelection(6)
            }

            R.id.date_8 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[7])
                PreferenceStore(context).putInt("dateItem", 7)
                updateSelection(7)
            }

            // Row 9 stores index 8, "M-dd-yyyy", the first dash-separated pattern.
            R.id.date_9 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[8])
                PreferenceStore(context).putInt("dateItem", 8)
                updateSelection(8)
            }

            // Two-digit rows keep the same offset: date_10 stores index 9, "dd-M-yyyy".
            R.id.date_10 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[9])
                PreferenceStore(context).putInt("dateItem", 9)
                updateSelection(9)
            }

            R.id.date_11 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[10])
                PreferenceStore(context).putInt("dateItem", 10)
                updateSelection(10)
            }

            R.id.date_12 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[11])
                PreferenceStore(context).putInt("dateItem", 11)
                updateSelection(11)
            }

            // Index 12, "M.dd.yyyy", opens the dot-separated group that runs to the last row.
            R.id.date_13 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[12])
                PreferenceStore(context).putInt("dateItem", 12)
                updateSelection(12)
            }

            R.id.date_14 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[13])
                PreferenceStore(context).putInt("dateItem", 13)
                updateSelection(13)
            }

            R.id.date_15 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[14])
                PreferenceStore(context).putInt("dateItem", 14)
                updateSelection(14)
            }

            // The last row maps to index 15, "yyyy.dd.M"; a seventeenth row would need a new
            // dateFormats entry, a branch here and a branch in updateSelection.
            R.id.date_16 -> {
                prefsEditor?.putBoolean("date", false)?.commit()
                PreferenceStore(context).putString(dateFormats[15])
                PreferenceStore(context).putInt("dateItem", 15)
                updateSelection(15)
            }
        }
    }

    /**
     * Makes the check mark at position the only visible one and saves position as dateItem before
     * touching any view, so it is saved even when binding is null. Each branch sets all sixteen
     * visibilities, so the result does not depend on earlier state. Positions outside 0 to 15
     * match no branch: dateItem is still written, but no visibility changes.
     */
    fun updateSelection(position: Int) {
        PreferenceStore(context).putInt("dateItem", position)
        when (position) {
            // GONE rather than INVISIBLE takes the hidden marks out of layout, so they occupy no
            // space in their rows.
            0 -> {
                binding?.date1ClickSelect?.visibility = View.VISIBLE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            // Branch p shows date(p+1)ClickSelect; e.g. 1 shows date2ClickSelect, matching row
            // date_2, which stored index 1.
            1 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.VISIBLE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            2 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.VISIBLE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            3 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.VISIBLE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            4 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.VISIBLE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            5 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.VISIBLE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            6 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.VISIBLE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            7 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.VISIBLE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            8 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.VISIBLE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            // From here the visible mark has a two-digit name: position 9 shows date10ClickSelect.
            9 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.VISIBLE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            10 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.VISIBLE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            11 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.VISIBLE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            12 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.VISIBLE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            13 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.VISIBLE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            14 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.VISIBLE
                binding?.date16ClickSelect?.visibility = View.GONE
            }

            // Highest handled position; 16 or more, or any negative value, falls through with
            // every mark unchanged.
            15 -> {
                binding?.date1ClickSelect?.visibility = View.GONE
                binding?.date2ClickSelect?.visibility = View.GONE
                binding?.date3ClickSelect?.visibility = View.GONE
                binding?.date4ClickSelect?.visibility = View.GONE
                binding?.date5ClickSelect?.visibility = View.GONE
                binding?.date6ClickSelect?.visibility = View.GONE
                binding?.date7ClickSelect?.visibility = View.GONE
                binding?.date8ClickSelect?.visibility = View.GONE
                binding?.date9ClickSelect?.visibility = View.GONE
                binding?.date10ClickSelect?.visibility = View.GONE
                binding?.date11ClickSelect?.visibility = View.GONE
                binding?.date12ClickSelect?.visibility = View.GONE
                binding?.date13ClickSelect?.visibility = View.GONE
                binding?.date14ClickSelect?.visibility = View.GONE
                binding?.date15ClickSelect?.visibility = View.GONE
                binding?.date16ClickSelect?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Companion members are shared by every instance and outlive any single fragment view.
     */
    companion object {
        @JvmField
        var prefsEditor: SharedPreferences.Editor? = null
        /**
         * Opened on the "date" file in onCreateView; this class only ever uses its editor.
         */
        var prefs: SharedPreferences? = null
        var enabled: Boolean? = false
    }

    /**
     * Builds a fresh Dialog on each call, configures its window, content and size, then shows it.
     * With no context the overlay binding is still created, but every dialog call is skipped
     * through ?..
     */
    fun showDialog() {
        // The overlay binding comes from the fragment's layoutInflater and supplies both the
        // content root and btnOk.
        val dialogBinding = OverlayDialogBinding.inflate(layoutInflater)

        // requireContext is reached only after context was seen non-null, so it does not throw on
        // this path.
        dialog = if (context != null) {
            Dialog(requireContext())
        } else {
            null
        }
        dialog?.window?.let { com.applovin.mediation.adapters.a_2.u(0, it) }
        // Replaces the window's default background with the rounded inset drawable before content
        // and size are set.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
        dialog?.setContentView(dialogBinding.root)
        // Set after setContentView: full width, height wrapping the overlay content.
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // The handler reads the dialog field at tap time and dismisses whichever dialog the field
        // holds then.
        dialogBinding.btnOk.setOnClickListener {
            dialog?.dismiss()
        }
        // Shown last, once window background, content and size are in place.
        dialog?.show()
    }
}
