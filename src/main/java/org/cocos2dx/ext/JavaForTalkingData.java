/*
 * Exposes TalkingData game-analytics calls as static methods: the player account, charges and
 * virtual currency, item purchase and use, mission progress, and custom events. setAccount must
 * come first, because every account setter silently does nothing while mAccount is null.
 * Account-type and gender integer codes are mapped to the SDK enums here, and the other methods
 * pass their arguments straight through.
 */
package org.cocos2dx.ext;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class JavaForTalkingData {
	/**
	 * Set by setAccount and read by every account setter, and each call to setAccount replaces it.
	 */
	static TDGAAccount mAccount = null;
	
	public static void setAccount(String pStrText){
		mAccount = TDGAAccount.setAccount(pStrText);
	}
	
	public static void setAccountType(int nType){
		if( mAccount != null )
		{
			// Codes 0 to 14 map in order to the enum values. For example, 5 gives TYPE1 and 14
			// gives TYPE10. Any other code leaves the type unchanged.
			switch ( nType ) 
			{
				case 0:
					mAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
					break;
				case 1:
					mAccount.setAccountType(TDGAAccount.AccountType.SINA_WEIBO);
					break;
				case 2:
					mAccount.setAccountType(TDGAAccount.AccountType.QQ);
					break;
				case 3:
					mAccount.setAccountType(TDGAAccount.AccountType.QQ_WEIBO);
					break;
				case 4:
					mAccount.setAccountType(TDGAAccount.AccountType.ND91);
					break;
				case 5:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE1);
					break;
				case 6:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE2);
					break;
				case 7:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE3);
					break;
				case 8:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE4);
					break;
				case 9:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE5);
					break;
				case 10:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE6);
					break;
				case 11:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE7);
					break;
				case 12:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE8);
					break;
				case 13:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE9);
					break;
				case 14:
					mAccount.setAccountType(TDGAAccount.AccountType.TYPE10);
					break;
				default:
					break;
			}
		}
	}
	
	public static void setAccountName(String accountName){
		if(mAccount != null)
		{
			mAccount.setAccountName(accountName);
		}
	}
	
	/**
	 * Like the other account setters, this call is ignored until setAccount has run, and the value
	 * is passed on without a range check.
	 */
	public static void setLevel(int level){
		if(mAccount != null)
		{
			mAccount.setLevel(level);
		}
	}
	
	public static void setGender(int gender){
		if(mAccount != null)
		{
			// Only 1 and 2 are recognised, so 0, negatives and any other value are reported as
			// UNKNOW.
			switch(gender)
			{
			case 1:
				mAccount.setGender(TDGAAccount.Gender.MALE);
				break;
			case 2:
				mAccount.setGender(TDGAAccount.Gender.FEMALE);
				break;
			default:
				mAccount.setGender(TDGAAccount.Gender.UNKNOW);
				break;
			}
			
		}
	}
	
	public static void setAge(int age){
		if(mAccount != null)
		{
			mAccount.setAge(age);
		}
	}
	
	public static void setGameServer(String gameServer){
		if(mAccount != null)
		{
		mAccount.setGameServer(gameServer);
		}
	}
	
	/**
        * 购买请求
        * @param orderId
        * @param iapId
        * @param currencyAmount
        * @param currencyType
        * @param virtualCurrencyAmount
        * @param paymentType
        */
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType )
	{
		// Arguments are passed through unchanged, with no null or range checks, as in the other
		// event methods below.
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}
	
	/**
        * 充值成功
        * 
        * @param orderId
        * 订单名
        */
	public static void onChargeSuccess(String orderId)
	{
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}
	
	/**
        * 虚拟币获得
        * 
        * @param virtualCurrencyAmount
        * 虚拟币数量
        * @param reason
        * 原因
        */
	public static void onReward(double virtualCurrencyAmount, String reason)
	{
		TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
	}
	
	/**
        * 购买道具
        * 
        * @param item
        * 道具名称
        * @param itemNumber
        * 道具数量
        * @param priceInVirtualCurrency
        * 虚拟币价格
        */
	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency)
	{
		// Arguments reach the item API unchanged, and no check is made that itemNumber is
		// positive.
		TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
	}
	
	/**
        * 使用道具
        * 
        * @param item
        * 道具名称
        * @param itemNumber
        * 道具数量
        */
	public static void onUse(String item, int itemNumber)
	{
		TDGAItem.onUse(item, itemNumber);
	}
	
	/**
        * 关卡开始
        * 
        * @param missionId
        * 任务ID
        */
	public static void onBegin(String missionId)
	{
		// Mission events take the missionId exactly as given, and no validation happens here.
		TDGAMission.onBegin(missionId);
	}
	
	/**
        * 关卡完成
        * 
        * @param missionId
        * 任务ID
        */
	public static void onCompleted(String missionId)
	{
		TDGAMission.onCompleted(missionId);
	}
	
	/**
        * 关卡失败
        * 
        * @param missionId
        * 任务ID
        * @param cause
        * 失败原因
        */		
	public static void onFailed(String missionId, String cause)
	{
		TDGAMission.onFailed(missionId, cause);
	}
		
	/**
        * 自定义事件
        * @param eventDesc
        * 事件描述
        * @param customeKey1
        * 附加的key1
        * @param customeValue1
        * 附加的value1
        * @param customeKey2
        * 附加的key2
        * @param customeValue2
        * 附加的value2
        */
	public static void onEvent(String eventDesc, String customeKey1, String customeValue1, String customeKey2, String customeValue2)
	{
		// Each key is added only when it is non-null and non-empty, while its value may be null,
		// and if both keys are equal the second value replaces the first. For example,
		// ("level","3") with ("","x") gives {level=3}, and two empty keys give an empty map.
		Map<String, Object> kv = new HashMap<String, Object>();
		if (customeKey1 != null && !customeKey1.isEmpty()) {
			kv.put(customeKey1, customeValue1);
		}
		if (customeKey2 != null && !customeKey2.isEmpty()) {
			kv.put(customeKey2, customeValue2);
		}
			
		
		// The map is always passed, even when it is empty.
		TalkingDataGA.onEvent(eventDesc, kv);
	}
	
}
