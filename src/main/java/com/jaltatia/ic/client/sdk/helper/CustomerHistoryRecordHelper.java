/*
 * An interface with no methods, for the customer history record helper type.
 */
package com.jaltatia.ic.client.sdk.helper;

public interface CustomerHistoryRecordHelper {
}
