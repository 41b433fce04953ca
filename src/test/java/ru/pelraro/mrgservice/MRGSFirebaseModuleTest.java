/*
 * Checks the Firebase module through its public entry points and reads the sent events back from
 * the FirebaseAnalytics log tag. The field initialisers build an activity, a service and a module,
 * with init already run. reply pushes a BankCheckReceipt server reply through the transfer manager
 * and returns every event logged so far. The tests pin which replies produce purchase events and
 * which are dropped.
 */
package ru.pelraro.mrgservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MRGSFirebaseModuleTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with a freshly
     * initialised module.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MRGService service = new MRGService(activity);
    private final MRGSFirebaseModule module = new MRGSFirebaseModule();
    private final boolean initialised = module.init(service, null, null);

    /**
     * The product JSON is fixed, so only the reply, the purchase data and the signature vary
     * between cases.
     */
    private List<String> reply(String result, String purchaseData, String signature) {
        MRGSMap sendingParams = new MRGSMap();
        sendingParams.put("GOOGLE_ITEM", "{'productId':'gems_100','price_currency_code':'USD'}");
        sendingParams.put("GOOGLE_DATA", purchaseData);
        sendingParams.put("GOOGLE_SIGNATURE", signature);
        MRGSMap upload = new MRGSMap();
        upload.put("SENDING_PARAMS", sendingParams);
        service.getTransferManager().uploadFinished("BankCheckReceipt", result, upload);
        return events();
    }

    private List<String> reply(String result) {
        return reply(result, "{'orderId':'GPA.1'}", "sig");
    }

    private List<String> events() {
        // Each message is the event name, followed by a space and the bundle's text when the event
        // has parameters.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void initReportsVersionAndAFailedInitStopsTheModule() {
        assertTrue(initialised);
        assertEquals("MRGSFirebaseModule", module.getName());
        assertEquals("4.14.0:11333", module.getVersionString());
        // A second init with a null service returns false, and the test then expects the same
        // module to send nothing, not even app_open.
        assertFalse(module.init(null, null, null));
        module.onAppStart(activity);
        assertEquals(List.of(), events());
    }

    @Test
    public void appStartSendsAppOpen() {
        module.onAppStart(activity);
        assertEquals(List.of("app_open"), events());
    }

    @Test
    public void checkedFirstPaymentSendsPurchaseAndFirstPurchase() {
        List<String> events = reply("{'action':'a','status':0,'paymentAmount':4.99,'firstPaymentUser':1}");
        assertEquals(2, events.size());
        // The trailing space in "purchase " confirms that the event carried parameters. The
        // bundle's text lists them as key=value pairs.
        for (String param : new String[] {"purchase ", "item_id=gems_100", "currency=USD", "transaction_id=GPA.1", "value=4.99"}) {
            assertTrue(events.get(0), events.get(0).contains(param));
        }
        // first_purchase is logged with the same bundle, so its message is the purchase message
        // with a first_ prefix.
        assertEquals("first_" + events.get(0), events.get(1));
    }

    @Test
    public void repliesThatFailACheckSendNothing() {
        // In turn: no action, an errorText, no status, a nonzero status, isFirstClientValidation
        // false, an empty signature, and purchase data that is not JSON.
        reply("{'status':0}");
        reply("{'action':'a','status':0,'errorText':'invalid receipt'}");
        reply("{'action':'a'}");
        reply("{'action':'a','status':1}");
        reply("{'action':'a','status':0,'isFirstClientValidation':false}");
        reply("{'action':'a','status':0}", "{'orderId':'GPA.1'}", "");
        // events() covers every earlier reply as well, so this one assertion checks all seven
        // cases.
        assertEquals(List.of(), reply("{'action':'a','status':0}", "not json", "sig"));
    }

    @Test
    public void firstClientValidationOverridesStatusAndMissingAmountGivesZero() {
        // Status 1 alone would be dropped, but isFirstClientValidation true lets it through.
        // firstPaymentUser 0 leaves out first_purchase, and the missing paymentAmount gives
        // value=0.0.
        List<String> events = reply("{'action':'a','status':1,'isFirstClientValidation':true,'firstPaymentUser':0}");
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("purchase ") && events.get(0).contains("value=0.0"));
    }
}
