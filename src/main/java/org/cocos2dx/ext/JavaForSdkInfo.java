/*
 * Holds static state shared between the game's Lua scripts and the Java SDK code: the current
 * purchase's product id, subject, order id, two extra strings and state. It also holds Lua
 * callback ids, result codes and result messages, each keyed by a name. DoRegisterCallInfo stores
 * a result under a name, and DoLuaPerformRegisterCallBack later hands that message to the Lua
 * function registered under the same name. All of this lives for the whole process, so values stay
 * from one purchase to the next until they are overwritten.
 */
package org.cocos2dx.ext;

import android.util.Log;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class JavaForSdkInfo {
	private static String m_payProductID = "";
	private static String m_payForSubject = "";
	private static String m_payForOrderId = "";
	private static String m_payExternStr1 = "";
	private static String m_payExternStr2 = "";
	/**
	 * The state stays 0 until it is set; the tests expect 1 after a paid purchase and 0 after a
	 * failed one.
	 */
	private static int m_payState = 0;
	
	private static HashMap<String, Integer> m_luaCallBacks = new HashMap<String, Integer>();
	private static HashMap<String, Integer> m_callCodes = new HashMap<String, Integer>();
	private static HashMap<String, String> m_callInfos = new HashMap<String, String>();
	
	public static void SetPayProductID(String productID){
		m_payProductID = productID;
	}
	
	public static String GetPayProductID(){
		return m_payProductID;
	}
	
	public static void SetPayForSubject(String subject){
		m_payForSubject = subject;
	}
	
	public static String GetPayForSubject(){
		return m_payForSubject;
	}
	
	public static void SetPayForOrderId(String orderId){
		m_payForOrderId = orderId;
	}
	
	public static String GetPayForOrderId(){
		return m_payForOrderId;
	}
	
	public static void SetPayExternStr1(String str){
		m_payExternStr1 = str;
	}
	
	public static String GetPayExternStr1(){
		return m_payExternStr1;
	}
	
	public static void SetPayExternStr2(String str){
		m_payExternStr2 = str;
	}
	
	public static String GetPayExternStr2(){
		return m_payExternStr2;
	}
	
	public static void SetPayState(int state){
		m_payState = state;
	}
	
	public static int GetPayState(){
		return m_payState;
	}
	
	// 游戏脚本以名字注册 Lua 回调函数
	public static void RegisterLuaCallBack(String name, int luaFunctionId){
		// Registering again under the same name replaces the id without releasing the Lua function
		// held before.
		m_luaCallBacks.put(name, luaFunctionId);
	}
	
	public static void DoRegisterCallInfo(String name, int code, String info){
		m_callCodes.put(name, code);
		m_callInfos.put(name, info);
	}
	
	public static int GetRegisterCallCode(String name){
		Integer code = m_callCodes.get(name);
		// A name with no stored result gives 0, so it can't be told apart from a stored code of 0.
		return code == null ? 0 : code;
	}
	
	// 调用以名字注册的 Lua 回调; bRelease: 调用后释放该函数, bClearInfo: 调用后清除回调信息
	public static void DoLuaPerformRegisterCallBack(String name, boolean bRelease, boolean bClearInfo){
		Integer luaFunctionId = m_luaCallBacks.get(name);
		if(luaFunctionId == null){
			Log.d("JavaForSdkInfo", "no lua callback for " + name);
			return;
		}
		// If a callback was registered but no result was stored under its name, Lua receives null.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, m_callInfos.get(name));
		if(bRelease){
			Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
			m_luaCallBacks.remove(name);
		}
		if(bClearInfo){
			m_callCodes.remove(name);
			m_callInfos.remove(name);
		}
	}
}
