package kh

/** Change flags the edge-lighting settings screens raise (1 = changed since start). */
object AppSettings {
    var isRotationChanged = 0
    var animationChanged = 0
    var settingsChanged = 0
}
