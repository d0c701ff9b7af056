/*
 * Collects query criteria as string key-value pairs in a map and renders them as an
 * ampersand-joined string, which getId also returns as the query's identifier.
 */
package com.jaltatia.ic.sdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for queries.
 */
public abstract class AbstractQuery {

    private final Map _queryParams = new HashMap();

    protected AbstractQuery() {
    }

    // protected accessors
    protected void addCriteria(String key, String value) {
        // A repeated key replaces its earlier value, so each key appears at most once in the
        // output.
        _queryParams.put(key, value);
    }

    /*
     * The returned string looks like key1=value1&key2=value2&key3=value3&...
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer ret = new StringBuffer();
        for (Iterator i = _queryParams.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            String value = (String) _queryParams.get(key);
            // Every pair, including the last, gets a trailing '&': pairs a=1 and b=2 give a=1&b=2&
            // in HashMap iteration order, and no criteria give an empty result.
            ret.append(key).append("=").append(value).append("&");
        }
        return ret.toString();
    }

    public String getId() {
        return toString();
    }
}
