// Stand-in for the shrunk build's renamed HandlerContext (internal in kotlinx-coroutines-android):
// the served HandlerDispatcher it is one of.
package kotlinx.coroutines.android

typealias a_2 = HandlerDispatcher
