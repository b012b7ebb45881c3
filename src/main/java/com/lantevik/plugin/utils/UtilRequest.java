/*
 * Gathers caller, device and account details into org.json objects, drawing device data from /proc
 * files, Android system services, the hidden SystemProperties class through reflection and the
 * Google Services content provider. getDeviceInfo calls most private helpers in a fixed order. Its
 * kernel, memory and CPU readings all pass through readProcInfoToMap, which either collects every
 * "key: value" line or, when the map already holds keys, fills only those keys through
 * putMatchingValue. getCallerInfo reads static fields of PluginEntry, so targetContext there must
 * be set before it runs. Most helpers catch their own exceptions and return null, "0", "none" or
 * "UNKNOWN" in place of a value.
 */
package com.lantevik.plugin.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lantevik.plugin.center.PluginEntry;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilRequest {
    /**
     * Returns null rather than a partial object if any step throws, for example when targetContext
     * is null or the package lookup fails. The context argument is not read.
     */
    public static JSONObject getCallerInfo(Context context) {
        JSONObject callerInfo = null;
        try {
            callerInfo = new JSONObject();
            callerInfo.put("id", "gg_toolbox");
            callerInfo.put("pkgName", PluginEntry.toolboxPkgName);
            callerInfo.put("verCode", PluginEntry.toolboxVerCode);
            callerInfo.put("gamePkgName", PluginEntry.targetContext.getPackageName());
            callerInfo.put("gameVerCode", PluginEntry.targetContext.getPackageManager().getPackageInfo(PluginEntry.targetContext.getPackageName(), 0).versionCode);
            callerInfo.put("channel", "");
        } catch (Exception e) {
            callerInfo = null;
        }
        return callerInfo;
    }

    /**
     * Fields are added in order, and the first exception stops the rest. A null kernel string
     * leaves only the fields put before that step. A device without a Bluetooth adapter has no
     * bluetooth_mac.
     */
    public static synchronized JSONObject getDeviceInfo(Context context){
        // Read before the try block. A null result makes the toLowerCase call below throw, which
        // is where the field list stops.
        String linuxversion = getKernelVersion();
        // Fetched once here and used near the end for the imei/sv, imsi and iccid fields.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject deviceinfo = new JSONObject();
        try {
            deviceinfo.put("currentAndroidId" , SystemInfo.getAndroidId(context));
            SystemInfo.getAndroidId(context);
            deviceinfo.put("MemTotal", getMemTotal());
            // Trace: "Linux version 4.14.116-perf (builder@host) ..." is lowercased and cut at "("
            // to give "linux version 4.14.116-perf ". The split on "version" leaves "
            // 4.14.116-perf ", and the cut at "-" gives " 4.14.116", which is trimmed to
            // "4.14.116". Without a "(" the whole lowercased text is stored.
            String temp = linuxversion.toLowerCase();
            if (temp.contains("(")) {
                String[] temps1 = temp.split("\\(");
                temp = temps1[0];
                if (temp.contains("version")) {
                    String[] temps2 = temp.split("version");
                    temp = temps2[1];
                    if (temp.contains("-")) {
                        String[] temps3 = temp.split("-");
                        temp = temps3[0];
                    }
                }
            }
            deviceinfo.put("linuxversion", temp.trim());
            deviceinfo.put("linuxversion_desc", linuxversion);
            deviceinfo.put("cpuinfo", getCpuInfo());
            // getSystemProperties throws checked reflection exceptions. Any of them lands in the
            // catch below and ends the remaining fields.
            deviceinfo.put("prop", getSystemProperties());
            deviceinfo.put("imei", getDeviceIdentifier(context));
            getDeviceIdentifier(context);
            deviceinfo.put("macAddr", getWifiMacAddress(context));
            deviceinfo.put("androidId", getSecureAndroidId(context));
            deviceinfo.put("networkType", getNetWorkType(context));
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            deviceinfo.put("bluetooth_mac", bluetoothAdapter == null ? null : bluetoothAdapter.getAddress());
            // These TelephonyManager getters may throw SecurityException when the app lacks the
            // needed phone permission, which stops the object at this point.
            String imeisv = telephonyManager.getDeviceSoftwareVersion();
            deviceinfo.put("imei/sv", imeisv);
            String imsi = telephonyManager.getSubscriberId();
            deviceinfo.put("imsi", imsi);
            String iccid = telephonyManager.getSimSerialNumber();
            deviceinfo.put("iccid", iccid);
            String gsf_id = getGsfId(context);
            deviceinfo.put("gsf_id", gsf_id);
        } catch (Exception e) {
            // Exceptions are only printed, so the caller always gets a non-null JSONObject,
            // possibly only partly filled.
            e.printStackTrace();
        }
        return deviceinfo;
    }

    /**
     * Always holds empty account and supplier strings. The context is not read, and the catch only
     * matters if put throws.
     */
    public static JSONObject getAccountInfo(Context context) {
        JSONObject accountInfo = null;
        try {
            accountInfo = new JSONObject();
            accountInfo.put("account", "");
            accountInfo.put("supplier", "");
        } catch (Exception e) {
            accountInfo = null;
        }
        return accountInfo;
    }

    /**
     * Gives "none" when there is no active network or it is not connected. Otherwise it gives
     * "wifi" for Wi-Fi and the subtype name, such as "LTE", for mobile. Any other connected type,
     * such as ethernet, also stays "none".
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        String typeStr = "none";
        boolean connected;
        if (networkInfo == null) {
            connected = false;
        } else {
            connected = networkInfo.isConnected();
        }
        if (connected) {
            String typeName = networkInfo.getTypeName();
            if ("WIFI".equalsIgnoreCase(typeName)) {
               typeStr = "wifi";
            } else if ("MOBILE".equalsIgnoreCase(typeName)) {
               typeStr = networkInfo.getSubtypeName();
            }
        }
        return typeStr;
    }

    /**
     * Returns the whole text of /proc/version with "\n" after each line, or null if the file
     * cannot be opened. Passing a null map makes readProcInfoToMap skip key parsing.
     */
    private static String getKernelVersion()
    {
        String kernelVersion = null;
        try
        {
            FileInputStream l_buffile = new FileInputStream("/proc/version");
            kernelVersion = readProcInfoToMap(l_buffile, null);
        }
        catch (Exception ex)
        {
        }
        return kernelVersion;
    }

    /**
     * Tries sources in order: the telephony device ID, then Settings.System ANDROID_ID, then
     * Build.SERIAL read by reflection on API levels above FROYO. A null or empty result, or a
     * caught exception, moves on to the next source, and "UNKNOWN" is returned when all fail.
     */
    private static synchronized String getDeviceIdentifier(Context context)
    {
        String deviceId = null;

        try
        {
            TelephonyManager phoneMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = phoneMgr.getDeviceId();
        }
        catch (Exception ex)
        {
        }

        if (deviceId == null || deviceId.length() == 0)
        {
            try
            {
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            }
            catch (Exception ex)
            {
            }
        }

        if ((deviceId == null || deviceId.length() == 0) && Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
        {
            try
            {
                Field serialField = Build.class.getDeclaredField("SERIAL");
                serialField.setAccessible(true);
                deviceId = (String) serialField.get(null);
            }
            catch (Exception ex)
            {
            }
        }

        if (deviceId == null || deviceId.length() == 0)
        {
            return "UNKNOWN";
        }
        else
        {
            return deviceId;
        }
    }

    /**
     * Returns the MAC from the current Wi-Fi connection info, null when none is reported, or "0"
     * if anything in the call chain throws.
     */
    private static String getWifiMacAddress(Context paramContext) {
        String str = "0";
        try {
            String modelWifi = ((WifiManager) paramContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            return modelWifi != null ? modelWifi : null;
        } catch (Exception exception) {
            exception.printStackTrace();
            return str;
        }
    }

    /**
     * Seeding the map with "MemTotal" puts readProcInfoToMap into match mode, so only that key is
     * filled. The result is the trimmed text after the colon, such as "2048 kB". It is "" if the
     * line is absent and null if the file cannot be read.
     */
    private static String getMemTotal()
    {
        String memTotal = null;
        try
        {
            Map<String,String> list = new HashMap<String,String>();
            list.put("MemTotal","");
            FileInputStream memory = new FileInputStream("/proc/meminfo");
            readProcInfoToMap(memory,list);
            memTotal = list.get("MemTotal");
        }
        catch (Exception ex)
        {
        }
        return memTotal;
    }


    /**
     * Returns whatever Settings.Secure holds for android_id, which may itself be null. "0" comes
     * back only when the lookup throws.
     */
    private static String getSecureAndroidId(Context paramContext)
    {
        String secureAndroidId = "0";
        try
        {
            String androidId = Settings.Secure.getString(paramContext.getContentResolver(), "android_id");
            return androidId;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return secureAndroidId;
    }

    /**
     * Passes an empty map, so every "key: value" line is collected. Returns null if the file
     * cannot be opened or if buildCpuInfoJson receives an empty map.
     */
    private static JSONObject getCpuInfo() {
        JSONObject jsonObject = null;
        try {
            Map<String,String> dictPairs = new HashMap<String,String>();
            FileInputStream inputStream = new FileInputStream("/proc/cpuinfo");
            readProcInfoToMap(inputStream,dictPairs);

            jsonObject = buildCpuInfoJson(dictPairs);

        } catch (Exception ex) {
        }
        return jsonObject;
    }


    /**
     * Each listed key is read through android.os.SystemProperties.get(String), which returns an
     * empty string for an unset property. Any reflection failure propagates to the caller instead
     * of being caught here.
     */
    private static JSONObject getSystemProperties() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, JSONException {
        JSONObject properties = new JSONObject();
        Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
        Method get = SystemProperties.getDeclaredMethod("get", new Class[] { String.class });
        get.setAccessible(true);
        String[] filterProperties = { "ro.product.brand", "ro.product.name", "ro.product.model", "ro.build.fingerprint", "ro.build.version.sdk", "ro.build.version.release", "ro.build.date", "ro.build.date.utc", "ro.boot.cpuid", "ro.btconfig.vendor", "persist.sys.timezone", "persist.sys.country", "persist.sys.language", "persist.sys.dalvik.vm.lib", "ro.build.description", "ro.runtime.firstboot", "ro.serialno", "ro.product.device", "ro.kernel.qemu", "ro.hardware", "ro.product.cpu.abi" };
        for (String prop : filterProperties) {
            String value = (String) get.invoke(null, new Object[] { prop });
            properties.put(prop, value);
        }

        return properties;
    }

    private static String readProcInfoToMap(InputStream inputStream, final Map dictPairs)
    {
        // Reads the whole stream; "key: value" lines are also collected into dictPairs when given
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try
        {
            String line = null;
            int processors = 0;
            boolean isColon = false;
            // An empty map means collect mode, and a map that already holds keys means match mode.
            // The mode is fixed here, so keys added while reading never switch it.
            if (dictPairs != null)
            {
                isColon = dictPairs.size() > 0;
            }

            while ((line = reader.readLine()) != null)
            {
                if (dictPairs != null && line.contains(":"))
                {
                    // Only the text between the first and second colon is kept as the value.
                    // "MemTotal:  2048 kB" gives key "MemTotal" and value "  2048 kB", which is
                    // trimmed later. A line ending in the colon gives an empty value.
                    String[] itemPairs = line.split(":", -1);
                    // The raw halves go to putMatchingValue, which strips brackets and trims both
                    // before matching.
                    if (isColon)
                    {
                        //右边的值存入map
                        putMatchingValue(dictPairs, itemPairs[0], itemPairs[1]);
                    }
                    else
                    {
                        String key = itemPairs[0].trim();
                        // Every core has its own "processor" line, so each one overwrites the
                        // last with the count so far. On four cores the stored value is "4".
                        if (key.equals("processor"))
                        {
                            // Processor column can display multiple Cpu core,
                            // use processorcnt to instead processor
                            dictPairs.put("processorcnt", String.valueOf(++processors));
                        }
                        else
                        {
                            // A repeated key keeps the last line's value. On multi-core cpuinfo,
                            // per-core fields such as "BogoMIPS" end with the last core's value.
                            dictPairs.put(itemPairs[0].trim(), itemPairs[1].trim());
                        }
                    }
                }

                // Every line, parsed or not, goes into the returned text. An empty stream gives
                // "".
                sb.append(line);
                sb.append("\n");
            }
        }
        catch (IOException e)
        {
        }
        finally
        {
            try
            {
                // Closing the reader also closes the stream passed in, so callers do not close it
                // themselves.
                reader.close();
            }
            catch (IOException e)
            {
            }
        }
        return sb.toString();
    }

    /**
     * Only keys already in the map are updated, so other lines are ignored. Matching is exact and
     * case-sensitive after trimming, and the loop stops at the first equal key. Example: "[ro.x]:
     * [1]" becomes key "ro.x" with value "1".
     */
    private static void putMatchingValue(final Map dict, String key, String value)
    {
        key = key.replace("[", "").replace("]", "").trim();
        value = value.replace("[", "").replace("]", "").trim();
        Iterator<String> keyset = dict.keySet().iterator(); // 获取key的集合
        if (keyset != null && keyset.hasNext())
        {
            while (keyset.hasNext())
            {
                String itemkey = (String) keyset.next();
                if (itemkey.equals(key))
                {
                    dict.put(itemkey, value);
                    break;
                }
            }
        }
    }

    /**
     * Each map key is lowercased, its spaces are removed, and it is tested against every filter
     * name as a substring, so "model name" becomes "modelname" and matches. Because this is a
     * substring test, "CPU revision" fills both "cpurevision" and "revision". When a plain
     * "Revision" line also exists, HashMap iteration order decides which value "revision" keeps.
     */
    private static JSONObject buildCpuInfoJson(final Map dictPairs) throws JSONException
    {
        final String[] filterColumns = { "processorcnt", "modelname", "features", "cpuimplementer", "cpuarchitecture", "cpuvariant", "cpupart", "cpurevision", "hardware", "revision", "serial" };

        JSONObject jsonObject = new JSONObject();
        Iterator<String> iterator = dictPairs.keySet().iterator();
        if (iterator != null && iterator.hasNext())
        {
            while (iterator.hasNext())
            {
                String itemKey = (String) iterator.next(); // 获取key
                //添加到要返回的值
                for (String value : filterColumns)
                {
                    String itemKeyTrim = itemKey.replace(" ", "").toLowerCase();
                    if (itemKeyTrim.contains(value))
                    {
                        jsonObject.put(value, dictPairs.get(itemKey));
                    }
                }
            }
            // Defaults to the integer 1 when no "processor" line was seen. Counted values from the
            // map are strings such as "4".
            if (!jsonObject.has("processorcnt"))
            {
                jsonObject.put("processorcnt", 1);
            }
        }
        else
        {
            // An empty map yields null rather than an empty object.
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Queries the Google Services provider for "android_id" and converts the decimal text in the
     * second column to lowercase hex, so "255" becomes "ff". Returns "none" if the query throws.
     * It returns null for a null or empty cursor, fewer than two columns, or a value that does not
     * parse as a long; a null value also fails to parse.
     */
    private static String getGsfId(Context paramContext) {
        final String serviceKey = "android_id";
        String androidId = "none";
        String hexString = null;
        Cursor localCursor;
        try {
            localCursor = paramContext.getContentResolver().query(GSERVICES_URI, null, null, new String[]{ serviceKey }, null);
        } catch (Exception localException1) {
            return androidId;
        }
        try {
            if (localCursor != null && localCursor.moveToFirst()) {
                int colum = localCursor.getColumnCount();
                if (colum < 2)
                    return null;
                String cursor = localCursor.getString(1);
                try {
                    hexString = Long.toHexString(Long.parseLong(cursor));
                } catch (NumberFormatException localNumberFormatException) {
                    hexString = null;
                }
            }
        } finally {
            if (localCursor != null)
                localCursor.close();
        }
        return hexString;
    }

    /**
     * Set during class initialization, so it is ready before getGsfId can run, even though it is
     * declared after that method.
     */
    private static final Uri GSERVICES_URI = Uri.parse("content://com.google.android.gsf.gservices");

}
