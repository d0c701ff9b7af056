/*
 * Unchecked exception that carries only an underlying cause, so callers need not declare it.
 */
package com.jaltatia.ic.sdk;

public class CommunicationException extends RuntimeException {
  public CommunicationException(Throwable cause) {
    super(cause);
  }
}
