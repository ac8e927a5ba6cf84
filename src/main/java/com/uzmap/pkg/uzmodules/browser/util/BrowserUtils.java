/*
 * Turns the JSON parameters of a module call into what an Android browser screen needs:
 * RelativeLayout parameters from a "rect" object and Intent extras for the title bar, zoom,
 * progress color and request headers. putBrowserExtras relies on toBundle to carry headers, and
 * the other helpers convert flat string maps between JSONObject, Bundle and Hashtable or adjust
 * views on particular devices.
 */
package com.uzmap.pkg.uzmodules.browser.util;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class BrowserUtils {

  /**
   * Missing position and margin fields in "rect" default to "0" and missing sizes to "auto" before
   * each string goes through parseCssPixel.
   */
  public static RelativeLayout.LayoutParams buildLayoutParams(UZModuleContext option) {

    JSONObject rect = option.optJSONObject("rect");
    String sx = null;
    String sy = null;
    String sw = null;
    String sh = null;

    String stm = null;
    String slm = null;
    String srm = null;
    String sbm = null;
    if (rect != null) {

      sx = rect.optString("x");
      if (TextUtils.isEmpty(sx)) {
        sx = "0";
      }

      sy = rect.optString("y");
      if (TextUtils.isEmpty(sy)) {
        sy = "0";
      }

      sw = rect.optString("w");
      if (TextUtils.isEmpty(sw)) {
        sw = "auto";
      }

      sh = rect.optString("h");
      if (TextUtils.isEmpty(sh)) {
        sh = "auto";
      }

      stm = rect.optString("marginTop");
      if (TextUtils.isEmpty(stm)) {
        stm = "0";
      }

      slm = rect.optString("marginLeft");
      if (TextUtils.isEmpty(slm)) {
        slm = "0";
      }

      srm = rect.optString("marginRight");
      if (TextUtils.isEmpty(srm)) {
        srm = "0";
      }

      sbm = rect.optString("marginBottom");
      if (TextUtils.isEmpty(sbm)) {
        sbm = "0";
      }

    }

    // Without a "rect" object only width and height get defaults here, so the position and margin
    // strings reach parseCssPixel as null.
    if (TextUtils.isEmpty(sw)) {
      sw = "auto";
    }
    if (TextUtils.isEmpty(sh)) {
      sh = "auto";
    }

    int x = UZUtility.parseCssPixel(sx);
    int y = UZUtility.parseCssPixel(sy);
    int w = UZUtility.parseCssPixel(sw);
    int h = UZUtility.parseCssPixel(sh);
    int tm = UZUtility.parseCssPixel(stm);
    int lm = UZUtility.parseCssPixel(slm);
    int rm = UZUtility.parseCssPixel(srm);
    int bm = UZUtility.parseCssPixel(sbm);

    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);

    rlp.rightMargin = 0;
    rlp.rightMargin += rm;
    rlp.bottomMargin = 0;
    rlp.bottomMargin += bm;
    // x and y act as offsets through the left and top margins, and the explicit margins are added
    // on top: if parseCssPixel returns 10 for x and 5 for marginLeft, leftMargin becomes 15.
    rlp.leftMargin = x;
    rlp.topMargin = y;

    rlp.leftMargin += lm;
    rlp.topMargin += tm;

    return rlp;
  }

  /**
   * Returns without writing anything if either argument is null.
   */
  public static void putBrowserExtras(Intent out, UZModuleContext moduleContext) {

    if (moduleContext == null || out == null) {
      return;
    }

    // A missing titleBar or progress object is replaced by an empty one, so every key except
    // "headers" is always written, using its default.
    JSONObject titleBar = moduleContext.optJSONObject("titleBar");

    if (titleBar == null) {
      titleBar = new JSONObject();
    }

    boolean flag = titleBar.optBoolean("visible", true);
    out.putExtra("visible", flag);

    // Colors fall back to BrowserConfig defaults when "bg" or "textColor" is absent or empty.
    int color = BrowserConfig.defaultTitleBarColor;
    String c = titleBar.optString("bg");
    if (!TextUtils.isEmpty(c)) {
      color = UZUtility.parseCssColor(c);
    }
    out.putExtra("bg", color);

    int textColor = BrowserConfig.defaultTextColor;
    c = titleBar.optString("textColor");
    if (!TextUtils.isEmpty(c)) {
      textColor = UZUtility.parseCssColor(c);
    }
    out.putExtra("textColor", textColor);

    flag = moduleContext.optBoolean("scaleEnabled", false);
    out.putExtra("scaleEnabled", flag);

    JSONObject progress = moduleContext.optJSONObject("progress");
    if (progress == null) {
      progress = new JSONObject();
    }

	// default progress bar color
	color = -12206054;
	c = progress.optString("color");
	if (!TextUtils.isEmpty(c)) {

	  color = UZUtility.parseCssColor(c);
	}
	out.putExtra("color", color);

    // An empty headers object makes toBundle return null, so the extra is then stored as null.
    JSONObject headers = moduleContext.optJSONObject("headers");
    if (headers != null) {
      out.putExtra("headers", BrowserUtils.toBundle(headers));
    }

  }

  /**
   * True only on API level 16 when the build fingerprint contains the lowercase string, compared
   * case-insensitively; a null fingerprint counts as empty.
   */
  public static boolean isXiaomiJellyBean() {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
      String finger = Build.FINGERPRINT;
      if (finger == null) {
        finger = "";
      }
      if (finger.toLowerCase().contains("xiaomi")) {
        return true;
      }
    }

    return false;
  }

  /**
   * Layer types exist only from API level 11, so earlier versions and null views are skipped;
   * otherwise any hardware or software layer is dropped.
   */
  public static void disableHardwareLayer(View view) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      if (view != null) {
        if (view.getLayerType() != View.LAYER_TYPE_NONE) {
          view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
      }
    }
  }

  /**
   * Returns null rather than an empty table for null or empty input, and skips empty keys. Null
   * values become "" because Hashtable rejects nulls.
   */
  public static Hashtable<String, String> jsonToHashtable(JSONObject data) {
    Hashtable<String, String> maps = null;
    if (data != null && data.length() != 0) {
      maps = new Hashtable<String, String>(data.length());
      String key;
      String value;
      for (Iterator<String> it = data.keys(); it.hasNext();) {
        key = it.next();
        value = data.optString(key);
        if (!TextUtils.isEmpty(key)) {
          if (value == null) {
            value = "";
          }
          maps.put(key, value);
        }
      }
    }
    return maps;
  }

  /**
   * Follows the same rules as jsonToHashtable but builds a Bundle of strings, so non-string JSON
   * values arrive as their optString text.
   */
  public static Bundle toBundle(JSONObject data) {
    Bundle maps = null;
    if (data != null && data.length() != 0) {
      maps = new Bundle();
      String key;
      String value;
      for (Iterator<String> it = data.keys(); it.hasNext();) {
        key = it.next();
        value = data.optString(key);
        if (!TextUtils.isEmpty(key)) {
          if (value == null) {
            value = "";
          }
          maps.putString(key, value);
        }
      }
    }
    return maps;
  }

  public static Hashtable<String, String> bundleToHashtable(Bundle data) {

    Hashtable<String, String> maps = null;
    if (data != null && data.size() != 0) {

      maps = new Hashtable<String, String>(data.size());

      Set<String> keys = data.keySet();
      String value;
      for (String key : keys) {
        // getString returns null for entries that are not strings, and these become "" because
        // Hashtable.put throws on a null value.
        value = data.getString(key);
        if (!TextUtils.isEmpty(key)) {
          if (value == null) {
            value = "";
          }
          maps.put(key, value);
        }
      }
    }
    return maps;
  }
}
