// Stand-in for the host SDK core's module interface: the methods that MRGSFirebaseModule overrides.
package ru.pelraro.mrgservice;

import android.app.Activity;
import android.os.Bundle;

public interface MRGSModule {
    boolean init(MRGService service, Bundle data, Bundle config);
    String getBuild();
    String getVersion();
    String getVersionString();
    void onAppStart(Activity activity);
    void onAppStop(Activity activity);
    void onStart(Activity activity);
    void onStop(Activity activity);
    String getName();
}
