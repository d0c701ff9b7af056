/*
 * Stand-in for the browser page that hosts the applet, doing the browser's part and no more:
 * it gives com.fentalia.softphone.ic.AppletMain the page's <param> values from a file of
 * name=value lines, calls init() and start(), then makes the page's calls read from standard
 * input, one to a line: the method name and its arguments separated by spaces ("" for an empty
 * argument), printing what each returns. At the end of input it calls destroy().
 * The JavaScript the applet sends back is printed by the netscape.javascript stand-in.
 *
 *   java page.Page <parameter file>
 */
package page;

import com.fentalia.softphone.ic.AppletMain;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Properties;

public class Page implements AppletStub {

	private final Properties params;
	private final URL base;

	public Page(Properties params, URL base) {
		this.params = params;
		this.base = base;
	}

	public static void main(String[] args) throws IOException {
		File file = new File(args[0]);
		Properties params = new Properties();
		FileInputStream in = new FileInputStream(file);
		params.load(new InputStreamReader(in, "UTF-8"));
		in.close();
		AppletMain applet = new Page(params, file.getAbsoluteFile().getParentFile().toURI().toURL()).open();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = input.readLine()) != null;) {
			if (line.trim().length() > 0) {
				try {
					System.out.println(line.trim() + " = " + call(applet, line));
				} catch (Exception e) {
					System.out.println(line.trim() + " failed: " + e);
				}
			}
		}
		applet.destroy();
		System.exit(0);
	}

	/** Loads the applet into the page: init() and start(). */
	public AppletMain open() {
		AppletMain applet = new AppletMain();
		applet.setStub(this);
		applet.init();
		applet.start();
		return applet;
	}

	/** Makes one call of the page's JavaScript: "name arg1 arg2 ...". */
	public static Object call(Object applet, String line) throws IllegalAccessException, InvocationTargetException {
		String[] words = line.trim().split("\\s+");
		Object[] args = new Object[words.length - 1];
		for (int i = 1; i < words.length; i++) {
			args[i - 1] = words[i].equals("\"\"") ? "" : words[i];
		}
		for (Method method : applet.getClass().getMethods()) {
			if (method.getName().equals(words[0]) && method.getParameterTypes().length == args.length
					&& !Modifier.isStatic(method.getModifiers())) {
				return method.invoke(applet, args);
			}
		}
		throw new IllegalArgumentException("the applet has no method " + words[0] + " with " + args.length + " arguments");
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return base;
	}

	public URL getCodeBase() {
		return base;
	}

	public String getParameter(String name) {
		return params.getProperty(name);
	}

	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int width, int height) {
	}
}
