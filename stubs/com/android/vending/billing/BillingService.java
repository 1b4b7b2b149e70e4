package com.android.vending.billing;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Store's in-app billing service. It answers unpaid: nothing is owned until a
 * test's own call to own() says so. It cannot sign with Play Store's key, so purchases it lists
 * carry no signature.
 */
public class BillingService {
	public static final String ITEM_ID = "ITEM_ID";
	private static final Map<String, JSONObject> sOwned = new LinkedHashMap<>();

	/** Records a purchase of sku by packageName, as the store would after payment; tests only. */
	public static String own(String packageName, String sku) throws JSONException {
		JSONObject purchase = new JSONObject().put("packageName", packageName).put("productId", sku)
				.put("purchaseToken", UUID.randomUUID().toString());
		sOwned.put(sku, purchase);
		return purchase.toString();
	}

	/** In-app items are served; subscriptions are not. */
	public boolean isBillingSupported(String itemType) {
		return itemType.equals("inapp");
	}

	public Intent getBuyIntent(String packageName, String sku, String developerPayload) {
		return new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
				.putExtra(ITEM_ID, sku).putExtra("DEVELOPER_PAYLOAD", developerPayload);
	}

	/** Answers the purchase data of each owned item of packageName, with its (empty) signature. */
	public Map<String, String> getPurchases(String packageName) {
		Map<String, String> purchases = new LinkedHashMap<>();
		for (JSONObject purchase : sOwned.values()) {
			if (packageName.equals(purchase.optString("packageName"))) {
				purchases.put(purchase.toString(), "");
			}
		}
		return purchases;
	}

	/** Answers whether an owned purchase had that token; it is owned no more. */
	public boolean consumePurchase(String packageName, String purchaseToken) {
		for (JSONObject purchase : sOwned.values()) {
			if (purchase.optString("packageName").equals(packageName)
					&& purchase.optString("purchaseToken").equals(purchaseToken)) {
				return sOwned.values().remove(purchase);
			}
		}
		return false;
	}
}
