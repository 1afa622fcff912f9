// Stand-in for an extension item of DivKit's extension adapters: static or changing.
package item

fun interface ExtensionItem {
    fun isStatic(): Boolean
}
