/*
 * Connects the game to Google sign-in, through a GoogleApiClient with the Plus API, and to in-app
 * billing, through IabHelper. All callers share the one instance from getInstance. GooglePlayInit
 * must run first, because it stores the context and activity and builds the client and progress
 * dialog that the login and billing code rely on. GooglePayInit sets up billing and caches the
 * inventory. GooglePayProduct then either consumes an owned copy of the product or launches the
 * purchase flow. A consumed purchase has its details handed to JavaForSdkInfo and its success
 * posted to mHandler, and onActivityResult clears the busy flag three seconds after each billing
 * result.
 */
package org.cocos2dx.ext;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.us.idlecrusade.R;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.util.IabHelper;
import org.cocos2dx.util.IabResult;
import org.cocos2dx.util.Inventory;
import org.cocos2dx.util.Purchase;
import org.cocos2dx.util.SkuDetails;

public class JavaForGooglePlay implements GoogleApiClient.OnConnectionFailedListener,
		GoogleApiClient.ConnectionCallbacks {
	/**
	 * Created on the first getInstance call, and every later call returns this same object, so all
	 * the fields below are shared by the whole game.
	 */
	static JavaForGooglePlay m_single = null;
	
	private Context m_Context = null;
	private Activity m_Activity = null;
	

	private View m_viewLogin = null;
	private ProgressDialog mConnectionProgressDialog = null;
	
	private GoogleApiClient mGoogleApiClient = null;
	private ConnectionResult mConnectionResult;
	private boolean mIntentInProgress;
	
	private IabHelper m_payHelper = null;
	/**
	 * Inventory cached when the setup query succeeds. GooglePayProduct reads it to find owned
	 * purchases, and the consume listener erases consumed SKUs from it.
	 */
	private Inventory queryInventory = null;
	
	/**
	 * True while an order is in progress, and GooglePayProduct refuses new orders while it is set.
	 * It is cleared right after an owned item is consumed, or by the timer that onActivityResult
	 * schedules.
	 */
	private boolean m_isSyncing = false;
	public Timer mTimer = null; // 定时任务
	
	public static JavaForGooglePlay getInstance() {
        if ( m_single == null ) {
        	m_single = new JavaForGooglePlay();
        }
        return m_single;
    }
	
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	 * handleMessage runs on that thread. Message code 11 is sent only by the consume listener
	 * after a successful consume.
	 */
	public Handler mHandler = new Handler() {
    	public void handleMessage(Message msg) {
            switch (msg.what) {
	            case 11:
	            	Log.d("**GooglePlay**", "handleMessage");
	            	// Passes the pay state, the call info and the callback for the "PayMoneny" key
	            	// to JavaForSdkInfo, in this order.
	            	JavaForSdkInfo.SetPayState(1);
	            	JavaForSdkInfo.DoRegisterCallInfo("PayMoneny", 0, "pay_success");
	            	JavaForSdkInfo.DoLuaPerformRegisterCallBack("PayMoneny", true, true);
	            	break;
	            default: break;
            }
    	}
    };
	
	
	/**
	 * Must be called before the other methods, since it stores the context and activity that the
	 * view, login and billing code read.
	 */
	public void GooglePlayInit(Context ctx,Activity act,Handler gHandler) {
		m_Context = ctx;
		m_Activity = act;
		mGoogleApiClient = new GoogleApiClient.Builder(ctx)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.build();
		// The dialog is tied to the activity: GoogleLogin shows it and onConnected dismisses it.
		mConnectionProgressDialog = new ProgressDialog(act);
	}
	
	/**
	 * Does nothing until GooglePlayInit has set m_Context. Otherwise it lays the inflated login
	 * layout over the activity's decor view and wires its button to GoogleLogin.
	 */
	public void InitGoogleView(){
		if(m_Context != null){
			  m_viewLogin = LayoutInflater.from(m_Context)
			    		.inflate(R.layout.googlelogin, null);
			  
			  ViewGroup view = (ViewGroup) m_Activity.getWindow().getDecorView();
			  view.addView(m_viewLogin);	
			  
			  Button loginButton = m_Activity.findViewById(R.id.btnGoogleLogin);  
			  loginButton.setOnClickListener(button_listener);  
			  	   
		}
	}
	
	
	private View.OnClickListener button_listener = new View.OnClickListener(){  
	    public void onClick(View v){  
	            GoogleLogin();
	    }  
	};
	
	public void GoogleLogin(){
		// The dialog is shown before connecting and is dismissed in onConnected.
		mConnectionProgressDialog.setMessage("Signing in...");
        mConnectionProgressDialog.show();
		  
		if(mGoogleApiClient != null){
	  	  	   mGoogleApiClient.connect();
	  	  }
	}
	
	
	public void GoogleLoginOut(){
		if(mGoogleApiClient != null)
		{
			// Acts only on a connected client: it clears the default account and then reconnects.
			if(mGoogleApiClient.isConnected()){
				Plus.AccountApi.clearDefaultAccount(mGoogleApiClient); 
		 	   	mGoogleApiClient.reconnect();
			}
		}
	}
	
	public void GoogleOnStart(){
		if(mGoogleApiClient != null)
		{		
			// Connects the client built by GooglePlayInit, and GoogleOnStop below disconnects it.
			mGoogleApiClient.connect();
			Log.d("Google+","GoogleOnStart"); 
		}else{
			Log.d("**GooglePlay**","创建服务单例失败,GoogleOnStart"); 
		}		
	}
	
	public void GoogleOnStop(){
 		if(mGoogleApiClient != null)
 		{
 			Log.d("Google+","GoogleOnStop");
 		  	mGoogleApiClient.disconnect();    	
 		}else{
 			Log.d("**GooglePlay**","创建服务单例失败,GoogleOnStop");
 		} 		  
 	}
	
	
	/**
	 * Expects GooglePayInit to have created m_payHelper, because it is dereferenced here without a
	 * check. Results from the purchase flow launched in GooglePayProduct arrive through this
	 * method.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("**GooglePlay**", "onActivityResult");
	    // 调用处理结果。 如果它不处理它将返回false。
        if (m_payHelper.handleActivityResult(requestCode, resultCode, data)) {
        	Log.d("**GooglePlay**", "cleared the launch flow");
        }

        // 3秒后重置处理中状态并取消定时器
        if (mTimer == null) {
        	// A timer left from an earlier call is reused, so a second task can be queued on it
        	// before the first has run.
        	mTimer = new Timer();
        }
        
        // The task first runs 3000 ms after scheduling. It clears m_isSyncing and cancels its own
        // timer, so the 1000 ms period never gives that task a second run.
        mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.d("**GooglePlay**", "Time Cancle Success");
				m_isSyncing = false;
				mTimer.cancel();
				mTimer = null;
			}
		}, 3000, 1000);
    }
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.d("Google+", "onConnectionFailed:" + result);
		// A result reported while mIntentInProgress is set is not stored.
		if (!mIntentInProgress) {
            mConnectionResult = result;
        }
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d("Google+", "onConnected"); 
		
		if (mConnectionProgressDialog.isShowing()) {
            mConnectionProgressDialog.dismiss();
        }
		
		// The login overlay is hidden and its reference dropped on the first successful
		// connection, so later connections skip this block.
		if(m_viewLogin != null){
			  m_viewLogin.setVisibility(View.VISIBLE);
			  m_viewLogin.setVisibility(View.GONE);
			  m_viewLogin = null;
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}
	
	
	//支付模块
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase){
        	// 如果我们被撤销购买返回失败。
        if (result.isFailure()) {
        	Log.d("**GooglePay**", "支付失败: " + result);
        	Toast.makeText(m_Context, "支付失败: " + result, Toast.LENGTH_LONG).show();
            return;
        }
    	
    	// 消耗已购买的商品
    	if (purchase.getSku().equals("japan_idle_1")){
    		m_payHelper.consumeAsync(purchase, mConsumeFinishedListener);
    	}else if(purchase.getSku().equals("japan_idle_2")){
    		m_payHelper.consumeAsync(purchase, mConsumeFinishedListener);
    	}else{
    		m_payHelper.consumeAsync(purchase, mConsumeFinishedListener);
    	}
    	
    	Log.d("**GooglePay**", "支付结果: " + result);
 
        }
    };
	
    
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            if (result.isSuccess()) {
            	Log.d("**GooglePay**", "消耗成功:" + result);
            	// Erasing the SKU from the cached inventory keeps GooglePayProduct from finding
            	// and consuming the same purchase again.
            	if (queryInventory != null) queryInventory.erasePurchase(purchase.getSku());
            	JavaForSdkInfo.SetPayForOrderId(purchase.getOrderId());
            	JavaForSdkInfo.SetPayExternStr1(purchase.getSignature());    	
            	// Seven fields are joined by '|' in a fixed order, for example
            	// orderId|packageName|sku|purchaseTime|purchaseState|payload|token, with no
            	// separator after the token.
            	String purchaseInfo = "";
            	purchaseInfo += purchase.getOrderId() + "|";
        		purchaseInfo += purchase.getPackageName() + "|";
        		purchaseInfo += purchase.getSku() + "|";
        		purchaseInfo += purchase.getPurchaseTime() + "|";
        		purchaseInfo += purchase.getPurchaseState() + "|";
        		purchaseInfo += purchase.getDeveloperPayload() + "|";
        		purchaseInfo += purchase.getToken();
        		Log.d("**GooglePay**", "New:" + purchaseInfo);
        		
        		JavaForSdkInfo.SetPayExternStr2(purchaseInfo);
        		
        		if(mHandler != null){
        			// The success report is posted to mHandler instead of being made here, so it
        			// runs on the handler's thread.
        			mHandler.sendEmptyMessage(11);
        		}
            }else{
            	Log.d("**GooglePay**", "消耗失败:" + result);
            	Toast.makeText(m_Context, "消耗失败:" + result, Toast.LENGTH_LONG).show();
            }
        }
    };
  
    
    /**
     * Acts only after GooglePlayInit has set m_Context, though the helper is built from the ctx
     * argument. Setup is asynchronous, and on success it starts the inventory query whose result
     * fills queryInventory.
     */
    public void GooglePayInit(Context ctx){
    	Log.d("Google Pay", "Google Pay Init");
    	if(m_Context != null){
    		//在这里添加公钥
    		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    		m_payHelper = new IabHelper(ctx, base64EncodedPublicKey);
    		
    		// Debug模式下可输出　log 
    		m_payHelper.enableDebugLogging(true);
    		
    		// 开启购买模式启动安装
        	m_payHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) 
                {
                	Log.d("Google Pay", "Setup finished.");
                	if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        Log.d("Google Pay", "Problem setting up in-app billing: " + result);
                        return;
                    }else{
                    	if (m_payHelper == null) return;
                    	
                        // 查询库
                        Log.d("Google Pay", "Setup successful. Querying inventory.");
                        m_payHelper.queryInventoryAsync(mQueryFinishedListener);
                        
                    }
                	
                }
            });
    	}
    	
    	
    	
    }
    
 // 查询库存完成的回调
    IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
        {
            // On failure queryInventory keeps its previous value, which is null unless an earlier
            // query succeeded.
            if (result.isFailure()) {
            	Log.d("**GooglePay**", "查询失败:" + result);
                return;
            }

            Log.d("**GooglePay**", "查询成功!");
            
            // 打印特定商品的详情
            SkuDetails skuDetails = inventory.getSkuDetails("japan_idle_1");
	    	if(skuDetails != null){
	    		System.out.println("skuDetails my:" + skuDetails);
	    			
	    	}
	    	queryInventory = inventory;
	    	
            Log.d("**GooglePay**", "查询完成; 接下来可以操作UI线程了.."); 
            
        }
    };

    /**
     *准备购买产品  
     */
	public void GooglePayProduct(){
		// Rejects the order with a toast when billing is not set up or another order is still in
		// progress.
		if(m_payHelper == null || m_isSyncing){
			Toast.makeText(m_Context, "Is processing orders ", Toast.LENGTH_LONG).show();
			return;
		}
    	
		m_isSyncing = true;
    	Log.d("**GooglePay**", "准备购买物品Product");
    	String product_id = JavaForSdkInfo.GetPayProductID();
    	String payload = JavaForSdkInfo.GetPayForSubject();
    	
    	// If the cached inventory holds SKU details and an owned purchase for this product, that
    	// purchase is consumed instead of bought again, and the busy flag is cleared at once.
    	if(queryInventory != null){ 
    	   SkuDetails skuDetails = queryInventory.getSkuDetails(product_id);
	    	if(skuDetails != null){
	    		Purchase  ownedPurchase = queryInventory.getPurchase(product_id);
	    		if(ownedPurchase != null){
	    			Log.d("**GooglePay**", "消耗--查询到的商品");
	    			m_payHelper.consumeAsync(ownedPurchase, mConsumeFinishedListener);
	    			m_isSyncing = false;
	    			return;
	    		}
	    	}
    	}
    	
    	// 10001 is passed as the request code and the payload from JavaForSdkInfo as the developer
    	// payload. m_isSyncing stays true until the timer started in onActivityResult clears it.
    	m_payHelper.launchPurchaseFlow(m_Activity,
            						   product_id,
            						   10001,
            						   mPurchaseFinishedListener,
            						   payload);	

    }

	
	
}
