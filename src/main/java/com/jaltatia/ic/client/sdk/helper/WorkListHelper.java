/*
 * Declares one accessor that returns the current work item of a list.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.ic.sdk.WorkItem;

public interface WorkListHelper {

	WorkItem getCurrentWorkItem();

}
