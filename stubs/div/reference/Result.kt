// Stand-in for DivKit's preload ticket: the references a preload started.
package div.reference

class Result {
    val references: MutableList<LoadReference> = ArrayList()
}
