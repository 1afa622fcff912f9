// Stand-in for the ads SDK's swipe-out layout: the callback run once a swipe-out ends.
package swipe

class SwipeOutLayout {
    var swipeOutCallback: (() -> Unit)? = null
}
