/*
 * Looks up a property value as a String by name and type.
 */
package com.jaltatia.ic.sdk;

public interface ICPropertyStore {
  public String getProperty(String propertyName, String propertyType);
}
