/*
 * Static one-line wrappers around platform calls: they look up or build a notification channel
 * under one fixed ID, turn off a view's default focus highlight, and set or clear fields of
 * BitmapFactory.Options.
 */
package app.aod.handlers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.View;

public abstract class PlatformApiHelper {

    public static NotificationChannel getFallbackNotificationChannel(NotificationManager nm) {
        // Returns null until a channel with this ID has been registered.
        return nm.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackNotificationChannel(String channelName) {
        // Only builds the channel object. The caller must register it with NotificationManager
        // before the getter above can find it.
        return new NotificationChannel("fcm_fallback_notification_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void disableDefaultFocusHighlight(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // Clears the result field that a decode fills in, so an Options object that is reused does
        // not carry the last image's value.
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
