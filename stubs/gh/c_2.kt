// Stand-in for the renamed class key of kotlinx-serialization's module registry (a KClass).
package gh

import kotlin.reflect.KClass

typealias c_2 = KClass<*>
