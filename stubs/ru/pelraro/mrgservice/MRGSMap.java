// Stand-in for the host SDK core's map type.
package ru.pelraro.mrgservice;

import java.util.HashMap;

public class MRGSMap extends HashMap<Object, Object> {

    public Object valueForKey(Object key) {
        return get(key);
    }

    public Object get(Object key, Object defaultValue) {
        return getOrDefault(key, defaultValue);
    }
}
