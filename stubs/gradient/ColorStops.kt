// Stand-in for androidx.core's GradientColorInflaterCompat.ColorStops: a gradient's colours and
// offsets; two or three colours are spread evenly.
package gradient

class ColorStops(val colors: IntArray, val offsets: FloatArray?) {
    constructor(colors: List<Int>, offsets: List<Float>) : this(colors.toIntArray(), offsets.toFloatArray())
    constructor(start: Int, end: Int) : this(intArrayOf(start, end), floatArrayOf(0f, 1f))
    constructor(start: Int, center: Int, end: Int) : this(intArrayOf(start, center, end), floatArrayOf(0f, 0.5f, 1f))
}
