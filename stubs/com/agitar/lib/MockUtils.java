/*
 * Stand-in for Agitar's mock runtime (com.agitar.lib), which no registry serves:
 * only the members that the AgMock* classes call.
 */
package com.agitar.lib;

public class MockUtils {

	/** A mocked method that has no behaviour. */
	public static void doNothing() {
	}

	/** The value a mocked method returns when no test has set one: none. */
	public static Object getObject(String className) {
		return null;
	}
}
