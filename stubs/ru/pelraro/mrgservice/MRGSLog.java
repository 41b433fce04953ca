// Stand-in for the host SDK core's logger: writes to android.util.Log under one tag.
package ru.pelraro.mrgservice;

import android.util.Log;

public class MRGSLog {
    private static final String TAG = "MRGService";

    public static void d(String message) { Log.d(TAG, message); }

    public static void v(String message) { Log.v(TAG, message); }

    public static void vp(String message) { Log.v(TAG, message); }
}
