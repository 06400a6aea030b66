/*
 * Checks with Robolectric that a newly created AppActivity shows the Google login button labelled
 * "Sign in with Google".
 */
package com.us.idlecrusade;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startsWithTheLoginViewOverTheGame() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		Button button = activity.findViewById(R.id.btnGoogleLogin);
		assertEquals("Sign in with Google", button.getText().toString());
	}
}
