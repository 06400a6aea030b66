// Stand-in for Google Play services' Plus sign-in API (not served here).
package com.google.android.gms.plus;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Plus {
	public static final String API = "Plus.API";
	public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";

	public static class AccountApi {
		public static void clearDefaultAccount(GoogleApiClient client) {
			Log.d("GoogleApiClient", "default account cleared");
		}
	}
}
