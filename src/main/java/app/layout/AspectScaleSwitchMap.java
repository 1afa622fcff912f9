/*
 * Builds a table once, at class load, that maps each AspectImageView.Scale ordinal to a case
 * number from 1 to 4 for switch dispatch.
 */
package app.layout;

import com.yandex.div.internal.widget.AspectImageView;

public abstract class AspectScaleSwitchMap {
    public static final int[] $SwitchMap$com$yandex$div$internal$widget$AspectImageView$Scale;

    static {
        int[] map = new int[AspectImageView.Scale.values().length];

        // Each entry catches NoSuchFieldError on its own, so a missing constant leaves only its
        // slot at 0.
        try {
            map[AspectImageView.Scale.NO_SCALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            map[AspectImageView.Scale.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            map[AspectImageView.Scale.FILL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            map[AspectImageView.Scale.STRETCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$com$yandex$div$internal$widget$AspectImageView$Scale = map;
    }
}
