/*
 * Runs the Firebase module end to end under Robolectric as a printed walkthrough, not a check. It
 * initialises the module against an MRGService, fires app start, then hands the transfer manager a
 * BankCheckReceipt reply as the server would. Nothing is asserted: the init result is printed, and
 * the events appear in the log.
 */
package ru.pelraro.mrgservice;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The example host: does the host SDK core's part; Firebase events go to the log. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseModuleExample {

    @Test
    public void run() {
        // Sends Robolectric's captured log to standard output so the logged events print with the
        // rest.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MRGService service = new MRGService(activity);

        MRGSFirebaseModule module = new MRGSFirebaseModule();
        boolean initialised = module.init(service, null, null);
        System.out.println(module.getName() + " " + module.getVersionString() + " init: " + initialised);

        module.onAppStart(activity);

        MRGSMap sendingParams = new MRGSMap();
        // org.json accepts single-quoted strings, so these parse as JSON objects.
        sendingParams.put("GOOGLE_ITEM", "{'productId':'gems_100','price_currency_code':'USD'}");
        sendingParams.put("GOOGLE_DATA", "{'orderId':'GPA.1234-5678'}");
        sendingParams.put("GOOGLE_SIGNATURE", "c2lnbmF0dXJl");
        MRGSMap upload = new MRGSMap();
        upload.put("SENDING_PARAMS", sendingParams);
        // The transfer manager passes a reply only to the delegate registered for its type. Status
        // 0 with paymentAmount and firstPaymentUser 1 is the reply shape the tests expect to yield
        // purchase and first_purchase.
        service.getTransferManager().uploadFinished("BankCheckReceipt",
                "{'action':'BankCheckReceipt','status':0,'paymentAmount':4.99,'firstPaymentUser':1}", upload);
    }
}
