/*
 * Runs the notification edge-lighting settings screen: an on/off switch and a choice between all
 * apps and selected apps, both backed by PreferenceStore keys. onCreateView builds the view
 * binding, then onViewCreated checks notification-listener access, loads the stored flags into the
 * switch and radio buttons and attaches their listeners. When the user turns the switch on,
 * onShowEdgeSwitchChanged checks notification access and then overlay permission. If one is
 * missing, it resets the switch and shows a dialog for it; with both present it stores true for
 * notificationEdgeShowAOD and notificationEdgeShowActivity. onActivityResult reacts to the two
 * request codes with a confirmation dialog, and all three dialogs share the one dialog field that
 * onDestroyView dismisses.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.e_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import b5.OverlayDialogBinding
import notifbinding.EdgeLightNotificationBinding
import p2.AllowNotificationDialogBinding
import app.http.PreferenceStore
import edge.digitalclock.CheckedChangeListener
import dialog.listeners.ColorDialogDismissListener
import dialog.listeners.NotificationOptionClickListener

/**
 * Must be hosted by NotificationEdgeLightingMainActivity, because onViewCreated casts activity to
 * it with a plain cast that throws for any other host.
 */
class EdgeLightNotificationFragment : Fragment() {
    /**
     * Holds whichever dialog was built last, by showAllowNotificationDialog, the overlay branch of
     * onShowEdgeSwitchChanged or onActivityResult. Each build replaces the reference, and it
     * becomes null when context was null at that moment.
     */
    var dialog: Dialog? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; every access is a safe call, so view work
     * outside that span does nothing.
     */
    var binding:EdgeLightNotificationBinding?= null
    /**
     * Called with true just before the notification-access dialog and the confirmation dialog are
     * shown; while it is null, nothing is notified.
     */
    var onPermissionResult: ((Boolean) -> Unit)? = null
    /**
     * These are the only request codes onActivityResult acts on; results with any other code go to
     * super and are otherwise ignored.
     */
    val listenerRequestCode = 5411
    val overlayRequestCode = 5422
    /**
     * Null until onViewCreated creates it and again after onDestroyView; every read and write goes
     * through a safe call, so each one does nothing while it is null.
     */
    var prefs:PreferenceStore?= null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Settings.Secure keeps the enabled notification listeners as one string of component
        // names, and a null value means none are enabled.
        val enabledListeners = Settings.Secure.getString(
            context?.contentResolver,
            "enabled_notification_listeners"
        )
        val packageName = context?.packageName
        // A plain substring test on the package name, case-sensitive because ignoreCase is false;
        // with no context the package name is null, so the text "null" is searched instead.
        if (enabledListeners == null || !enabledListeners.contains(
                packageName.toString(),
                false
            )
        ) {
            // Only the dialog is shown here; the rest of onViewCreated still runs and loads the
            // stored state.
            showAllowNotificationDialog()
        }


        prefs?.putBoolean("notificationEdgeShowActivity", true)
        prefs?.putBoolean("notificationEdgeShowAOD", true)
        (activity as NotificationEdgeLightingMainActivity).applyEdgeLightingSettings()


        // Built from the context attached at this point; every prefs read later in this method
        // uses this instance.
        prefs = PreferenceStore(
            context
        )
        (activity as? NotificationEdgeLightingMainActivity)?.applyEdgeLightingSettings()
        // The result is a Boolean?, and comparing it with true treats both false and null as off.
        val isNotificationEdgeLightingEnabled = prefs?.getBoolean("notificationEdgeShowActivity")
        if (isNotificationEdgeLightingEnabled == true) {
            // Only the on state gets the green thumb tint; in the off state the switch keeps
            // whatever tint the layout gives it.
            binding?.showEdgeSwitch?.setThumbTintList(context?.let {
                ColorStateList.valueOf(it.getColor(
                    R.color.lightt_green))
            })
        }
        // Set before the listener below is attached, so restoring the stored state does not reach
        // the change listener.
        binding?.showEdgeSwitch?.isChecked = isNotificationEdgeLightingEnabled == true
        binding?.showEdgeSwitch?.setOnCheckedChangeListener(CheckedChangeListener(this@EdgeLightNotificationFragment, 3))
        // NotificationOptionClickListener tells its users apart by number: 0 for all apps and 1
        // for selected apps here, 2 for the overlay dialog's OK button and 3 for the settings
        // button of the notification dialog.
        binding?.rbAllApp?.setOnClickListener(
            NotificationOptionClickListener(this@EdgeLightNotificationFragment, 0)
        )
        binding?.rbSelectedApp?.setOnClickListener(
            NotificationOptionClickListener(this@EdgeLightNotificationFragment, 1)
        )


        // SelectAppsFragment reads the same screenShowSingleApp key in onResume to choose between
        // its app list and its all-apps view.
        val selectedAppsOnly = prefs?.getBoolean("screenShowSingleApp")

        // Both buttons are set every time so the pair always shows exactly one choice; a null or
        // false flag selects all apps.
        if (selectedAppsOnly == true){
            binding?.rbAllApp?.isChecked = false
            binding?.rbSelectedApp?.isChecked = true
        }
        else{
            binding?.rbAllApp?.isChecked = true
            binding?.rbSelectedApp?.isChecked = false
        }
    }

    /**
     * Changes are handled only while buttonView reports pressed, which separates a user's touch
     * from checked-state changes made in code while it is not pressed.
     */
    fun onShowEdgeSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(buttonView.isPressed) {
            if (isChecked) {
                // Notification access is checked before overlay permission, so a user missing both
                // sees the notification dialog first. Returning early here also skips
                // applyEdgeLightingSettings.
                if (!ToastHolder.hasNotificationPermission(this@EdgeLightNotificationFragment)) {
                    binding?.showEdgeSwitch?.isChecked = false
                    showAllowNotificationDialog()
                    return
                }
                // Overlay permission is also needed to turn edge lighting on. Without it, a dialog
                // built from OverlayDialogBinding is shown and the switch is reset, and the stored
                // flags stay as they were.
                if (!Settings.canDrawOverlays(context)) {
                    val allowOverlayDialogBinding = OverlayDialogBinding.inflate(layoutInflater)
                    // Null when the fragment has no context; every dialog call below is then a
                    // safe call that does nothing.
                    dialog = context?.let { Dialog(it) }

                    dialog?.window?.let { com.applovin.mediation.adapters.a_2.u(0, it) }
                    dialog?.window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
                    dialog?.setContentView(allowOverlayDialogBinding.root)

                    dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
                    allowOverlayDialogBinding.btnOk.setOnClickListener(
                        NotificationOptionClickListener(
                            this@EdgeLightNotificationFragment, 2
                        )
                    )

                    // The method returns before applyEdgeLightingSettings, so settings are applied
                    // only when both grants are present or when the switch is turned off.
                    dialog?.show()

                    binding?.showEdgeSwitch?.isChecked = false
                    return
                } else {
                    // Both grants are present, so both flags are stored as true; the lambda given
                    // to ToastHolder.onPermissionsGranted is empty.
                    ToastHolder.onPermissionsGranted(this@EdgeLightNotificationFragment, {})
                    prefs?.putBoolean("notificationEdgeShowAOD", true)
                    prefs?.putBoolean("notificationEdgeShowActivity", true)
                }
            } else {
                // Turning the switch off needs no permission check: both flags become false and
                // the activity reapplies its settings.
                prefs?.putBoolean("notificationEdgeShowAOD", false)
                prefs?.putBoolean("notificationEdgeShowActivity", false)
            }
            (activity as? NotificationEdgeLightingMainActivity)?.applyEdgeLightingSettings()
        }
    }
    /**
     * The dialog is dismissed before the view goes so its window does not outlive the screen it
     * was shown from. Nulling binding and prefs turns later safe calls through them into no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(dialog?.isShowing ==true){
            dialog?.dismiss()
        }
        prefs = null
        binding = null
    }
    /**
     * Inflates allow_notification_dailog with no parent and requires btnSettings, lottiePremium
     * and title to be found and the root to be a CardView. It throws NullPointerException naming
     * the first missing id in that order, and ClassCastException if the root has another type.
     */
    fun showAllowNotificationDialog() {
        val view: View = layoutInflater.inflate(R.layout.allow_notification_dailog, null, false)
        val btnSettings = e_2.t(R.id.btnSettings, view) as MaterialButton?
        if (btnSettings != null) {
            val lottiePremium = e_2.t(
                R.id.lottiePremium, view
            ) as LottieAnimationView?
            if (lottiePremium != null) {
                val title = e_2.t(R.id.title, view) as TextView?
                if (title != null) {
                    val binding: AllowNotificationDialogBinding = AllowNotificationDialogBinding(
                        view as CardView,
                        btnSettings,
                        lottiePremium,
                        title
                    )
                    // Stored in the shared dialog field, which now refers to this dialog when
                    // onDestroyView runs.
                    dialog = context?.let { Dialog(it) }

                    dialog?.window?.let { com.applovin.mediation.adapters.a_2.u(0, it) }
                    dialog?.window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
                    dialog?.setContentView(binding.root)
                    dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
                    binding.btnSettings.setOnClickListener(
                        NotificationOptionClickListener(
                            this@EdgeLightNotificationFragment, 3
                        )
                    )
                    onPermissionResult?.invoke(true)
                    dialog?.show()
                    // The dismiss listener is attached after show(); both calls run on the main
                    // thread, so it is in place before any user dismissal is handled.
                    dialog?.setOnDismissListener(
                        ColorDialogDismissListener(
                            this@EdgeLightNotificationFragment, 2
                        )
                    )
                } else {
                    // Thrown when title is missing even though btnSettings and lottiePremium were
                    // found; the message carries the full name from getResourceName.
                    throw NullPointerException(
                        StringBuilder("Missing required view with ID: ")
                            .append(view.getResources().getResourceName(R.id.title))
                            .toString()
                    )
                }
            } else {
                throw NullPointerException(
                    StringBuilder("Missing required view with ID: ")
                        .append(view.getResources().getResourceName(R.id.lottiePremium))
                        .toString()
                )
            }
        } else {
            throw NullPointerException(
                StringBuilder("Missing required view with ID: ")
                    .append(view.getResources().getResourceName(R.id.btnSettings))
                    .toString()
            )
        }
    }

    /**
     * Shows a confirmation dialog from peltelix_notification once both grants are present.
     * img, lottiePremium and title are required, and the root must be a MaterialCardView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the overlay and listener request codes lead on to the grant check below.
        if (requestCode != overlayRequestCode && requestCode != listenerRequestCode) {
            return
        }
        val enabledListeners = Settings.Secure.getString(
            context?.contentResolver,
            "enabled_notification_listeners"
        )
        val packageName = context?.packageName
        // Re-reads both grants from Settings instead of using resultCode. For example, coming back
        // with notification access on but overlays still off exits here with no dialog.
        if (enabledListeners == null || !enabledListeners.contains(packageName.toString(), false) || !Settings.canDrawOverlays(context)) {
            return
        }
        // The children are checked in the order img, lottiePremium, title, and the throws below
        // report the first one that is missing.
        val view: View = layoutInflater.inflate(R.layout.peltelix_notification, null, false)
        val img = e_2.t(R.id.img, view) as ImageView?
        if (img != null) {
            val lottiePremium = e_2.t(R.id.lottiePremium, view) as LottieAnimationView?
            if (lottiePremium != null) {
                val title = e_2.t(R.id.title, view) as TextView?
                if (title != null) {
                    // A root of another type throws ClassCastException here, before any dialog is
                    // created.
                    val card = view as MaterialCardView
                    dialog = context?.let { Dialog(it) }

                    dialog?.window?.let { com.applovin.mediation.adapters.a_2.u(0, it) }
                    dialog?.window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
                    dialog?.setContentView(card)
                    dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)

                    onPermissionResult?.invoke(true)
                    dialog?.show()
                    // Gets 0 here, where showAllowNotificationDialog passes 2.
                    dialog?.setOnDismissListener(
                        ColorDialogDismissListener(
                            this, 0
                        )
                    )
                    // Returning here keeps the success path away from the throws that follow.
                    return
                }
                throw NullPointerException(
                    StringBuilder("Missing required view with ID: ").append(
                        view.getResources().getResourceName(R.id.title)
                    ).toString()
                )
            }
            throw NullPointerException(
                StringBuilder("Missing required view with ID: ").append(
                    view.getResources().getResourceName(R.id.lottiePremium)
                ).toString()
            )
        }
        throw NullPointerException(
            StringBuilder("Missing required view with ID: ").append(
                view.getResources().getResourceName(R.id.img)
            ).toString()
        )
    }

    /**
     * Builds EdgeLightNotificationBinding from twelve required children looked up in a fixed
     * order. The first one not found throws a NullPointerException with its resource name, and
     * later ids are not checked.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view: View =
            layoutInflater.inflate(R.layout.fragment_edge_light_notification, viewGroup, false)
        val adContainer = e_2.t(R.id.adContainer, view) as FrameLayout?
        if (adContainer != null) {
            val adsText = e_2.t(R.id.adsText, view) as TextView?
            if (adsText != null) {
                val img = e_2.t(R.id.img, view) as ImageView?
                if (img != null) {
                    val img1 = e_2.t(R.id.img1, view) as ImageView?
                    if (img1 != null) {
                        val rbAllApp = e_2.t(R.id.rbAllApp, view) as RadioButton?
                        if (rbAllApp != null) {
                            val rbSelectedApp = e_2.t(R.id.rbSelectedApp, view) as RadioButton?
                            if (rbSelectedApp != null) {
                                val secondBlock = e_2.t(R.id.second_block, view) as ConstraintLayout?
                                if (secondBlock != null) {
                                    val showEdgeSwitch = e_2.t(R.id.show_edge_switch, view) as SwitchCompat?
                                    if (showEdgeSwitch != null) {
                                        val title = e_2.t(R.id.title, view) as TextView?
                                        if (title != null) {
                                            val titleUnderscore1 = e_2.t(R.id.title_1, view) as TextView?
                                            if (titleUnderscore1 != null) {
                                                val title1 = e_2.t(R.id.title1, view) as TextView?
                                                if (title1 != null) {
                                                    val title22 = e_2.t(R.id.title22, view) as TextView?
                                                    if (title22 != null) {
                                                        // The root must be a ConstraintLayout or the cast
                                                        // throws ClassCastException. Arguments follow the
                                                        // constructor's order, so title_1 goes to
                                                        // titleUnderscore1 and title1 to title1.
                                                        binding = EdgeLightNotificationBinding(
                                                            view as ConstraintLayout,
                                                            adContainer,
                                                            adsText,
                                                            img,
                                                            img1,
                                                            rbAllApp,
                                                            rbSelectedApp,
                                                            secondBlock,
                                                            showEdgeSwitch,
                                                            title,
                                                            titleUnderscore1,
                                                            title1,
                                                            title22
                                                        )
                                                        // binding was assigned on the line before, so the !!
                                                        // cannot fail here.
                                                        return binding!!.root
                                                    }
                                                    throw NullPointerException(
                                                        StringBuilder("Missing required view with ID: ").append(
                                                            view.getResources().getResourceName(R.id.title22)
                                                        ).toString()
                                                    )
                                                }
                                                throw NullPointerException(
                                                    StringBuilder("Missing required view with ID: ").append(
                                                        view.getResources().getResourceName(R.id.title1)
                                                    ).toString()
                                                )
                                            }
                                            throw NullPointerException(
                                                StringBuilder("Missing required view with ID: ").append(
                                                    view.getResources().getResourceName(R.id.title_1)
                                                ).toString()
                                            )
                                        }
                                        throw NullPointerException(
                                            StringBuilder("Missing required view with ID: ").append(
                                                view.getResources().getResourceName(R.id.title)
                                            ).toString()
                                        )
                                    }
                                    throw NullPointerException(
                                        StringBuilder("Missing required view with ID: ").append(
                                            view.getResources().getResourceName(R.id.show_edge_switch)
                                        ).toString()
                                    )
                                }
                                throw NullPointerException(
                                    StringBuilder("Missing required view with ID: ").append(
                                        view.getResources().getResourceName(R.id.second_block)
                                    ).toString()
                                )
                            }
                            throw NullPointerException(
                                StringBuilder("Missing required view with ID: ").append(
                                    view.getResources().getResourceName(R.id.rbSelectedApp)
                                ).toString()
                            )
                        }
                        throw NullPointerException(
                            StringBuilder("Missing required view with ID: ").append(
                                view.getResources().getResourceName(R.id.rbAllApp)
                            ).toString()
                        )
                    }
                    throw NullPointerException(
                        StringBuilder("Missing required view with ID: ").append(
                            view.getResources().getResourceName(R.id.img1)
                        ).toString()
                    )
                }
                throw NullPointerException(
                    StringBuilder("Missing required view with ID: ").append(
                        view.getResources().getResourceName(R.id.img)
                    ).toString()
                )
            }
            throw NullPointerException(
                StringBuilder("Missing required view with ID: ").append(
                    view.getResources().getResourceName(R.id.adsText)
                ).toString()
            )
        }
        throw NullPointerException(
            StringBuilder("Missing required view with ID: ").append(
                view.getResources().getResourceName(R.id.adContainer)
            ).toString()
        )
    }

}
