/*
 * Holds shared string keys (rc, msg, data, isShow, showMsg) and two result codes: 0 for success
 * and -1 for failure.
 */
package com.lantevik.plugin.utils;

public class Constants {

	public static final String RC = "rc";
	public static final String MSG = "msg";
	public static final String DATA = "data";
	public static final String ISSHOW = "isShow";
	public static final String SHOWMSG = "showMsg";
	
	/**
	 * 成功
	 */
	public static final int SUCCESSS = 0;
	
	/**
	 * 失败
	 */
	public static final int FAIL = -1;

}
