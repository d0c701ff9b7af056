/*
 * Holds Document objects as a raw Collection and looks up a single document by id.
 */
package com.jaltatia.ic.sdk;

import java.util.Collection;

public interface DocumentList {
  public Collection getDocuments();

  public Document getDocument(String id);
}
