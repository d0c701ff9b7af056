package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKCollection;
import com.jaltatia.client.sdk.framework.SDKObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.TreeMap;

/**
 * Base class for all implementations of {@link SDKCollection}
 *
 */
public abstract class AbstractCollection extends AbstractObject implements SDKCollection {

    /**
     * AbstractCollection constructor
     *
     * @param id           id of collection
     * @param parent       parent of collection
     * @param clientSession client session that object belongs to
     * @throws IllegalArgumentException {@link #getId()} returns null
     */
    protected AbstractCollection(String id, SDKObject parent,
                                 SDKClientSession clientSession) {
        super(id, parent, clientSession);
    }

    /**
     * Returns collection containing references kept in collection
     *
     * @return Collection
     */
    protected Collection getCollection() {

        // Copies the values into a new list, so callers can change the result without touching the
        // references map. Order follows insertion order of the map.
        ArrayList ret = new ArrayList();
        ret.addAll(getReferences().values());

        return ret;
    }


    /**
     * Returns collection containing references kept in collection.
     * Items are sorted in order.
     *
     * @return Collection
     */
    protected Collection getSortedCollection() {

        // Keys are ordered by numeric value, so "10" comes after "9" rather than after "1". Every
        // key must parse as a long or putAll throws NumberFormatException.
        TreeMap sortedMap = new TreeMap(new NumericStringComparator());
        sortedMap.putAll(getReferences());

        ArrayList ret = new ArrayList();
        ret.addAll(sortedMap.values());
        return ret;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.impl.AbstractObject#toString()
     */
    public String toString() {
        return getId() + "= " + getCollection().toString();
    }

    // compare string "as numbers"
    private static class NumericStringComparator implements Comparator {

        /**
         * Both arguments must parse as a long. Keys that parse to the same number, such as "07"
         * and "7", compare equal, so the sorted map keeps only one of them.
         */
        public int compare(Object o1, Object o2) {
            long l1 = 0;
            long l2 = 0;
            l1 = Long.parseLong(o1.toString());
            l2 = Long.parseLong(o2.toString());
            if (l1 < l2) {
                return -1;
            } else if (l1 > l2) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
