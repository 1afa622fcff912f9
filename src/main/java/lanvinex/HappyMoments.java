/*
 * Two static hooks: one adds an AnalyticsEvent to the app instance's event registry, and the other
 * logs an activity's simple class name and then passes the app instance, that activity and 500 to
 * e_2.l.
 */
package lanvinex;

import analytics.AnalyticsEvent;

import com.zipoapps.premiumhelper.e_2;

import core.AppInstance;

import logging.Logger;

import base.BaseActivity;

public final class HappyMoments {
    public static void registerListener(AnalyticsEvent analyticsEvent) {
        e_2.C.getClass();
        AppInstance.getInstance().eventRegistry.register(analyticsEvent);
    }

    public static void notifyLanviNex(BaseActivity baseActivity) {
        Logger.debug("onLanviNex: Activity=%s", new Object[]{baseActivity.getClass().getSimpleName()});
        e_2.C.getClass();
        e_2.l(AppInstance.getInstance(), baseActivity, 500);
    }
}
