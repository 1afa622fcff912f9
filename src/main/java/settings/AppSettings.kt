package settings

/**
 * Settings handed on by a settings task (playback/SwitchHandler), and the change flags the border
 * and notch screens raise (1 = changed since start).
 */
class AppSettings {
    companion object {
        var changed = 0
        var notchUpdateState = 0
    }
}
