/*
 * Robolectric tests of JavaForTalkingData, read back through the stub SDK, which logs each call
 * under TalkingDataGA.TAG. They fix three rules. Account setters act only once an account is set.
 * Int account types and genders map to enum values. onEvent turns alternating key and value
 * arguments into a map.
 */
package org.cocos2dx.ext;

import static org.junit.Assert.assertEquals;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JavaForTalkingDataTest {
	private List<String> reported() {
		return ShadowLog.getLogsForTag(TalkingDataGA.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void reportsTheAccount() {
		JavaForTalkingData.setAccount("p1");
		JavaForTalkingData.setAccountType(2);
		JavaForTalkingData.setAccountName("Ann");
		JavaForTalkingData.setLevel(7);
		JavaForTalkingData.setGender(1);
		JavaForTalkingData.setAge(30);
		JavaForTalkingData.setGameServer("s1");
		// Type 2 is the third AccountType value, QQ, and gender 1 is the second Gender value,
		// MALE.
		assertEquals(List.of("account p1 setAccount p1", "account p1 accountType QQ", "account p1 accountName Ann",
				"account p1 level 7", "account p1 gender MALE", "account p1 age 30", "account p1 gameServer s1"), reported());
	}

	@Test
	public void reportsMoney() {
		JavaForTalkingData.onChargeRequest("o1", "gems", 0.99, "USD", 100, "GooglePlay");
		JavaForTalkingData.onChargeSuccess("o1");
		JavaForTalkingData.onReward(5, "login");
		// The amounts reach the SDK as doubles, so 100 and 5 print as 100.0 and 5.0.
		assertEquals(List.of("onChargeRequest o1 gems 0.99 USD 100.0 GooglePlay", "onChargeSuccess o1",
				"onReward 5.0 login"), reported());
	}

	@Test
	public void reportsItems() {
		JavaForTalkingData.onPurchase("sword", 2, 50);
		JavaForTalkingData.onUse("sword", 1);
		assertEquals(List.of("onPurchase sword 2 50.0", "onUse sword 1"), reported());
	}

	@Test
	public void reportsMissions() {
		JavaForTalkingData.onBegin("m1");
		JavaForTalkingData.onCompleted("m1");
		JavaForTalkingData.onFailed("m2", "boss");
		assertEquals(List.of("onBegin m1", "onCompleted m1", "onFailed m2 boss"), reported());
	}

	@Test
	public void reportsACustomEvent() {
		JavaForTalkingData.onEvent("shop", "tab", "gems", "from", "menu");
		// Arguments after the event id pair up as a key followed by its value, and the map keeps
		// them in that order.
		assertEquals(List.of("onEvent shop {tab=gems, from=menu}"), reported());
	}

	@Test
	public void leavesOutNullAndEmptyEventKeys() {
		JavaForTalkingData.onEvent("a", null, "x", "k", "v");
		JavaForTalkingData.onEvent("b", "", "x", null, "y");
		// A pair whose key is null or empty is dropped with its value, so event b keeps neither of
		// its pairs and logs an empty map.
		assertEquals(List.of("onEvent a {k=v}", "onEvent b {}"), reported());
	}

	@Test
	public void mapsAccountTypesAndGenders() {
		JavaForTalkingData.setAccount("p2");
		List<String> expected = new ArrayList<String>();
		expected.add("account p2 setAccount p2");
		for (int type = 0; type <= 15; type++) {
			JavaForTalkingData.setAccountType(type);
			if (type < 15) {
				// Types 0 to 14 index the 15 enum values in order; 15 lies past the end and logs
				// nothing.
				expected.add("account p2 accountType " + TDGAAccount.AccountType.values()[type]);
			}
		}
		for (int gender = 0; gender <= 3; gender++) {
			JavaForTalkingData.setGender(gender);
		}
		// Genders 1 and 2 give MALE and FEMALE, while 0 and the out-of-range 3 both give UNKNOW.
		expected.addAll(List.of("account p2 gender UNKNOW", "account p2 gender MALE", "account p2 gender FEMALE",
				"account p2 gender UNKNOW"));
		assertEquals(expected, reported());
	}

	@Test
	public void ignoresAccountCallsBeforeAnAccountIsSet() {
		// With no current account, every account setter returns without reporting anything.
		JavaForTalkingData.mAccount = null;
		JavaForTalkingData.setAccountType(1);
		JavaForTalkingData.setAccountName("Ann");
		JavaForTalkingData.setLevel(3);
		JavaForTalkingData.setGender(2);
		JavaForTalkingData.setAge(20);
		JavaForTalkingData.setGameServer("s1");
		assertEquals(List.of(), reported());
	}
}
