// Stand-in for DivKit's preload ticket entry wrapping one image reference.
package div.reference

class ReferenceItem(val reference: LoadReference) : LoadReference
