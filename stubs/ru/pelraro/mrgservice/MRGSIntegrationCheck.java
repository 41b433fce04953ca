// Stand-in for the host SDK core's integration check.
package ru.pelraro.mrgservice;

public class MRGSIntegrationCheck {
    private static final MRGSIntegrationCheck instance = new MRGSIntegrationCheck();
    private boolean firebaseEnabled;

    public static MRGSIntegrationCheck getInstance() { return instance; }

    public void firebaseEnabled() { firebaseEnabled = true; }
}
