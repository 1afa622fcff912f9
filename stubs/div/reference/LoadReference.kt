// Stand-in for DivKit's LoadReference: the handle of one started preload.
package div.reference

interface LoadReference
