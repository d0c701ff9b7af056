/*
 * Immutable parsed path. The constructor strips one leading and one trailing SEPARATOR and splits
 * the rest into elements. It records whether any element begins with '*' and rejects depths of
 * MAX_LEVEL or more. Hashing and equality use the normalized string, and an HDSPath also equals a
 * String with the same text. match compares paths of equal depth element by element, treating "*"
 * as a wildcard.
 */
package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.Path;

import java.util.StringTokenizer;

/**
 * General Path implementation
 */
class HDSPath implements Path {

	private final String[] _elements;

	private final String _path;

	private boolean _hasStar;

	/**
	 * A path with 15 or more elements makes the constructor throw IllegalStateException.
	 */
	static final int MAX_LEVEL = 15;

	static HDSPath getInstance(String path) {
		return new HDSPath(path);
	}

	private HDSPath(String path) {
		String path2 = path;
		if (path2.length() >= 1 && path2.startsWith(SEPARATOR))
			path2 = path2.substring(1);
		// Only one separator is removed at each end, and the stripped string becomes the stored
		// text.
		if (path2.length() >= 1 && path2.endsWith(SEPARATOR))
			path2 = path2.substring(0, path2.length() - 1);
		_elements = split(path2, SEPARATOR);
		// Relies on _elements being assigned on the line before.
		if (getLevel() >= MAX_LEVEL)
			throw new IllegalStateException(
					"getLevel() >= MAX_LEVEL;increase MAX_LEVEL");
		_path = path2;
	}

	public HDSPath append(String path) {
		// An empty path is the root, so appending to it adds no leading separator.
		if (_path.length() == 0)
			return new HDSPath(path);
		else
			return new HDSPath(_path + SEPARATOR + path);
	}

	public int hashCode() {
		return _path.hashCode();
	}

	public boolean equals(Object other) {
		if (other instanceof String)
			return _path.equals(other);
		else if (other instanceof HDSPath)
			return _path.equals(((HDSPath) other).toString());
		return false;
	}

	public String toString() {
		return _path;
	}

	String[] getElements() {
		return _elements;
	}

	String getLastElement() {
		return _elements[_elements.length - 1];
	}

	int getLevel() {
		return _elements.length;
	}

	/**
	 * @return true if any element of the path starts with '*'
	 */
	boolean hasStar() {
		return _hasStar;
	}

	private String[] split(String str, String delim) {
		StringTokenizer st = new StringTokenizer(str, delim);
		int count = st.countTokens();
		// An empty string yields a single empty element, so the level is 1 and getLastElement
		// still has an element to return.
		if (count == 0)
			return new String[] { "" };
		String[] elements = new String[count];
		int i = 0;
		while (st.hasMoreTokens()) {
			elements[i] = st.nextToken();
			// StringTokenizer never returns empty tokens, so charAt(0) always has a character to
			// read.
			if (elements[i].charAt(0) == '*')
				_hasStar = true;
			i++;
		}
		return elements;
	}

	/**
	 * match the same path 
	 * 
	 * @param path
	 *            partial wildcard path
	 * @return true if match; false otherwise
	 */
	boolean match(HDSPath path) {
		if (path.getLevel() != this.getLevel())
			return false;
		// When neither path has a star, the paths are compared as whole strings.
		if (hasStar() == false && path._hasStar == false)
			return _path.equals(path.toString());
		for (int i = 0; i < path.getElements().length; i++) {
			String s1 = path.getElements()[i];
			String s2 = this.getElements()[i];
			// Only an element that is exactly "*" acts as a wildcard, even though hasStar reacts
			// to any leading '*'. For example, "*" matches "b", but "*x" matches only "*x".
			if (!s1.equals(s2) && !s2.equals("*") && !s1.equals("*"))
				return false;
		}
		return true;
	}

	String trim(String prefix) {
		// This is a plain string prefix test, not an element-aware one. For example, path "abc"
		// trimmed by "ab" gives "c".
		if (_path.startsWith(prefix)) {
			return _path.substring(prefix.length());
		} else
			throw new IllegalArgumentException("prefix");
	}

}
