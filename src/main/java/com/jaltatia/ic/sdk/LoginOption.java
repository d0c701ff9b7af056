/*
 * Names the login settings that can be passed with a login: station id, phone id, phone password
 * and phone queue, numbered 0 to 3. These Name values are the keys that LoginOptions stores its
 * values under.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

public interface LoginOption {
  public static class Name extends AbstractEnum {
    /**
     * Each constant's int and string value come from its constructor, and
     * LoginOptionsImpl.toString writes the string value out as the key text.
     */
    public static LoginOption.Name STATION_ID = new LoginOption.Name(0, "STATION_ID");

    public static LoginOption.Name PHONE_ID = new LoginOption.Name(1, "PHONE_ID");

    public static LoginOption.Name PHONE_PASSWORD = new LoginOption.Name(2, "PHONE_PASSWORD");

    public static LoginOption.Name PHONE_QUEUE = new LoginOption.Name(3, "PHONE_QUEUE");

    public Name(int intValue, String strValue) {
      super(intValue, strValue);
    }
  }
}
