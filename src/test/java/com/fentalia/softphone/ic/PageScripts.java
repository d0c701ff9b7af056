package com.fentalia.softphone.ic;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the page receives: the scripts that the JSObject stand-in prints ("JS: ..."), in order.
 */
public class PageScripts {

	private static final List<String> scripts = new ArrayList<String>();
	private static int mark = 0;

	static {
		final PrintStream out = System.out;
		try {
			System.setOut(new PrintStream(new OutputStream() {
				private final ByteArrayOutputStream line = new ByteArrayOutputStream();

				public synchronized void write(int b) throws IOException {
					if (b != '\n') {
						line.write(b);
						return;
					}
					String text = line.toString("UTF-8");
					line.reset();
					out.println(text);
					if (text.startsWith("JS: ")) {
						synchronized (PageScripts.class) {
							scripts.add(text.substring(4));
							PageScripts.class.notifyAll();
						}
					}
				}
			}, true, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Forgets the scripts received so far. */
	public static synchronized void mark() {
		mark = scripts.size();
	}

	/**
	 * Waits for a script received since the mark that holds every fragment.
	 * @return the script
	 */
	public static synchronized String await(String... fragments) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		for (int seen = mark;; ) {
			for (; seen < scripts.size(); seen++) {
				if (holds(scripts.get(seen), fragments)) {
					return scripts.get(seen);
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				fail("no script with " + java.util.Arrays.toString(fragments) + " in " + since());
			}
			PageScripts.class.wait(left);
		}
	}

	/** @return the scripts received since the mark */
	public static synchronized List<String> since() {
		return new ArrayList<String>(scripts.subList(mark, scripts.size()));
	}

	private static boolean holds(String script, String[] fragments) {
		for (String fragment : fragments) {
			if (!script.contains(fragment)) {
				return false;
			}
		}
		return true;
	}
}
