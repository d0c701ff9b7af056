/*
 * Stand-in for the browser's LiveConnect (netscape.javascript): the page's window.
 * Each script the applet evaluates is printed as the page would receive it.
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject {

	public static JSObject getWindow(Applet applet) throws JSException {
		return new JSObject();
	}

	public Object eval(String script) throws JSException {
		System.out.println("JS: " + script);
		return null;
	}
}
