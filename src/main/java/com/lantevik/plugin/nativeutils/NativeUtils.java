package com.lantevik.plugin.nativeutils;

/**
 * Calls into libpgod, which PluginEntry.OnPluginCreate loads. A return of 0 means the game took the
 * request.
 */
public class NativeUtils {
	public static native int nativeDoRoleCheat(int type, int id, int count);

	public static native int nativeDoAddItemCheat(int type, int id, int count);
}
