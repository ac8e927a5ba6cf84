// Stand-in for the APICloud engine's UZUtility: the CSS pixel and colour parsing that module calls use.
package com.uzmap.pkg.uzkit;

import android.graphics.Color;
import android.view.ViewGroup;

public class UZUtility {

  public static int parseCssPixel(String pixel) {
    if (pixel == null) {
      return 0;
    }
    pixel = pixel.trim();
    if ("auto".equals(pixel)) {
      return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    if (pixel.endsWith("px")) {
      pixel = pixel.substring(0, pixel.length() - 2).trim();
    }
    return (int) Float.parseFloat(pixel);
  }

  public static int parseCssColor(String color) {
    color = color.trim();
    if (color.length() == 4 && color.charAt(0) == '#') {
      color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2)
          + color.charAt(3) + color.charAt(3);
    }
    return Color.parseColor(color);
  }
}
