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
 * What the page receives: the scripts that the JSObject stand-in prints ("JS: ..."),
 * among the other lines printed, in order.
 */
public class PageScripts {

	private static final List<String> lines = new ArrayList<String>();
	private static int mark = 0;

	static {
		// The original stream is kept so each line is still shown on the console; printing to
		// System.out here would feed the line back into this stream.
		final PrintStream out = System.out;
		try {
			System.setOut(new PrintStream(new OutputStream() {
				private final ByteArrayOutputStream line = new ByteArrayOutputStream();

				public synchronized void write(int b) throws IOException {
					// A line ends at '\n' only, so under a "\r\n" line separator the stored text
					// keeps a trailing '\r'; the startsWith and contains checks still match.
					if (b != '\n') {
						line.write(b);
						return;
					}
					String text = line.toString("UTF-8");
					line.reset();
					out.println(text);
					// The static synchronized methods lock PageScripts.class, so this wakes
					// awaitLine, which waits on that monitor.
					synchronized (PageScripts.class) {
						lines.add(text);
						PageScripts.class.notifyAll();
					}
				}
			}, true, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Forgets the lines printed so far. */
	public static synchronized void mark() {
		mark = lines.size();
	}

	/**
	 * Waits for a script that the page received since the mark and that holds every fragment.
	 * @return the script
	 */
	public static String await(String... fragments) throws InterruptedException {
		// The 4 characters cut are the "JS: " prefix.
		return awaitLine("JS: ", fragments).substring(4);
	}

	/**
	 * Waits for a line printed since the mark that starts with the prefix and holds every fragment.
	 * @return the line
	 */
	public static synchronized String awaitLine(String prefix, String... fragments) throws InterruptedException {
		// The 15 s deadline is fixed once, so lines that don't match and early wake-ups do not
		// extend it.
		long end = System.currentTimeMillis() + 15000;
		// seen survives each wait, so lines already checked are not scanned again.
		for (int seen = mark;; ) {
			for (; seen < lines.size(); seen++) {
				if (lines.get(seen).startsWith(prefix) && holds(lines.get(seen), fragments)) {
					return lines.get(seen);
				}
			}
			long left = end - System.currentTimeMillis();
			// fail throws here, so wait is never called with 0, which would wait with no limit.
			if (left <= 0) {
				fail("no line " + prefix + java.util.Arrays.toString(fragments) + " in " + since());
			}
			// wait releases the class lock, so the printing thread can add lines meanwhile.
			PageScripts.class.wait(left);
		}
	}

	/** @return the lines printed since the mark */
	public static synchronized List<String> since() {
		// A copy, since subList is a view of a list that keeps growing.
		return new ArrayList<String>(lines.subList(mark, lines.size()));
	}

	/**
	 * With no fragments every line holds, so any line with the prefix matches.
	 */
	private static boolean holds(String line, String[] fragments) {
		for (String fragment : fragments) {
			if (!line.contains(fragment)) {
				return false;
			}
		}
		return true;
	}
}
