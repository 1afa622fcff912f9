package settings

/** Change flags the border and notch screens raise (1 = changed since start). */
object AppSettings {
    var changed = 0
    var notchUpdateState = 0
}
