/*
 * Wires Firebase analytics into the service and reports validated Google Play purchases to it.
 * init creates and initializes the analytics instance, then registers the module as transfer
 * delegate for "BankCheckReceipt" uploads. When such an upload finishes, uploadFinished parses the
 * server's JSON reply, drops error replies and receipts already reported, reads the Google
 * purchase fields from the upload's SENDING_PARAMS and forwards one purchase with revenue and
 * first-payment flag. The analytics field is the shared state: it stays null if init fails, and
 * onAppStart then does nothing.
 */
package ru.pelraro.mrgservice;

import android.app.Activity;
import android.os.Bundle;

import ru.pelraro.mrgservice.utils.MRGSStringUtils;

class MRGSFirebaseModule implements MRGSModule, MRGSTransferManager.MRGSTransferManagerDelegate {

    private static final String J_FIRST_CLIENT_VALIDATION = "isFirstClientValidation";

    /**
     * Receipt status codes from the server; only STATUS_FIRST_VALIDATION is treated as not yet
     * sent when no explicit first-validation flag is present.
     */
    private static final int STATUS_FIRST_VALIDATION = 0;
    private static final int STATUS_WAS_NOT_CLOSED_YET = 1;
    private static final int STATUS_WAS_VALIDATED_BEFORE = 2;

    private MRGSFirebaseAnalytics mrgsFirebaseAnalytics;


    @Override
    public boolean init(MRGService service, Bundle data, Bundle config) {
        MRGSIntegrationCheck.getInstance().firebaseEnabled();
        // Creation, initialization and delegate registration share one try, so a Throwable from
        // any step leaves the field null and init returns false.
        try {
            mrgsFirebaseAnalytics = MRGSFirebaseAnalytics.createInstance();
            mrgsFirebaseAnalytics.init(MRGService.getAppContext());
            service.registerTransferManagerDelegate("BankCheckReceipt", this);
        } catch (Throwable th) {
            MRGSLog.d("MRGSFirebaseModule init failed: " + th);
            mrgsFirebaseAnalytics = null;
            return false;
        }
        return true;
    }

    @Override
    public String getBuild() {
        return MRGSFirebaseVersion.FRAMEWORK_BUILD;
    }


    @Override
    public String getVersion() {
        return MRGSFirebaseVersion.FRAMEWORK_VERSION;
    }


    @Override
    public String getVersionString() {
        return getVersion() + ":" + getBuild();
    }


    @Override
    public void onAppStart(Activity activity) {
        if (mrgsFirebaseAnalytics != null) {
            mrgsFirebaseAnalytics.onAppStart();
        }
    }

    @Override
    public void onAppStop(Activity activity) {}


    @Override
    public void onStart(Activity activity) {}


    @Override
    public void onStop(Activity activity) {}


    @Override
    public String getName() {
        return "MRGSFirebaseModule";
    }


    @Override
    public void uploadFinished(String result, MRGSMap jUpload) {
        // An upload without its map cannot supply the purchase fields, so nothing is tracked.
        if (jUpload == null) return;

        MRGSMap receiptReport = MRGSJson.mapWithString(result);
        if (receiptReport == null || receiptReport.valueForKey("action") == null) {
            return;
        }

        if (receiptReport.valueForKey("errorText") != null) {
            return;
        }

        if (isAlreadySent(receiptReport)) {
            MRGSLog.vp("MRGSFirebase trackPurchase was sent before: " + receiptReport);
            return;
        }

        MRGSLog.v("MRGSFirebase trackPurchase " + receiptReport);

        MRGSMap sendingData = (MRGSMap) jUpload.get("SENDING_PARAMS");

        if (sendingData == null) return;

        String skuDetails = (String) sendingData.get("GOOGLE_ITEM");
        String purchaseData = (String) sendingData.get("GOOGLE_DATA");
        String dataSignature = (String) sendingData.get("GOOGLE_SIGNATURE");

        if (checkGooglePurchaseParams(skuDetails, purchaseData, dataSignature)) {
            // A missing or non-numeric paymentAmount yields revenue 0; e.g. an Integer 5 gives
            // 5.0, while the string "5" gives 0.
            Object paymentAmountObject = receiptReport.get("paymentAmount", 0);
            double revenue = paymentAmountObject instanceof Number ? ((Number) paymentAmountObject).doubleValue() : 0;
            // firstPaymentUser is true only when the value equals 1; an absent key defaults to 0,
            // giving false.
            boolean firstPaymentUser = (int) receiptReport.get("firstPaymentUser", 0) == 1;
            mrgsFirebaseAnalytics.trackPurchase(skuDetails, purchaseData, dataSignature, revenue, firstPaymentUser);
        }
    }


    /**
     * Returns true when the receipt must not be reported again. A missing status defaults to -1,
     * so the receipt counts as sent. For status >= 0 an explicit isFirstClientValidation flag
     * decides: true means not sent. Without the flag, status 0 means not sent, while 1 or 2 means
     * sent.
     */
    private boolean isAlreadySent(MRGSMap jsonMap) {
        int status = (int) jsonMap.get("status", -1);
        MRGSLog.vp("MRGSFirebase status: " + status);

        if (status >= 0) {
            if (jsonMap.containsKey(J_FIRST_CLIENT_VALIDATION)) {
                boolean isFirstClientValidation = (boolean) jsonMap.get(J_FIRST_CLIENT_VALIDATION, false);
                MRGSLog.vp("MRGSFirebase " + J_FIRST_CLIENT_VALIDATION + ": " + isFirstClientValidation);
                return !isFirstClientValidation;
            } else {
                return status != STATUS_FIRST_VALIDATION;
            }
        }

        return true;
    }


    /**
     * All three Google fields must be non-empty; the first empty one is logged and fails the
     * check.
     */
    private boolean checkGooglePurchaseParams(String skuDetails, String purchaseData, String dataSignature) {
        if (MRGSStringUtils.isEmpty(skuDetails)) {
            MRGSLog.vp("MRGSFirebaseModule:checkPurchaseParams error: skuDetails is empty");
            return false;
        } else if (MRGSStringUtils.isEmpty(purchaseData)) {
            MRGSLog.vp("MRGSFirebaseModule:checkPurchaseParams error: purchaseData is empty");
            return false;
        } else if (MRGSStringUtils.isEmpty(dataSignature)) {
            MRGSLog.vp("MRGSFirebaseModule:checkPurchaseParams error: dataSignature is empty");
            return false;
        }

        return true;
    }


    @Override
    public void uploadFailed(MRGSMap jUpload, String token, MRGSMap error) {

    }
}
