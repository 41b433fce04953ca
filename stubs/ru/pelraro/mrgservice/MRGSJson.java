// Stand-in for the host SDK core's JSON helper, through Android's org.json.
package ru.pelraro.mrgservice;

import org.json.JSONException;
import org.json.JSONObject;

public class MRGSJson {

    public static MRGSMap mapWithString(String text) {
        if (text == null) return null;
        try {
            JSONObject json = new JSONObject(text);
            MRGSMap map = new MRGSMap();
            json.keys().forEachRemaining(key -> map.put(key, json.opt(key)));
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
