/*
 * Holds Code entries as a raw Collection and looks up a single code by id.
 */
package com.jaltatia.ic.sdk;

import java.util.Collection;

public interface CodesList {
  public Collection getCodes();

  public Code getCode(String id);
}
