// Stand-in for Google Play's in-app billing helper (a billing service, not here): a paid purchase,
// unsigned, as no store key is here.
package org.cocos2dx.util;

import java.util.UUID;

public class Purchase {
	private final String sku;
	private final String orderId;
	private final String packageName;
	private final String developerPayload;
	private final long purchaseTime = System.currentTimeMillis();
	private final String token = UUID.randomUUID().toString();

	Purchase(String sku, String orderId, String packageName, String developerPayload) {
		this.sku = sku;
		this.orderId = orderId;
		this.packageName = packageName;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPackageName() {
		return packageName;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public int getPurchaseState() {
		return 0;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	public String getSignature() {
		return "";
	}
}
