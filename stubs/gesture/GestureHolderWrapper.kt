// Stand-in for the renamed holder of a view's gesture detector (an android.view.GestureDetector).
package gesture

class GestureHolderWrapper(@JvmField val detector: Any)
