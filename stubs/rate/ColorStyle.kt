// Stand-in for the helper SDK's colour style of its buttons (rate.ColorStyle): colour resource ids.
package rate

class ColorStyle(
    val buttonColor: Int,
    val disabledButtonColor: Int?,
    pressedButtonColor: Int?,
    backgroundColor: Int?,
    val textColor: Int?,
    disabledTextColor: Int?
)
