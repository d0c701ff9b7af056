/*
 * Adds no members to CustomerHistoryRecord; it only names a distinct subtype.
 */
package com.jaltatia.ic.sdk;

    public interface MediaInteractionRecord extends CustomerHistoryRecord {
    }
