// Replacement for TalkingData's game analytics SDK (a jar no registry here serves): records each
// call with its values in the log under the tag TAG.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
	public static final String TAG = "TalkingDataGA";

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		Log.i(TAG, "onEvent " + eventId + " " + eventData);
	}
}
