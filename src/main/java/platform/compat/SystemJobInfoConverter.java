/*
 * Holds the ComponentName of WorkManager's SystemJobService, built from the application context.
 */
package platform.compat;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    /**
     * The tag gets WorkManager's logger prefix.
     */
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");

    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        // The component is built from the application context, not from whichever context the
        // caller passed.
        context = context.getApplicationContext();
        componentName = new ComponentName(context, SystemJobService.class);
    }
}
