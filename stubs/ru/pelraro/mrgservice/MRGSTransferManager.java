// Stand-in for the host SDK core's transfer manager: hands replies to the delegate of their upload type.
package ru.pelraro.mrgservice;

import java.util.HashMap;
import java.util.Map;

public class MRGSTransferManager {

    public interface MRGSTransferManagerDelegate {
        void uploadFinished(String result, MRGSMap jUpload);
        void uploadFailed(MRGSMap jUpload, String token, MRGSMap error);
    }

    final Map<String, MRGSTransferManagerDelegate> delegates = new HashMap<>();

    public void uploadFinished(String type, String result, MRGSMap upload) {
        MRGSTransferManagerDelegate delegate = delegates.get(type);
        if (delegate != null) delegate.uploadFinished(result, upload);
    }
}
