/*
 * Client-side collection of work items. Lookups go through the base collection: getWorkItems
 * returns the whole collection and getWorkItem looks a child up by id, while getCurrentWorkItem is
 * answered by the helper created in the constructor. Two listeners keep the collection in step
 * with the data tree. For each added node, a WorkItem is created with this list as parent and
 * WorkItemAdded is fired. For each removed node, the reference is dropped and WorkItemRemoved is
 * fired with only the id.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.WorkListHelper;
import com.jaltatia.ic.sdk.WorkItem;
import com.jaltatia.ic.sdk.WorkList;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WorkListImpl extends AbstractICCollection
        implements WorkList {

    /*
    ** _helper
    */
    private final WorkListHelper _helper;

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
    ** WorkListImpl
    */
    public WorkListImpl(String id,
                        SDKObject parent,
                        SDKClientSession clientSession) {
        super(id, parent, clientSession);
        //Create, cache Helpers

        _helper = ((ICSDKClientSession)
                clientSession).getHelperFactory().createWorkListHelper(this);

        //Register EventListener for Reference Change Attributes

        registerChildAddedListener(new WorkItemAddedListener(this)); 
        // Both listeners are registered last in the constructor, after the helper exists, and each
        // is given this list to report as "worklist".
        registerChildRemovedListener(new WorkItemRemovedListener(this)); 
    }


    ///
    /// Operations
    ///

    /*
    ** getCurrentWorkItem
    */
    public WorkItem getCurrentWorkItem() {

        // Delegates with no logging, null check or validateOperation, unlike getWorkItem below.
        return _helper.getCurrentWorkItem();
    }



    /*
    ** getWorkItems
    */
    public Collection getWorkItems() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.getWorkItems(" + ")");
        }




        return getCollection();

    }

    /*
    ** getWorkItem
    */
    public WorkItem getWorkItem(String id) {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.getWorkItem(" + "&id="+paramValue(id) + ")");
        }

        validateNotNull(id);




        // toString() on a String returns it unchanged. An unknown id yields whatever getReference
        // returns for it, and a reference of another type would make the cast throw
        // ClassCastException.
        return (WorkItem)getReference(id.toString());
    }

    ///
    /// Attribute Handlers
    ///

    /*
    ** WorkItemAddedListener
    */
    public class WorkItemAddedListener extends AbstractDataListener {
        private final SDKObject _sdkObject;

        public WorkItemAddedListener(SDKObject o) {
            super("WorkItemAddListener");
            _sdkObject = o;
        }

        /**
         * One change event can carry several nodes; each node gets its own WorkItem and its own
         * WorkItemAdded event, in iteration order.
         */
        public void onDataChange(SDKDataNode node, SDKDataEvent event) {
                    
            SDKDataNode obj;
            for(Iterator it = event.getItems().iterator(); it.hasNext();) {
                obj = (SDKDataNode)it.next();
                // The factory builds the work item from the data node, with this list as its
                // parent and the list's client session.
                WorkItem workitem = ICObjectFactory.createWorkItem(obj, _sdkObject, WorkListImpl.this.getClientSession());
                Map references = new HashMap();
    
                references.put("worklist",_sdkObject);
    
                references.put("workitem",workitem);
    
                AbstractEvent ev = new WorkList.WorkItemAdded(references);
    
                WorkListImpl.this.getClientSession().fireEvent(WorkList.WorkItemAdded.TYPE,ev);
    
            }
        }
    }

    /*
    ** WorkItemRemovedListener
    */
    public class WorkItemRemovedListener extends AbstractDataListener {
        private final SDKObject _sdkObject;

        public WorkItemRemovedListener(SDKObject o) {
            super("WorkItemRemovedListener");
            _sdkObject = o;
        }


        public void onDataChange(SDKDataNode node, SDKDataEvent event) {
                    
            SDKDataNode obj;
            for(Iterator it = event.getItems().iterator(); it.hasNext();) {
                obj = (SDKDataNode)it.next();
                // The reference is dropped before the event fires, and the event carries only the
                // id under "workitemid", not the removed WorkItem.
                WorkListImpl.this.removeReference(obj.getId());
                Map references = new HashMap();
    
                references.put("worklist",_sdkObject);
    
                references.put("workitemid",obj.getId());
    
                AbstractEvent ev = new WorkList.WorkItemRemoved(references);
    
                WorkListImpl.this.getClientSession().fireEvent(WorkList.WorkItemRemoved.TYPE,ev);
    
            }
        }
    }

}
