// Stand-in for the APICloud engine's UZModuleContext: the arguments of one module call, read from its JSON text.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {

  public UZModuleContext(String json) throws JSONException {
    super(json);
  }
}
