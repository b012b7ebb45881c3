/*
 * Sends one JSON POST per call over HttpURLConnection and returns the whole reply as UTF-8 text. A
 * status other than 200, or any exception, is logged through MyLog and turns into null, and the
 * connection is closed on every path.
 */
package com.lantevik.plugin.utils;

import android.content.Context;

import com.lantevik.plugin.center.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Posts JSON to the store and returns the reply text.
 */
public class HttpRequest {
	private static HttpRequest instance;

	/**
	 * The context argument is unused; the single instance is created lazily under the class lock.
	 */
	public static synchronized HttpRequest getInstance(Context context) {
		if (instance == null) {
			instance = new HttpRequest();
		}
		return instance;
	}

	/**
	 * POSTs params (an empty object when null) as JSON. Returns the reply text, or null when the
	 * request fails.
	 */
	public String sendRequest(String url, JSONObject params) {
		HttpURLConnection connection = null;
		try {
			byte[] body = (params == null ? new JSONObject() : params).toString().getBytes(StandardCharsets.UTF_8);
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			// Each timeout is ten seconds; hitting one throws into the catch below, so the caller
			// sees null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body);
			}
			// Only 200 counts; any other code, 204 included, is logged with the URL and gives null
			// without reading a body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				MyLog.e(url + ":" + connection.getResponseCode());
				return null;
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					reply.write(buffer, 0, n);
				}
				// The reply is decoded as UTF-8, whatever charset the server names.
				return reply.toString("UTF-8");
			}
		} catch (Exception e) {
			MyLog.e(e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
