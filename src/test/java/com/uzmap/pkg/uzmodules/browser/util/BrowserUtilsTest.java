package com.uzmap.pkg.uzmodules.browser.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * Checks BrowserUtils under Robolectric. The tests cover four things: how a call's rect becomes
 * RelativeLayout params, how its options become Intent extras with defaults, how header JSON
 * converts between Hashtable and Bundle, and the Xiaomi Jelly Bean check with hardware-layer
 * removal.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserUtilsTest {

  @Test
  public void buildLayoutParamsAddsMarginsAndFillsWhenAuto() throws Exception {
    // The margins add to the position: left = x + marginLeft = 10 + 6 = 16 and top = 20 + 5 = 25,
    // while right and bottom are the margins alone. A width or height parses the same whether it
    // is given as a number or as a 'px' string.
    RelativeLayout.LayoutParams rlp = BrowserUtils.buildLayoutParams(new UZModuleContext(
        "{rect:{x:10,y:'20px',w:'300px',h:400,marginTop:5,marginLeft:6,marginRight:7,marginBottom:8}}"));
    assertEquals(300, rlp.width);
    assertEquals(400, rlp.height);
    assertEquals(16, rlp.leftMargin);
    assertEquals(25, rlp.topMargin);
    assertEquals(7, rlp.rightMargin);
    assertEquals(8, rlp.bottomMargin);

    // A call with no rect and a call whose w is empty both give MATCH_PARENT on both sides with
    // all margins zero.
    for (String call : new String[] {"{}", "{rect:{w:''}}"}) {
      rlp = BrowserUtils.buildLayoutParams(new UZModuleContext(call));
      assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, rlp.width);
      assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, rlp.height);
      assertEquals(0, rlp.leftMargin + rlp.topMargin + rlp.rightMargin + rlp.bottomMargin);
    }
  }

  @Test
  public void putBrowserExtrasTakesTheCallOrTheDefaults() throws Exception {
    Intent intent = new Intent();
    BrowserUtils.putBrowserExtras(intent, new UZModuleContext("{titleBar:{visible:false,bg:'#f00',"
        + "textColor:'#00ff00'},scaleEnabled:true,progress:{color:'#0000ff'},headers:{a:'1'}}"));
    assertFalse(intent.getBooleanExtra("visible", true));
    // Colours come back as ARGB ints with full alpha, so the short form '#f00' becomes 0xFFFF0000.
    assertEquals(0xFFFF0000, intent.getIntExtra("bg", 0));
    assertEquals(0xFF00FF00, intent.getIntExtra("textColor", 0));
    assertTrue(intent.getBooleanExtra("scaleEnabled", false));
    assertEquals(0xFF0000FF, intent.getIntExtra("color", 0));
    assertEquals("1", intent.getBundleExtra("headers").getString("a"));

    // With an empty call, visible defaults to true, the colours to BrowserConfig's values plus a
    // fixed progress colour, and headers is left out rather than stored empty.
    intent = new Intent();
    BrowserUtils.putBrowserExtras(intent, new UZModuleContext("{}"));
    assertTrue(intent.getBooleanExtra("visible", false));
    assertEquals(BrowserConfig.defaultTitleBarColor, intent.getIntExtra("bg", 0));
    assertEquals(BrowserConfig.defaultTextColor, intent.getIntExtra("textColor", 0));
    assertEquals(-12206054, intent.getIntExtra("color", 0));
    assertFalse(intent.hasExtra("headers"));

    intent = new Intent();
    // A null call writes no extras at all, so getExtras stays null.
    BrowserUtils.putBrowserExtras(intent, null);
    assertNull(intent.getExtras());
  }

  @Test
  public void headersKeepTheirPairsAndEmptyGivesNull() throws Exception {
    // Values that are not strings are stored as their text, so b:2 reads back as "2". A round trip
    // through a Bundle must give an equal table.
    JSONObject json = new JSONObject("{a:'1',b:2}");
    Hashtable<String, String> headers = BrowserUtils.jsonToHashtable(json);
    assertEquals(2, headers.size());
    assertEquals("2", headers.get("b"));
    assertEquals(headers, BrowserUtils.bundleToHashtable(BrowserUtils.toBundle(json)));

    // Each conversion gives null, not an empty container, when its input is empty.
    assertNull(BrowserUtils.jsonToHashtable(new JSONObject()));
    assertNull(BrowserUtils.toBundle(new JSONObject()));
    assertNull(BrowserUtils.bundleToHashtable(new Bundle()));
  }

  @Test
  public void xiaomiJellyBeanOnlyAndHardwareLayerDropped() {
    // Saved here and put back at the end, because the check below changes the static SDK_INT.
    int sdk = Build.VERSION.SDK_INT;
    // The check needs both conditions: a Xiaomi fingerprint alone fails at the current SDK, and at
    // JELLY_BEAN a non-Xiaomi fingerprint fails again.
    ShadowBuild.setFingerprint("Xiaomi/aries/aries:4.1.1");
    assertFalse(BrowserUtils.isXiaomiJellyBean());
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN);
    assertTrue(BrowserUtils.isXiaomiJellyBean());
    ShadowBuild.setFingerprint("google/sdk/generic:4.1.1");
    assertFalse(BrowserUtils.isXiaomiJellyBean());
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);

    // disableHardwareLayer has to take a view from LAYER_TYPE_HARDWARE to LAYER_TYPE_NONE.
    View view = new View(RuntimeEnvironment.getApplication());
    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    BrowserUtils.disableHardwareLayer(view);
    assertEquals(View.LAYER_TYPE_NONE, view.getLayerType());
  }
}
