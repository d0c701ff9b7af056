package com.jaltatia.ic.sdk;

    /**
     * getId and getName are separate values. NameValueList looks entries up by id but removes them
     * by name.
     */
    public interface NameValue {
        /**
         * @return String
         */
        public String getId();

        /**
         * @return String
         */
        public String getName();

        /**
         * @return String
         */
        public String getValue();
    }
