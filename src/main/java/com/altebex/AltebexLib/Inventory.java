/*
 * Keeps at most one purchase per SKU, so adding a second with the same SKU replaces the first, and
 * getPurchase returns null for a SKU never added.
 */
package com.altebex.AltebexLib;

import java.util.HashMap;
import java.util.Map;

/** The purchases a user owns, by SKU. */
public class Inventory {
	private final Map<String, Purchase> mPurchases = new HashMap<>();

	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}

	void addPurchase(Purchase purchase) {
		mPurchases.put(purchase.getSku(), purchase);
	}
}
