package com.uzmap.pkg.uzmodules.browser.util;

public class BrowserConfig {

  // default title bar background: opaque dark grey
  public static int defaultTitleBarColor = 0xFF333333;

  // default title bar text: white
  public static int defaultTextColor = 0xFFFFFFFF;
}
