// Stand-in for the host SDK core: keeps the app context and the transfer manager.
package ru.pelraro.mrgservice;

import android.content.Context;

public class MRGService {
    private static Context appContext;
    private final MRGSTransferManager transferManager = new MRGSTransferManager();

    public MRGService(Context context) { appContext = context.getApplicationContext(); }

    public static Context getAppContext() { return appContext; }

    public MRGSTransferManager getTransferManager() { return transferManager; }

    public void registerTransferManagerDelegate(String type, MRGSTransferManager.MRGSTransferManagerDelegate delegate) {
        transferManager.delegates.put(type, delegate);
    }
}
