// Stand-in for DivKit's extension-list holder interface: the registered extensions and the adapter
// made from them.
package div.extension

import adapter.ExtensionAdapter

interface DivExtensionHandler {
    fun getExtensions(): List<Any?>

    fun isSingleExtension(): Boolean

    fun createExtensionAdapter(): ExtensionAdapter
}
