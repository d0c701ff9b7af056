/*
 * Checked exception with a message and a cause, so callers must catch or declare it.
 */
package com.jaltatia.ic.sdk;

public class ConnectionException extends Exception {
  public ConnectionException(String message, Throwable cause) {
    super(message, cause);
  }
}
