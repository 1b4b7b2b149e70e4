/*
 * Drives AltebexLib's purchases both through the activity's result path and by calling its
 * listener fields directly. It then checks the callbacks NativeGame recorded and the products
 * BillingService still holds as owned.
 */
package com.altebex.AltebexLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.BillingService;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class BillingTest extends GameTest {
	private static final String REMOVE_ADS = "com.asuragame.onetapquest.removeads";
	private static final IabResult SUCCESS = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success");

	private ShadowActivity.IntentForResult purchaseScreen() {
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private boolean owned(String sku) {
		// Looks for the SKU in the text of the whole owned map, so this is a substring check over
		// every entry.
		return new BillingService().getPurchases(activity.getPackageName()).toString().contains(sku);
	}

	@Test
	public void buyItemFailsWhenCancelledOrUnsigned() throws Exception {
		AltebexLib.BuyIAPItem("gem");
		ShadowActivity.IntentForResult screen = purchaseScreen();
		assertEquals("gem", screen.intent.getStringExtra(BillingService.ITEM_ID));
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);

		AltebexLib.BuyIAPItem("gem");
		Intent unsigned = new Intent().putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, BillingService.own(activity.getPackageName(), "gem"))
				.putExtra(IabHelper.RESPONSE_INAPP_SIGNATURE, "c2lnbmVk");
		shadowOf(activity).receiveResult(purchaseScreen().intent, Activity.RESULT_OK, unsigned);
		// Both the cancel and the purchase with a signature that does not verify are expected to
		// give code 16 with an empty message.
		assertEquals(List.of("16:", "16:"), idle());
	}

	@Test
	public void verifiedPurchaseIsConsumedExceptRemoveAds() throws Exception {
		AltebexLib.getInstance().BuyRemoveAds();
		assertEquals(REMOVE_ADS, purchaseScreen().intent.getStringExtra(BillingService.ITEM_ID));

		AltebexLib lib = AltebexLib.getInstance();
		// Calls the listener directly, skipping the purchase screen. A coins purchase is expected
		// to report 15 with its SKU and then to be consumed, so it is no longer owned.
		lib.mPurchaseFinishedListener.onIabPurchaseFinished(SUCCESS, new Purchase(BillingService.own(activity.getPackageName(), "coins")));
		assertEquals(List.of("15:coins"), idle());
		assertTrue(!owned("coins"));

		lib.mPurchaseFinishedListener.onIabPurchaseFinished(SUCCESS, new Purchase("{productId:'stars',purchaseToken:'t'}"));
		// A purchase never recorded as owned adds no callback, so the list still holds only the
		// coins entry.
		assertEquals(1, idle().size());

		lib.mPurchaseFinishedListener.onIabPurchaseFinished(SUCCESS, new Purchase(BillingService.own(activity.getPackageName(), REMOVE_ADS)));
		// Remove-ads is reported like coins but stays owned afterwards.
		assertEquals(List.of("15:coins", "15:" + REMOVE_ADS), idle());
		assertTrue(owned(REMOVE_ADS));

		lib.onDestroy();
		lib.mPurchaseFinishedListener.onIabPurchaseFinished(SUCCESS, new Purchase(BillingService.own(activity.getPackageName(), "coins")));
		// After onDestroy the listener can still be called but adds no callback.
		assertEquals(2, idle().size());
	}

	@Test
	public void queryReportsOnlyAVerifiedRemoveAds() throws Exception {
		BillingService.own(activity.getPackageName(), REMOVE_ADS);
		AltebexLib.QuerryIAPList();
		// Per the test name, only a verified remove-ads is reported, and this query adds no
		// callback, while the same purchase handed straight to the inventory listener below does.
		assertTrue(idle().isEmpty());

		Inventory inventory = new Inventory();
		inventory.addPurchase(new Purchase(BillingService.own(activity.getPackageName(), REMOVE_ADS)));
		AltebexLib.getInstance().mGotInventoryListener.onQueryInventoryFinished(SUCCESS, inventory);
		assertEquals(List.of("15:" + REMOVE_ADS), idle());
	}
}
