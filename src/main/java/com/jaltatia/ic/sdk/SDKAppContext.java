package com.jaltatia.ic.sdk;

import java.net.URI;

    /**
     * Exposes only a system-specific named context, as a URI.
     */
    public interface SDKAppContext {
        // getURI - returns a system specific named context in URI format
        /**
         * @return URI
         */
        public URI getURI();
    }
