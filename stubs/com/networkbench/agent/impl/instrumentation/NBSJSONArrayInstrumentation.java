/* Stand-in for NBSJSONArrayInstrumentation (Tingyun monitoring, com.networkbench.agent), not served here:
   init parses the text into an org.json.JSONArray, without monitoring. */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public final class NBSJSONArrayInstrumentation {
    private NBSJSONArrayInstrumentation() {
    }

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}
