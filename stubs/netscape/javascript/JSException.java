/*
 * Stand-in for the browser's LiveConnect (netscape.javascript): a failure of a JavaScript call.
 */
package netscape.javascript;

public class JSException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
