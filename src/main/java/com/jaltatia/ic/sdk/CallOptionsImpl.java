/*
 * Holds call options keyed by CallOption.Name in a map, locking on that map for every access, and
 * hands out copies or a query-string rendering of them.
 */
package com.jaltatia.ic.sdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CallOptionsImpl implements CallOptions {

    /**
     * Options are kept in Map of <CallOption.Name, String>
     */
    private final Map _options = new HashMap();

    public CallOptionsImpl() {
    }

    /**
     * 
     * @see com.jaltatia.ic.sdk.CallOptions#addOption(com.jaltatia.ic.sdk.CallOption.Name,
     *      java.lang.String)
     */
    public void addOption(CallOption.Name name, String value) {
        synchronized (_options) {
            // Adding an option under an existing name replaces its previous value.
            _options.put(name, value);
        }
    }

    /**
     * 
     * @see com.jaltatia.ic.sdk.CallOptions#removeOption(com.jaltatia.ic.sdk.CallOption.Name)
     */
    public void removeOption(CallOption.Name name) {
        synchronized (_options) {
            // Removing a name that is not present leaves the map unchanged.
            _options.remove(name);
        }
    }

    /**
     * 
     * @see com.jaltatia.ic.sdk.CallOptions#getOptions()
     */
    public Map getOptions() {
        // return a copy of all the options.
        synchronized (_options) {
            // Returns a copy, so callers can change or iterate it without touching the stored
            // options or racing other threads.
            return new HashMap(_options);
        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        synchronized (_options) {
            for (Iterator i = _options.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                CallOption.Name name = (CallOption.Name) entry.getKey();
                String value = (String) entry.getValue();
                // Each pair is prefixed with '&', so DESTINATION=x and COMMENTS=y render as
                // &DESTINATION=x&COMMENTS=y in map order, and no options give an empty result.
                buf.append("&").append(name.strValue()).append("=").append(value);
            }
        }
        return buf.toString();
    }
}
