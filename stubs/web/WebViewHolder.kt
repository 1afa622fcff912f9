// Stand-in for an ads SDK holder of the WebView it shows.
package web

import android.webkit.WebView

class WebViewHolder(val webView: WebView?)
