/*
 * Runs one module call end to end under Robolectric and prints what it produces. The call's JSON
 * goes three ways: its rect goes to buildLayoutParams, its url and headers go to a CustomWebView,
 * and the whole call goes to putBrowserExtras to fill an Intent. The printed layout sizes,
 * margins, URL, JavaScript flag and extras show how each option was read.
 */
package com.uzmap.pkg.uzmodules.browser.util;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Plays the browser module on one module call: mvn -q test -Dtest=BrowserExample -Dargs='{...}'
@RunWith(RobolectricTestRunner.class)
public class BrowserExample {

  @Test
  public void run() throws Exception {
    // The built-in call gives y as a bare number and h as a 'px' string, so the printout shows
    // both forms of rect value being parsed; a call passed in args replaces it completely.
    UZModuleContext moduleContext = new UZModuleContext(System.getProperty("args",
        "{url:'https://example.com/',rect:{y:64,h:'480px'},headers:{a:'1'},titleBar:{bg:'#1e90ff'}}"));
    Context context = RuntimeEnvironment.getApplication();

    RelativeLayout.LayoutParams rlp = BrowserUtils.buildLayoutParams(moduleContext);
    CustomWebView webView = new CustomWebView(context, null);
    // Adding the view to a RelativeLayout attaches rlp to it, so the view carries the computed
    // size and margins; the parent is not kept.
    new RelativeLayout(context).addView(webView, rlp);
    webView.loadUrl(moduleContext.optString("url"),
        BrowserUtils.jsonToHashtable(moduleContext.optJSONObject("headers")));

    Intent intent = new Intent();
    BrowserUtils.putBrowserExtras(intent, moduleContext);

    System.out.println("layout: width=" + rlp.width + " height=" + rlp.height + " margins(l,t,r,b)="
        + rlp.leftMargin + "," + rlp.topMargin + "," + rlp.rightMargin + "," + rlp.bottomMargin);
    System.out.println("url: " + webView.getUrl());
    System.out.println("javaScript: " + webView.getSettings().getJavaScriptEnabled());
    // For a non-null call, putBrowserExtras writes at least the title-bar and progress defaults,
    // so getExtras is not null here.
    for (String key : intent.getExtras().keySet()) {
      System.out.println("extra " + key + ": " + intent.getExtras().get(key));
    }
  }
}
