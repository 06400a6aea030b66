// Replacement for TalkingData's game analytics SDK (a jar no registry here serves): the player's
// account, each field recorded in the log as it is set.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	public enum AccountType {
		ANONYMOUS, SINA_WEIBO, QQ, QQ_WEIBO, ND91, TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8, TYPE9, TYPE10
	}

	public enum Gender {
		UNKNOW, MALE, FEMALE
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TDGAAccount account = new TDGAAccount(accountId);
		account.record("setAccount", accountId);
		return account;
	}

	private void record(String field, Object value) {
		Log.i(TalkingDataGA.TAG, "account " + accountId + " " + field + " " + value);
	}

	public void setAccountType(AccountType type) {
		record("accountType", type);
	}

	public void setAccountName(String accountName) {
		record("accountName", accountName);
	}

	public void setLevel(int level) {
		record("level", level);
	}

	public void setGender(Gender gender) {
		record("gender", gender);
	}

	public void setAge(int age) {
		record("age", age);
	}

	public void setGameServer(String gameServer) {
		record("gameServer", gameServer);
	}
}
