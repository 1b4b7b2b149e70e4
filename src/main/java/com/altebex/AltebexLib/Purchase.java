/*
 * Parses the JSON once and keeps only productId as the SKU and purchaseToken as the token;
 * optString turns a missing field into an empty string, so only text that is not a JSON object
 * throws.
 */
package com.altebex.AltebexLib;

import org.json.JSONException;
import org.json.JSONObject;

/** One in-app purchase, read from the store's purchase data. */
public class Purchase {
	private final String mSku;
	private final String mToken;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		mSku = json.optString("productId");
		mToken = json.optString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
