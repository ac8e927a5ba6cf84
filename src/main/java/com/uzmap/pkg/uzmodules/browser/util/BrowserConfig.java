/*
 * Holds the colours that putBrowserExtras falls back to when a call sets none.
 */
package com.uzmap.pkg.uzmodules.browser.util;

public class BrowserConfig {

  public static int defaultTitleBarColor = 0xFF333333;

  public static int defaultTextColor = 0xFFFFFFFF;
}
