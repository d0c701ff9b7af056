/*
 * A Document that also links to the document it was drafted from.
 */
package com.jaltatia.ic.sdk;

public interface DraftDocument extends Document {
  public Document getParentDocument();
}
