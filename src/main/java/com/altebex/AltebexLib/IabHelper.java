/*
 * Holds the BillingService created by startSetup, which every other call needs, and at most one
 * pending purchase listener. launchPurchaseFlow records the request code and listener, and the
 * host activity must then pass its result to handleActivityResult. Store data reaches callers only
 * through verifiedPurchase. Every listener is called on the caller's own thread before the method
 * returns. After dispose, startSetup must run again before any other call.
 */
package com.altebex.AltebexLib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.BillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

/**
 * In-app billing through the Play Store's billing service. Every purchase the store reports is
 * checked against the app's public key, and one whose signature does not verify is dropped or
 * fails the purchase.
 */
public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	/**
	 * Negative, unlike the store codes above, so IabResult.isSuccess is false for it.
	 */
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	/**
	 * Extra keys in the purchase screen's result intent: the JSON purchase data and its Base64
	 * signature.
	 */
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	private final Context mContext;
	private final String mSignatureBase64;
	private BillingService mService;
	/**
	 * Only the latest flow's code is kept. A second launch before the first result arrives
	 * replaces the code and listener, so the first flow's result then goes unhandled.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx;
		mSignatureBase64 = base64PublicKey;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		mService = new BillingService();
		if (mService.isBillingSupported("inapp")) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
		} else {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable."));
		}
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		act.startActivityForResult(mService.getBuyIntent(mContext.getPackageName(), sku, extraData), requestCode);
	}

	/** Answers whether the result was the purchase screen's, which it then reports. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning false lets the caller offer the result elsewhere. A null listener means no
		// purchase is pending, which is also the case once a result has been handled.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before the listener runs, so a repeated result is not reported twice and a
		// listener that starts a new flow keeps its new listener.
		mPurchaseListener = null;
		// A missing intent is treated as a cancel: USER_CANCELED with no purchase.
		if (resultCode != Activity.RESULT_OK || data == null) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase canceled."), null);
			return true;
		}
		Purchase purchase = verifiedPurchase(data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA), data.getStringExtra(RESPONSE_INAPP_SIGNATURE));
		if (purchase == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		}
		return true;
	}

	/** Lists the owned purchases whose signatures verify. */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		// Each entry maps purchase data to its signature. Entries that fail verification are left
		// out without an error, and the result is still reported as a success.
		for (Map.Entry<String, String> owned : mService.getPurchases(mContext.getPackageName()).entrySet()) {
			Purchase purchase = verifiedPurchase(owned.getKey(), owned.getValue());
			if (purchase != null) {
				inventory.addPurchase(purchase);
			}
		}
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		// Consumes by the purchase token, and a false answer is reported as ITEM_NOT_OWNED with
		// the SKU in the message.
		if (mService.consumePurchase(mContext.getPackageName(), purchase.getToken())) {
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
		} else {
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku()));
		}
	}

	public void dispose() {
		mService = null;
		mPurchaseListener = null;
	}

	/** The purchase in purchaseData when signature is the app key's signature of it, else null. */
	private Purchase verifiedPurchase(String purchaseData, String signature) {
		try {
			// The key is decoded and parsed again on every call, so a malformed key string throws
			// here and every purchase is rejected.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			// getBytes uses the platform default charset, which on Android is UTF-8. Null purchase
			// data throws here and ends in the catch below.
			verifier.update(purchaseData.getBytes());
			// A wrong signature makes verify return false, which falls through to null just as an
			// exception does.
			if (verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
				return new Purchase(purchaseData);
			}
		} catch (Exception e) {
			// Any failure, including JSON the Purchase constructor rejects, is logged and turned
			// into null instead of propagating.
			Log.d("FX", "Purchase verification failed: " + e);
		}
		return null;
	}
}
