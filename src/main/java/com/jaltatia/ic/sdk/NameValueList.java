package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

import java.util.Collection;

    /**
     * The list is keyed two ways: getNameValue takes an id, and removeNameValue takes a name. A
     * caller holding one key cannot assume it works for the other call.
     */
    public interface NameValueList {

        /**
        * Get the name/value collection.
        *
        * @return Collection
        */
        public Collection getNameValues();

        /**
         * Add a new name/value pair
         * @param name String
         * @param value String
         */
        public void addNameValue(String name, String value);

        /**
         * Remove a name/value pair
         * @param name String
         */
        public void removeNameValue(String name);

        /**
         * Get a specific name/value pair.
         *
         * @param id String
         * @return NameValue
         */
        public NameValue getNameValue(String id);

        /**
         * ADDNAMEVALUE and REMOVENAMEVALUE pair with addNameValue and removeNameValue. INVALID is
         * -1.
         */
        public static class Operation extends AbstractEnum {
            /**
             * @param i int
             * @param s String
             */
            public Operation(int i, String s) {
                super(i, s);
            }

            public static Operation INVALID = new Operation(-1, "INVALID");
            public static Operation ADDNAMEVALUE = new Operation(0, "ADDNAMEVALUE");
            public static Operation REMOVENAMEVALUE = new Operation(1, "REMOVENAMEVALUE");
        }
    }
