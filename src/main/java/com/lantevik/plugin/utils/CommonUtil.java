/*
 * Keeps device and user identity in static fields and uses them to store flags and trial counters
 * in preferences under DES-encrypted key names. init must run first: it saves both contexts, reads
 * a device id through getIMEI, builds the DESUtil from the prefs context's package name and
 * initialises SprefUtils. getProfile decrypts a stored profile and caches its uid in userId, which
 * setLocal and getLocal append to the key, while the trial methods use deviceId alone. Setters
 * write first; all four methods return a stored value only when decrypting the key gives text
 * starting with deviceId.
 */
package com.lantevik.plugin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lantevik.plugin.trbox.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class CommonUtil {
	private static String deviceId;
	private static String userId;
	private static Context appContext;
	private static Context prefsContext;
	private static DESUtil desCipher;

	/**
	 * Falls back in order: telephony device id, then ANDROID_ID from settings, then Build.SERIAL
	 * by reflection above API 8, then the literal UNKNOWN. Each step swallows its own exceptions
	 * so the next one runs.
	 */
	public static String getIMEI(Context context) {
		String szImei = null;
		try {
			TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			szImei = TelephonyMgr.getDeviceId();
		} catch (Exception e1) {
		}
		if (szImei == null || szImei.length() == 0) {
			try {
				szImei = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			} catch (Exception e1) {
			}
		}

		if ((Build.VERSION.SDK_INT > 8) && (szImei == null || szImei.length() == 0)) {
			try {
				Field field = android.os.Build.class.getDeclaredField("SERIAL");
				field.setAccessible(true);
				szImei = (String) field.get(null);
			} catch (Exception exception) {
			}
		}

		if (szImei == null || szImei.length() == 0) {
			szImei = "UNKNOWN";
		}
		return szImei;
	}
	
	/**
	 * Finds a drawable id by field name through reflection; an unknown name prints the exception
	 * and returns 0.
	 */
	public static int getItemImageId(Context context, String strItemName){
		int id = 0;
		try {
			Field field = R.drawable.class.getDeclaredField(strItemName);
			field.setAccessible(true);
			id = field.getInt(R.drawable.class);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return id;
	}

	public static boolean getLocal(String key_without_shard) {
		boolean isTrue = false;
		try {
			// userId stays null until getProfile runs, and string concatenation then inserts the
			// text null, which gives a different key.
			String key_full = desCipher.encrypt(deviceId + key_without_shard + userId);
			if (desCipher.decrypt(key_full).startsWith(deviceId)) {
				isTrue = SprefUtils.getBool(key_full, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isTrue;
	}

	public static String getProfile() {
		String userId = "";
		try {
			SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("security", Activity.MODE_PRIVATE);

			// The stored value is decrypted and parsed as JSON, and a profile object's uid
			// replaces it. Without a profile key, the decrypted text itself becomes the user id.
			String security_value = sharedPreferences.getString("profile", "");

			if (!TextUtils.isEmpty(security_value)) {
				userId = desCipher.decrypt(security_value);
			}
			else{
				userId = "";
			}
			if(!TextUtils.isEmpty(userId)){
				JSONObject json = new JSONObject(userId);
				if(json.has("profile")){
					json = json.getJSONObject("profile");
					userId = json.getString("uid");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Whatever userId holds when an exception stops the steps above is still cached and
		// returned.
		CommonUtil.userId = userId;
		return userId;
	}

	public static int getTrialValue(String key_without_shard, int default_var) {
		int trialValue = default_var;
		try {
			// Trial keys leave out userId, so every user on the device shares the same counts.
			String key_full = desCipher.encrypt(deviceId + key_without_shard);
			if (desCipher.decrypt(key_full).startsWith(deviceId)) {
				trialValue = SprefUtils.getInt(key_full, default_var);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trialValue;
	}

	public static void init(Context appContext, Context prefsContext, String prefFileName) {
		CommonUtil.appContext = appContext;
		CommonUtil.prefsContext = prefsContext;
		deviceId = getIMEI(CommonUtil.appContext);
		desCipher = new DESUtil(CommonUtil.prefsContext.getPackageName());

		SprefUtils.init(prefsContext, prefFileName);

	}

	/**
	 * 检查网络状态
	 */
	public static boolean isNetworkConnected(Context context) {
		// A network that is still connecting counts as connected; no active network gives false.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return (info != null && info.isConnectedOrConnecting());
	}

	public static boolean setLocal(String key_without_shard) {
		boolean isTrue = false;
		try {
			String key_full = desCipher.encrypt(deviceId + key_without_shard + userId);
			// Writes true before the check, then returns the read-back value, or false if the
			// decrypted key does not start with deviceId.
			SprefUtils.putBool(key_full, true);
			if (desCipher.decrypt(key_full).startsWith(deviceId)) {
				isTrue = SprefUtils.getBool(key_full, false);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return isTrue;
	}

	public static int setTrialValue(String key_without_shard, int value) {
		int trialValue = 0;
		try {
			String key_full = desCipher.encrypt(deviceId + key_without_shard);
			SprefUtils.putInt(key_full, value);
			if (desCipher.decrypt(key_full).startsWith(deviceId)) {
				// Returns the value read back, or 0 when the key check fails.
				trialValue = SprefUtils.getInt(key_full, 0);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return trialValue;
	}

}
