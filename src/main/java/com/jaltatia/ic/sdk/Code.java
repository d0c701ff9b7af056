/*
 * Describes a code entry with an id, a name, a display name, a description and a tenant.
 */
package com.jaltatia.ic.sdk;

public interface Code {
  public String getId();

  public String getName();

  public String getDisplayName();

  public String getDescription();

  public String getTenant();
}
