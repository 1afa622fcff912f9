package player.info;

import com.applovin.exoplayer2.i0_2;

/**
 * Shared single instance; getVersion delegates to i0_2.C() on every call and caches nothing.
 */
public final class PlayerInfoProvider {
    public static final PlayerInfoProvider INSTANCE = new PlayerInfoProvider();

    public final int getVersion() {
        return i0_2.C();
    }
}
