/*
 * Runs on a Timer thread and passes work to the UI thread of one of three clock activities, or
 * runs a Kotlin function directly. The target is cast by type, so a target that does not match its
 * type makes run throw ClassCastException.
 */
package app.aod.handlers;

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogAODActivityMain;
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalAODMainActivity;
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.PictureAODMainActivity;

import java.util.TimerTask;

import digitalclock.DigitalRestartTask;
import kotlin.jvm.functions.Function0;
import solsavik.SolsaVikTask;

// type selects the target: 0 analog clock, 1 digital clock, 2 picture clock, otherwise a plain action.
public final class DelayedUiTask extends TimerTask {
    public static final int TYPE_ANALOG_CLOCK = 0;

    /**
     * Fixed at construction, and read once each time the timer fires.
     */
    public final int type;
    /**
     * Must be the activity class for types 0 to 2, or a Function0 for any other value.
     */
    public final Object target;

    public DelayedUiTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case TYPE_ANALOG_CLOCK:
                AnalogAODActivityMain analogAODActivityMain = (AnalogAODActivityMain) target;
                // runOnUiThread moves the work off the timer thread, because views may only be
                // touched on the main thread.
                analogAODActivityMain.runOnUiThread(new ClockMoveRunnable(analogAODActivityMain, 0));
                return;
            case 1:
                DigitalAODMainActivity digitalAODMainActivity = (DigitalAODMainActivity) target;
                digitalAODMainActivity.runOnUiThread(new DigitalRestartTask(digitalAODMainActivity, 0));
                return;
            case 2:
                PictureAODMainActivity pictureAODMainActivity = (PictureAODMainActivity) target;
                pictureAODMainActivity.runOnUiThread(new SolsaVikTask(pictureAODMainActivity, 0));
                return;
            default:
                // Unlike the activity cases, this one runs on the timer's own thread, with no hop
                // to the UI thread.
                Function0<?> action = (Function0<?>) target;
                action.invoke();
        }
    }
}
