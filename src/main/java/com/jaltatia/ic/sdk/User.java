package com.jaltatia.ic.sdk;

import java.util.Locale;

    /**
     * Every member is a getter; nothing here changes the user. getHomePageURL and
     * getOutboundEmailAddress return plain Strings. isSupervisor reports whether the login was as
     * a supervisor.
     */
    public interface User {
        /**
         * getPreferredName
         *
         * @return The preferred name of the user.
         */
        public String getPreferredName();

        /**
         * getLoginId
         *
         * @return The login id of the user.
         */
        public String getLoginId();

        /**
         * getFirstName of the user.
         *
         * @return String
         */
        public String getFirstName();

        /**
         * getLastName of the user.
         * @return String
         */
        public String getLastName();

        /**
         * getLocale
         *
         * @return Locale
         */
        public Locale getLocale();

        /**
         * @return String
         */
        public String getHomePageURL();

        /**
         * @return String
         */
        public String getOutboundEmailAddress();

        /**
         * @return String
         */
        public String getStationId();

        /**
         * isSupervisor - returns whether or not the user is logged in as a supervisor
         * @return boolean
         */
        public boolean isSupervisor();

        /**
         * getSupervisorName
         *
         * @return String
         */
        public String getSupervisorName();
    }
