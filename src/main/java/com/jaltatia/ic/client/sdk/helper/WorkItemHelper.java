/*
 * Declares work item operations: associating a call of a given call type with call options,
 * requesting customer history by query criteria or the item's own history, setting the wrapup
 * selection list, and getting or setting contact attributes. The request and associate methods
 * return void, so they hand back no result to the caller.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.CallOptions;
import com.jaltatia.ic.sdk.CustomerHistory;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.WorkItem;
import com.jaltatia.ic.sdk.WrapupSelectionList;

/**
 * ---------------------------------------------------------------------
 * Helper for the WorkItem
 * ---------------------------------------------------------------------
 */
public interface WorkItemHelper {

	void associateCall(SDKObject sdkObj, WorkItem.CallType callType, CallOptions callOptions);

	NameValueList getContactAttributes();

    void requestCustomerHistory(SDKObject sdkObj, CustomerHistory.QueryCriteria queryCriteria);

    void requestHistory(SDKObject sdkObj);

    void setContactAttributes(NameValueList contactAttributes);

    void setWrapupSelectionList(SDKObject sdkObj, WrapupSelectionList wrapupSelectionList);
}
