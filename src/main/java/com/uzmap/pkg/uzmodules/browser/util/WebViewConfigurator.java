/*
 * Turns on JavaScript and DOM storage in a com.tencent.smtt WebView, and on a Xiaomi device at
 * Jelly Bean also drops the hardware layer of the view behind it.
 */
package com.uzmap.pkg.uzmodules.browser.util;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebViewConfigurator {

  public static void configure(WebView webView) {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);

    if (BrowserUtils.isXiaomiJellyBean()) {
      BrowserUtils.disableHardwareLayer(webView.getView());
    }
  }
}
