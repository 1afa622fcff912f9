package androidx.activity;

import android.webkit.WebView;

import div.reference.LoadReference;

/** Stand-in for the shrunk build's merged statics: loading a URL into a WebView, and c, the empty preload reference. */
public final class m0_2 {
   public static final LoadReference c = new LoadReference() {
   };

   private m0_2() {
   }

   public static void o(WebView webView, String url) {
      if (webView != null && url != null) {
         webView.loadUrl(url);
      }
   }
}
