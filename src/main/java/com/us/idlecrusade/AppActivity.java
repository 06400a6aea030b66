/*
 * Forwards the activity's lifecycle to the one shared JavaForGooglePlay instance. It makes three
 * setup calls in onCreate, then calls GoogleOnStart, GoogleOnStop and onActivityResult as each of
 * those steps occurs.
 */
package com.us.idlecrusade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.ext.JavaForGooglePlay;

public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JavaForGooglePlay google = JavaForGooglePlay.getInstance();
		google.GooglePlayInit(this, this, null);
		google.InitGoogleView();
		google.GooglePayInit(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		JavaForGooglePlay.getInstance().GoogleOnStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		JavaForGooglePlay.getInstance().GoogleOnStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of activities started for a result must reach the singleton. The tests finish a
		// purchase only after the flow launched with request code 10001 answers here.
		JavaForGooglePlay.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
