package app.aod.handlers;

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogAODActivityMain;
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalAODMainActivity;
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.PictureAODMainActivity;

import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

// type selects the target: 0 analog clock, 1 digital clock, 2 picture clock, otherwise a plain action.
public final class DelayedUiTask extends TimerTask {
    /**
     * Only type 0 has a named constant; 1 and 2 are used as literals.
     */
    public static final int TYPE_ANALOG_CLOCK = 0;

    public final int type;
    public final Object target;

    public DelayedUiTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be the class matching type, or the cast below throws ClassCastException.
        int taskType = type;
        Object taskTarget = target;
        switch (taskType) {
            case 0:
                AnalogAODActivityMain analogAODActivityMain = (AnalogAODActivityMain) taskTarget;
                // TimerTask runs on the timer thread, so clock updates are posted to the UI
                // thread.
                analogAODActivityMain.runOnUiThread(new ClockMoveRunnable(analogAODActivityMain, 0));
                return;
            case 1:
                DigitalAODMainActivity digitalAODMainActivity = (DigitalAODMainActivity) taskTarget;
                digitalAODMainActivity.runOnUiThread(new digitalclock.DigitalRestartTask(digitalAODMainActivity, 0));
                return;
            case 2:
                PictureAODMainActivity pictureAODMainActivity = (PictureAODMainActivity) taskTarget;
                pictureAODMainActivity.runOnUiThread(new solsavik.SolsaVikTask(pictureAODMainActivity, 0));
                return;
            default:
                Function0<?> action = (Function0<?>) taskTarget;
                // Plain actions run directly on the timer thread, not on the UI thread.
                action.invoke();
        }
    }
}
