// Stand-in for Google Play's in-app billing helper (a billing service, not here): a product's details.
package org.cocos2dx.util;

public class SkuDetails {
	private final String sku;

	SkuDetails(String sku) {
		this.sku = sku;
	}

	public String toString() {
		return "SkuDetails:" + sku;
	}
}
