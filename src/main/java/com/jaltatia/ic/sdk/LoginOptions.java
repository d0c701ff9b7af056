/*
 * Collects login settings as values keyed by LoginOption.Name. addOption sets or replaces a value,
 * removeOption drops it, and getOptions returns the set as a raw Map. The Operation values
 * ADDOPTION (0) and REMOVEOPTION (1) match the two mutating methods, and INVALID is -1.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

import java.util.Map;

public interface LoginOptions {
  public void addOption(LoginOption.Name name, String value);

  public void removeOption(LoginOption.Name name);

  /**
   * The Map type is raw; in LoginOptionsImpl the keys are LoginOption.Name and the values are
   * String.
   */
  public Map getOptions();

  public static class Operation extends AbstractEnum {
    public static LoginOptions.Operation INVALID = new LoginOptions.Operation(-1, "INVALID");

    public static LoginOptions.Operation ADDOPTION = new LoginOptions.Operation(0, "ADDOPTION");

    public static LoginOptions.Operation REMOVEOPTION = new LoginOptions.Operation(1, "REMOVEOPTION");

    public Operation(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

}
