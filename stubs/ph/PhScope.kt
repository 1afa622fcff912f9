// Stand-in for the helper SDK's coroutine scope type (ph.PhScope); the stand-in runs nothing in it.
package ph

class PhScope
