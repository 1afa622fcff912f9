// Stand-in for the renamed androidx.core ResourcesCompat.FontCallback: the served class itself.
package app.core

typealias FontCallback = androidx.core.content.res.ResourcesCompat.FontCallback
