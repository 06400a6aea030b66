// Stand-in for Google Play's in-app billing helper (a billing service, not here): the purchases owned
// and not yet consumed, with their SkuDetails.
package org.cocos2dx.util;

import java.util.HashMap;

public class Inventory {
	private final HashMap<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
	private final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	void add(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
		skuDetails.put(purchase.getSku(), new SkuDetails(purchase.getSku()));
	}

	public SkuDetails getSkuDetails(String sku) {
		return skuDetails.get(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public void erasePurchase(String sku) {
		purchases.remove(sku);
	}
}
