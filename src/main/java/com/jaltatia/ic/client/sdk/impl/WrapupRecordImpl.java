package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.sdk.WrapupRecord;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * Read-only wrap-up record. Every getter converts one data attribute to a String by its lowercase
 * key, and the class has no operations or listeners.
 */
public class WrapupRecordImpl extends AbstractICObject
        implements WrapupRecord {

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
    ** WrapupRecordImpl
    */
    public WrapupRecordImpl(String id,
                            SDKObject parent,
                            SDKClientSession clientSession) {
        // No helper or listeners are set up; the base class alone supplies the data attributes.
        super(id, parent, clientSession);
    }


    ///
    /// Attributes
    ///

    /*
    ** getCategoryCodeName
    */
    public String getCategoryCodeName() {

        //Build and return reply to DataRequest

        return convertToString(getDataAttribute("categorycodename"));
    }

    /*
    ** getReasonCodeName
    */
    public String getReasonCodeName() {

        //Build and return reply to DataRequest

        return convertToString(getDataAttribute("reasoncodename"));
    }

    /*
    ** getOutcomeCodeName
    */
    public String getOutcomeCodeName() {

        //Build and return reply to DataRequest

        return convertToString(getDataAttribute("outcomecodename"));
    }

    /*
    ** getAgentId
    */
    public String getAgentId() {

        //Build and return reply to DataRequest

        return convertToString(getDataAttribute("agentid"));
    }

}
