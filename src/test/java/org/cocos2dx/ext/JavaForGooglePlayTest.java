/*
 * Robolectric tests of JavaForGooglePlay, run through AppActivity with the stub sign-in client and
 * stub billing helper in place of the services. Each test resets the singleton, the stub's paid
 * flag and the pay state, then rebuilds the activity. Results are read from connection log lines,
 * JavaForSdkInfo values, toasts and the Lua bridge log.
 */
package org.cocos2dx.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;

import com.us.idlecrusade.AppActivity;
import com.us.idlecrusade.R;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.util.IabHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JavaForGooglePlayTest {
	private ActivityController<AppActivity> app;

	@Before
	public void start() {
		// These values are static and would outlive a test; the stub's owned purchases and order
		// counter are not reset, so owned items carry over.
		JavaForGooglePlay.m_single = null;
		IabHelper.setPaid(false);
		JavaForSdkInfo.SetPayState(0);
		app = Robolectric.buildActivity(AppActivity.class).setup();
	}

	private List<String> lastConnectionLogs(int count) {
		List<String> log = ShadowLog.getLogsForTag("GoogleApiClient").stream().map(item -> item.msg)
				.collect(Collectors.toList());
		return log.subList(log.size() - count, log.size());
	}

	private View pressLogin() {
		View button = app.get().findViewById(R.id.btnGoogleLogin);
		button.performClick();
		return button;
	}

	private void buy(String productId) {
		JavaForSdkInfo.SetPayProductID(productId);
		JavaForSdkInfo.SetPayForSubject("player7");
		// Registering Lua id 42 under PayMoneny makes the result visible as a
		// "callLuaFunctionWithString 42" line in the bridge stub's log.
		JavaForSdkInfo.RegisterLuaCallBack("PayMoneny", 42);
		JavaForGooglePlay.getInstance().GooglePayProduct();
	}

	private void storeAnswers() {
		ShadowActivity activity = shadowOf(app.get());
		// Expects the purchase flow on request code 10001; the stub helper then decides the
		// outcome by its paid flag, not by RESULT_OK.
		ShadowActivity.IntentForResult flow = activity.getNextStartedActivityForResult();
		assertEquals(10001, flow.requestCode);
		activity.receiveResult(flow.intent, Activity.RESULT_OK, null);
		// Runs whatever the result handling posted to the main looper before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginButtonSignsIn() {
		View button = pressLogin();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Signing in...", shadowOf(dialog).getMessage().toString());
		// With the stub client connecting at once, the sign-in dialog is already hidden when
		// checked, and the button is gone.
		assertFalse(dialog.isShowing());
		assertEquals(View.GONE, button.getVisibility());
	}

	@Test
	public void signOutClearsTheAccountAndConnectsAgain() {
		pressLogin();
		JavaForGooglePlay.getInstance().GoogleLoginOut();
		assertEquals(List.of("default account cleared", "disconnected", "connected"), lastConnectionLogs(3));
	}

	@Test
	public void stopAndStartDisconnectAndConnect() {
		pressLogin();
		app.stop().start();
		assertEquals(List.of("disconnected", "connected"), lastConnectionLogs(2));
	}

	@Test
	public void paidPurchaseIsConsumedAndHandedToTheGame() {
		IabHelper.setPaid(true);
		buy("japan_idle_1");
		storeAnswers();
		String orderId = JavaForSdkInfo.GetPayForOrderId();
		assertTrue(orderId.startsWith("GPA."));
		assertTrue(JavaForSdkInfo.GetPayExternStr2().matches(
				"\\Q" + orderId + "\\E\\|com.us.idlecrusade\\|japan_idle_1\\|\\d+\\|0\\|player7\\|.+"));
		assertEquals(1, JavaForSdkInfo.GetPayState());
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").stream()
				.anyMatch(item -> item.msg.equals("callLuaFunctionWithString 42 pay_success")));
	}

	@Test
	public void ownedPurchaseIsConsumedWithoutAPurchaseFlow() {
		IabHelper store = new IabHelper(app.get(), "");
		// Pays for japan_idle_2 through a separate helper, so it stays owned in the stub's static
		// map after the activity is rebuilt.
		store.launchPurchaseFlow(app.get(), "japan_idle_2", 1, (result, purchase) -> { }, "player7");
		IabHelper.setPaid(true);
		shadowOf(app.get()).getNextStartedActivityForResult();
		store.handleActivityResult(1, Activity.RESULT_OK, null);
		IabHelper.setPaid(false);
		JavaForGooglePlay.m_single = null;
		app = Robolectric.buildActivity(AppActivity.class).setup();
		buy("japan_idle_2");
		// Because it is already owned, it is consumed and marked paid without a purchase flow
		// being started.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, JavaForSdkInfo.GetPayState());
		buy("japan_idle_2");
		// Once consumed, it goes through the normal purchase flow again.
		assertEquals(10001, shadowOf(app.get()).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void unpaidPurchaseFailsAndBlocksBuyingUntilThreeSecondsAfter() throws InterruptedException {
		buy("japan_idle_1");
		buy("japan_idle_1");
		// The second buy comes while the first is still pending and is refused with this toast.
		assertEquals("Is processing orders ", ShadowToast.getTextOfLatestToast());
		storeAnswers();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
		assertEquals(0, JavaForSdkInfo.GetPayState());
		buy("japan_idle_1");
		assertEquals("Is processing orders ", ShadowToast.getTextOfLatestToast());
		// 3300 ms leaves 300 ms of margin past the three-second block, after which buying opens
		// again.
		Thread.sleep(3300);
		buy("japan_idle_1");
		assertEquals(10001, shadowOf(app.get()).getNextStartedActivityForResult().requestCode);
	}
}
