/*
 * Stores login options in one HashMap and locks on that same map in every method, so adds,
 * removes, copies and string formatting from different threads do not interleave. getOptions hands
 * out a copy, not the live map. toString turns the entries into a query-style string of
 * "&name=value" pairs.
 */
package com.jaltatia.ic.sdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LoginOptionsImpl implements LoginOptions {
  //// Construction

  public LoginOptionsImpl() {
	  super();
  }

  public void addOption(LoginOption.Name name, String value) {
    synchronized (_options) {
      // A second add for the same Name replaces the earlier value. A null value is stored as
      // given, since HashMap allows null values.
      _options.put(name, value);
    }
  }

  public void removeOption(LoginOption.Name name) {
    synchronized (_options) {
      // Removing a name that is not present does nothing.
      _options.remove(name);
    }
  }

  public Map getOptions() {
    synchronized (_options) {
      // The copy is made while the lock is held, so callers can iterate or change it without
      // locking. Changes to it never reach the stored options.
      return new HashMap(_options);
    }
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    synchronized (_options) {
      // Every entry gets a leading "&". Two options give "&<name1>=<value1>&<name2>=<value2>" in
      // HashMap iteration order, which is unspecified, and an empty map gives "".
      for (Iterator i = _options.entrySet().iterator(); i.hasNext();) {
        Map.Entry entry = (Map.Entry) i.next();
        LoginOption.Name name = (LoginOption.Name) entry.getKey();
        String value = (String) entry.getValue();
        // A null value is written as the text "null", because StringBuffer.append does that for a
        // null String.
        buf.append("&").append(name.strValue()).append("=").append(value);
      }
    }
    return buf.toString();
  }

  ////
  // Member Variables
  ////

  private final Map _options = new HashMap();
}
