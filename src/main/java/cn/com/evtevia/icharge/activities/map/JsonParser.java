package cn.com.evtevia.icharge.activities.map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of a speech recogniser result of the form {"ws":[{"cw":[{"w":"..."}]}]}.
 */
public class JsonParser {

    /**
     * Joins the first candidate word ("cw"[0]."w") of every word slot in "ws". Text that is not
     * such JSON gives what was read before the fault.
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
