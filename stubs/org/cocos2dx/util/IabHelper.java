// Stand-in for Google Play's in-app billing helper (a billing service, not here). The store answers
// unpaid unless a test's own call to setPaid(true) says the buyer paid; a paid purchase is owned
// until it is consumed.
package org.cocos2dx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static boolean paid = false;
	private static int orders = 0;
	private static final HashMap<String, Purchase> owned = new HashMap<String, Purchase>();

	private final Context context;
	private int requestCode;
	private String sku;
	private String payload;
	private OnIabPurchaseFinishedListener pending;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		context = ctx;
	}

	public void enableDebugLogging(boolean enable) {
	}

	/**
	 * The stub answers at once on the calling thread. The billing helper instead binds to the
	 * store service and queries inventory on a background thread.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		for (Purchase purchase : owned.values()) {
			inventory.add(purchase);
		}
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		this.sku = sku;
		this.requestCode = requestCode;
		this.payload = extraData;
		pending = listener;
		act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE"), requestCode);
	}

	/**
	 * The stub ignores resultCode and data and decides by the static paid flag alone. The billing
	 * helper reads the purchase from data and checks its signature against the public key.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (pending == null || requestCode != this.requestCode) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = pending;
		pending = null;
		if (!paid) {
			listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
			return true;
		}
		Purchase purchase = new Purchase(sku, "GPA." + (++orders), context.getPackageName(), payload);
		owned.put(sku, purchase);
		listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (owned.remove(purchase.getSku(), purchase)) {
			listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
		} else {
			listener.onConsumeFinished(purchase, new IabResult(8, "Item not owned: " + purchase.getSku()));
		}
	}
}
