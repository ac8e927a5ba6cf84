package com.uzmap.pkg.uzmodules.browser.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks that a newly built CustomWebView already has JavaScript and DOM storage on without any
 * further setup call. It also checks that loading a URL with a header table built by
 * jsonToHashtable leaves getUrl reporting that same URL.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWebViewTest {

  @Test
  public void configuredAndLoadsWithHeaders() throws Exception {
    CustomWebView webView = new CustomWebView(RuntimeEnvironment.getApplication(), null);
    assertTrue(webView.getSettings().getJavaScriptEnabled());
    assertTrue(webView.getSettings().getDomStorageEnabled());

    webView.loadUrl("https://example.com/", BrowserUtils.jsonToHashtable(new JSONObject("{a:'1'}")));
    assertEquals("https://example.com/", webView.getUrl());
  }
}
