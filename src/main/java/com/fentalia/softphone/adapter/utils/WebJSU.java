/*
 * Turns softphone events into calls of JavaScript functions on the page. Each public method names
 * a function and its string arguments, and JSCall builds the call, evaluates it through
 * AppletMain.jsObject and logs it.
 */
package com.fentalia.softphone.adapter.utils;

import com.fentalia.softphone.ic.AppletMain;

import org.apache.log4j.Logger;

public class WebJSU {
	private static Logger log = Logger.getLogger(WebJSU.class);

	public static void ReceiveMonitorCmd(String jsMethodName, String TargetDevice, String MonitorDevice) {
		JSCall(jsMethodName, TargetDevice, MonitorDevice);
	}

	public static void HandUpSuccess(String AgentID, String AgentDevice, String ReasonCode, String HandUpMsg) {
		JSCall("HandUpSuccess", AgentID, AgentDevice, ReasonCode, HandUpMsg);
	}

	public static void HandUpFail(String AgentID, String AgentDevice, String ReasonCode, String HandUpMsg,
			String ErrCode, String ErrText) {
		JSCall("HandUpFail", AgentID, AgentDevice, ReasonCode, HandUpMsg, ErrCode, ErrText);
	}

	/**
	 * For function f and arguments a and b it builds f("a","b"), passing each argument through the
	 * other WebJSU's jsString first. A failing eval is only printed, and the call is logged either
	 * way.
	 */
	private static void JSCall(String function, String... args) {
		StringBuilder tmp = new StringBuilder(function).append("(");
		for (int i = 0; i < args.length; i++) {
			if (i > 0) tmp.append(",");
			tmp.append("\"").append(com.fentalia.softphone.ic.utils.WebJSU.jsString(args[i])).append("\"");
		}
		tmp.append(")");
		try {
			AppletMain.jsObject.eval(tmp.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		log.info("****************" + tmp);
	}
}
