/*
 * Declares adding, listing and removing wrapup selections on an SDK object; the listing is a raw
 * Collection, so callers cast each element to use it.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.WrapupSelection;

import java.util.Collection;

public interface WrapupSelectionListHelper {

    void addWrapupSelection(SDKObject sdkObj, WrapupSelection wrapupSelection);
    
    Collection getWrapupSelections(SDKObject sdkObj);

    void removeWrapupSelection(SDKObject sdkObj, WrapupSelection wrapupSelection);
}
