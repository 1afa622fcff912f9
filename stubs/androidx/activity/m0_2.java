package androidx.activity;

import android.webkit.WebView;

/** Stand-in for the shrunk build's merged helper that loads a URL or script into a WebView. */
public final class m0_2 {
   public static void o(WebView webView, String url) {
      if (webView != null && url != null) {
         webView.loadUrl(url);
      }
   }
}
