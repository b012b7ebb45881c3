// Stand-in for the host app's account provider (sign-in, not rebuilt), registered for PluginEntry.AUTHORITY:
// a guest account with a token made when the class loads, and this device's model and SDK.
package com.lantevik.plugin.stubs;

import android.os.Build;
import android.os.Bundle;

import com.lantevik.plugin.center.PluginEntry;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountProvider extends CallOnlyProvider {
    public static final String ACCOUNT_NAME = "guest";
    public static final String TOKEN = UUID.randomUUID().toString();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle reply = new Bundle();
        if (PluginEntry.ACTION_ACCOUNT_INFO.equals(method)) {
            reply.putString(PluginEntry.TOKEN, TOKEN);
            reply.putString(PluginEntry.ACCOUNTNAME, ACCOUNT_NAME);
        } else if (PluginEntry.ACTION_DEVICE_INFO.equals(method)) {
            try {
                JSONObject device = new JSONObject();
                device.put("model", Build.MODEL);
                device.put("sdk", Build.VERSION.SDK_INT);
                reply.putString(PluginEntry.DEVICEINFO, device.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return reply;
    }
}
