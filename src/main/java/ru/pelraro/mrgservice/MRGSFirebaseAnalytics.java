/*
 * Turns SDK calls into Firebase Analytics events. init fetches the FirebaseAnalytics instance for
 * a context, onAppStart logs app_open, and trackPurchase takes the product, currency and order id
 * from Google Play's JSON and logs purchase, plus first_purchase for a first-paying user. init
 * must run before either event method, since both call through the field it sets.
 */
package ru.pelraro.mrgservice;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

class MRGSFirebaseAnalytics {

    /**
     * Null until init runs.
     */
    private FirebaseAnalytics firebaseAnalytics;


    static MRGSFirebaseAnalytics createInstance() {
        return new MRGSFirebaseAnalytics();
    }


    void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }


    void onAppStart() {
        firebaseAnalytics.logEvent("app_open", null);
    }


    /** Sends nothing when Google Play's JSON does not parse. */
    void trackPurchase(String skuDetails, String purchaseData, String dataSignature, double revenue, boolean firstPaymentUser) {
        Bundle params = new Bundle();
        try {
            // optString gives an empty string for a missing key instead of throwing, so only text
            // that does not parse at all reaches the catch.
            JSONObject sku = new JSONObject(skuDetails);
            params.putString("item_id", sku.optString("productId"));
            params.putString("currency", sku.optString("price_currency_code"));
            // A parse failure here also returns before any event, even though the product JSON
            // parsed.
            params.putString("transaction_id", new JSONObject(purchaseData).optString("orderId"));
        } catch (JSONException e) {
            MRGSLog.d("MRGSFirebaseAnalytics trackPurchase failed: " + e);
            return;
        }
        params.putDouble("value", revenue);
        firebaseAnalytics.logEvent("purchase", params);
        if (firstPaymentUser) {
            // The same bundle goes with both events, so first_purchase carries the same item,
            // currency, order id and value.
            firebaseAnalytics.logEvent("first_purchase", params);
        }
    }
}
