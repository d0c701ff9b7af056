/*
 * Adds no members; it marks a CustomerHistoryRecord as a document record.
 */
package com.jaltatia.ic.sdk;

public interface DocumentRecord extends CustomerHistoryRecord {
}
