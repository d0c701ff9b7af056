/*
 * Returns every record in one raw Collection, so callers must cast elements.
 */
package com.jaltatia.ic.sdk;

import java.util.Collection;

    public interface RecordsList {
        /**
         * @return Collection
         */
        public Collection getAll();
    }
