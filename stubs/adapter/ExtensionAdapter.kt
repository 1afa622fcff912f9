// Stand-in for the adapters DivKit makes over a list of extension items: one for a single static
// item (with its kind), one for items that change.
package adapter

open class ExtensionAdapter(val items: List<Any?>)

class StaticExtensionAdapter(items: List<Any?>, val kind: Int) : ExtensionAdapter(items)

class DynamicExtensionAdapter(items: List<Any?>) : ExtensionAdapter(items)
