/*
 * Builds JavaScript call strings for the page functions EventMessage and SetAuxReasonCodes,
 * escapes each argument with jsString, and evaluates them through AppletMain.jsObject. Each eval
 * failure is printed and swallowed, and the generated call text is then written to stdout and to
 * the log4j logger either way.
 */
package com.fentalia.softphone.ic.utils;

import com.fentalia.softphone.ic.AppletMain;

import org.apache.log4j.Logger;

public class WebJSU {
	private static Logger log = Logger.getLogger(WebJSU.class);
	/**
	 * Passes an empty ExtenReason, so EventMessage always receives four string arguments.
	 */
	public static void JSFunc(String Keyword,String Message,String Result){
		JSFunc(Keyword,Message,Result,"");
	}
	public static void JSFunc(String Keyword,String Message,String Result,String ExtenReason){
		// Double quotes become single quotes before escaping, so a Result of a"b reaches the page
		// as a\'b after jsString.
		if(Result.indexOf("\"")>-1){
			Result = Result.replaceAll("\"", "'");
		}
		if(ExtenReason.indexOf("\"")>-1){
			ExtenReason = ExtenReason.replaceAll("\"", "'");
		}
		String tmp = "EventMessage(\"" + jsString(Keyword) + "\",\""
		+ jsString(Message) + "\",\""
		+ jsString(Result) + "\",\"" + jsString(ExtenReason) + "\")";
	try {
		AppletMain.jsObject.eval(                                 
   				tmp);
	} catch (Exception e) {
		e.printStackTrace();
	} 
	// Runs even when eval throws, so the log records every attempted call.
	System.out.println("****************"+tmp);
	log.info("****************"+tmp);
}
	/**
	 * Builds and evaluates the same call as JSFunc, and only the log marker differs, which sets
	 * these events apart in the logs.
	 */
	public static void JSFuncFailed(String Keyword,String Message,String Result,String ExtenReason){
		if(Result.indexOf("\"")>-1){
			Result = Result.replaceAll("\"", "'");
		}
		if(ExtenReason.indexOf("\"")>-1){
			ExtenReason = ExtenReason.replaceAll("\"", "'");
		}
		String tmp = "EventMessage(\"" + jsString(Keyword) + "\",\""
		+ jsString(Message) + "\",\""
		+ jsString(Result) + "\",\"" + jsString(ExtenReason) + "\")";
	try {
		AppletMain.jsObject.eval(                                 
   				tmp);
	} catch (Exception e) {
		e.printStackTrace();
	} 
	System.out.println("@@@@@@@@@@@@@@@@@@@"+tmp);
	log.info("@@@@@@@@@@@@@@@@@@@"+tmp);
}
	public static void JSSetAuxReasonCodes(String s){
		String tmp = "SetAuxReasonCodes(\"" + jsString(s) + "\")";
	try {
		AppletMain.jsObject.eval(                                 
				tmp);
	} catch (Exception e) {
		e.printStackTrace();
	} 
	System.out.println("****************"+tmp);
	log.info("****************"+tmp);
}
	/**
	 * Escapes a value for use inside a double-quoted JavaScript literal, and a null input becomes
	 * the text null through String.valueOf.
	 */
	public static String jsString(String s){
		String v = String.valueOf(s);
		StringBuilder sb = new StringBuilder(v.length() + 16);
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			// Angle brackets are emitted as Unicode escapes, so the output never holds a literal <
			// or >.
			case '<': sb.append("\\u003C"); break;
			case '>': sb.append("\\u003E"); break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029') {
					sb.append(String.format("\\u%04X", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
	public static void logInvoke(String str){
		System.out.println(str);
		log.info(str);
	}
}
