package com.lantevik.plugin.nativeutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lantevik.plugin.center.MyLog;
import com.lantevik.plugin.center.PluginEntry;

import java.io.File;
import java.io.InputStream;

/**
 * Strings come from the plugin's own context; icons are read from the game's assets.
 */
public class FileUtils {
	public static String getString(int id) {
		return PluginEntry.getInstance().getContext().getString(id);
	}

	/** Decodes the game's "Item_<id>.png", or returns null. */
	public static Bitmap getResourceByFile(int id) {
		return getResourceByFileCommon("Item_" + id + ".png");
	}

	/** Decodes the game's "<name>.png", or returns null. */
	public static Bitmap getResourceByFile2(String name) {
		return getResourceByFileCommon(name + ".png");
	}

	/** Decodes the named file from the game's assets, or returns null when it can't be opened. */
	public static Bitmap getResourceByFileCommon(String file) {
		try (InputStream is = PluginEntry.targetContext.getAssets().open(file)) {
			return BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			MyLog.e(file + ":" + e.getMessage());
			return null;
		}
	}

	/** Deletes the folder and everything below it. */
	public static boolean deleteDir(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		return dir.delete();
	}
}
