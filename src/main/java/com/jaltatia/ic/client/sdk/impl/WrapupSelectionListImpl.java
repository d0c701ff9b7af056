/*
 * Client-side list of the wrapup selections that WorkItemImpl creates as its child. Reading and
 * changing the selections both go through the helper created in the constructor from this list.
 * Add and remove first null-check their argument and pass their operation name to
 * validateOperation.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.helper.WrapupSelectionListHelper;
import com.jaltatia.ic.sdk.WrapupSelection;
import com.jaltatia.ic.sdk.WrapupSelectionList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;

public class WrapupSelectionListImpl extends AbstractICCollection
        implements WrapupSelectionList {

    /*
    ** _helper
    */
    private final WrapupSelectionListHelper _helper;

   /*
    ** _logger
    */
    private final Log _logger = LogFactory.getLog(getClass().getName());

    /*
    ** getLogger
    */
    protected Log getLogger() {
        return _logger;
    }

    /*
    ** WrapupSelectionListImpl
    */
    public WrapupSelectionListImpl(String id,
                                   SDKObject parent,
                                   SDKClientSession clientSession) {
        // The helper is created once per list and reused by every call below.
        super(id, parent, clientSession);
        //Create, cache Helpers

        _helper = ((ICSDKClientSession)
                clientSession).getHelperFactory().createWrapupSelectionListHelper(this);
    }


    ///
    /// Operations
    ///

    /*
    ** getWrapupSelections
    */
    public Collection getWrapupSelections() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.getWrapupSelections(" + ")");
        }




        // Unlike WorkListImpl.getWorkItems, which returns the base collection, the selections are
        // fetched from the helper, which is given this list.
        return _helper.getWrapupSelections(this);

    }

    /*
    ** addWrapupSelection
    */
    public void addWrapupSelection(WrapupSelection wrapupSelection) {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.addWrapupSelection(" + "&wrapupSelection="+paramValue(wrapupSelection) + ")");
        }

        validateNotNull(wrapupSelection);

        // The null check runs before the operation check, and the helper is only called after
        // both; it receives this list and the selection.
        validateOperation(WrapupSelectionList.Operation.ADDWRAPUPSELECTION.strValue());


        //Build, send and return response to OpInvoke command

        _helper.addWrapupSelection(this,wrapupSelection);
    }

    /*
    ** removeWrapupSelection
    */
    public void removeWrapupSelection(WrapupSelection wrapupSelection) {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.removeWrapupSelection(" + "&wrapupSelection="+paramValue(wrapupSelection) + ")");
        }

        validateNotNull(wrapupSelection);

        // Removal follows the same order as addWrapupSelection: null check, operation check, then
        // the helper with this list and the selection.
        validateOperation(WrapupSelectionList.Operation.REMOVEWRAPUPSELECTION.strValue());


        //Build, send and return response to OpInvoke command

        _helper.removeWrapupSelection(this,wrapupSelection);
    }

}
