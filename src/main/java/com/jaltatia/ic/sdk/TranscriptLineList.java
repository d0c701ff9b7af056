/*
 * Returns all lines in one raw Collection whose element type is not declared.
 */
package com.jaltatia.ic.sdk;

import java.util.Collection;

    public interface TranscriptLineList {
        /**
         * getAll.
         * @return Collection
         */
        public Collection getAll();
    }
