package player.info;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

/**
 * Shared single instance; getVersion reads ExoPlayer's VERSION_INT on every call and caches nothing.
 */
public final class PlayerInfoProvider {
    public static final PlayerInfoProvider INSTANCE = new PlayerInfoProvider();

    public final int getVersion() {
        return ExoPlayerLibraryInfo.VERSION_INT;
    }
}
