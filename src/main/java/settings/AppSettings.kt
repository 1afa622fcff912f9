package settings

/**
 * Two things share this name in the shrunk build: the crash-report settings a settings task hands
 * on (playback.SwitchHandler casts to it) and the change flags the border and notch screens raise
 * (1 = changed since start).
 */
class AppSettings {
    companion object {
        var changed = 0
        var notchUpdateState = 0
    }
}
