/*
 * Stand-in for Agitar's mock runtime (com.agitar.lib), which no registry serves:
 * only the members that the AgMock* classes call.
 */
package com.agitar.lib;

import java.util.Iterator;

public class FactoryUtils {

	/** The values a test has set for the named factory: none, so each is null. */
	public static Iterator<Object> getFactory(final String name) {
		return new Iterator<Object>() {
			public boolean hasNext() {
				return true;
			}

			public Object next() {
				return null;
			}
		};
	}
}
