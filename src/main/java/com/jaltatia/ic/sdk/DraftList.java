/*
 * Holds DraftDocument objects as a raw Collection and looks up a single draft by id.
 */
package com.jaltatia.ic.sdk;

import java.util.Collection;

public interface DraftList {
  public Collection getDrafts();

  public DraftDocument getDraft(String id);
}
