/*
 * Connects a work item SDK object to the server's data for it. Outgoing requests are built as SDK
 * events, mostly carrying the object's id, and sent with sendEvent. Incoming data is handled by
 * the listeners registered in the constructor, which rebuild child objects for contact attributes,
 * customer history and work item history when the server adds children. Each rebuild ends by
 * notifying subscribers with a response or change event that carries the work item under
 * "workitem". For contact attributes, the added listener also registers a value-modified listener
 * for each new entry, so later edits to a single entry raise the same ContactAttributesChanged
 * event as additions.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.WorkItemHelper;
import com.jaltatia.ic.client.sdk.impl.ChatMediaInteractionRecordImpl;
import com.jaltatia.ic.client.sdk.impl.CustomerHistoryImpl;
import com.jaltatia.ic.client.sdk.impl.EmailMessageRecordImpl;
import com.jaltatia.ic.client.sdk.impl.NameValueListImpl;
import com.jaltatia.ic.client.sdk.impl.VoiceMediaInteractionRecordImpl;
import com.jaltatia.ic.client.sdk.impl.WorkItemHistoryImpl;
import com.jaltatia.ic.sdk.AttributeListImpl;
import com.jaltatia.ic.sdk.CallOptions;
import com.jaltatia.ic.sdk.CustomerHistory;
import com.jaltatia.ic.sdk.Document;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.NameValue;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.WorkItem;
import com.jaltatia.ic.sdk.WrapupSelection;
import com.jaltatia.ic.sdk.WrapupSelectionList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WorkItemHelperImpl extends AbstractHelper implements WorkItemHelper {



    /**
     * The contact attributes list is built here with the work item as parent, before any data
     * arrives, while the two history containers are only built when their first data arrives. Each
     * listener is bound to the child name it watches.
     */
    public WorkItemHelperImpl(SDKObject o, SDKClientSession clientSession) {
        super(o, clientSession);
        new NameValueListImpl("contactattributes", o, clientSession);
        registerChildAddedListener("contactattributes", new WorkItemContactAttributesAddedListener());
        registerChildAddedListener("customerhistory", new CustomerHistoryRecordsAddedListener());
        registerChildAddedListener("history", new WorkItemHistoryRecordsAddedListener());
    }

    /* (non-Javadoc)
     * @see com.jaltatia.ic.client.sdk.helper.WorkItemHelper#setWrapupSelectionList(com.jaltatia.client.sdk.framework.SDKObject, com.jaltatia.ic.sdk.WrapupSelectionList)
     */
    public void setWrapupSelectionList(SDKObject o, WrapupSelectionList wrapupSelectionList) {
        // Each reference of the list is flattened, under its own reference key, into a map of
        // three code ids. For example, key k maps to {categorycode: category id, outcomecode:
        // outcome id, reasoncode: reason id}, so the event carries only plain maps and no SDK
        // objects.
        SDKEvent evt = createEvent("workitem.setwrapupselectionlist");
        evt.setAttribute("id", o.getId());
        Map data = new HashMap();
        // The cast requires the given list to be an SDKObject; any other implementation fails with
        // ClassCastException.
        for(Iterator i = ((SDKObject)wrapupSelectionList).getReferences().entrySet().iterator(); i.hasNext();){
          Map.Entry entry = (Map.Entry)i.next();
          String key = (String)entry.getKey();
          WrapupSelection wrapupSelection = (WrapupSelection)entry.getValue();
          data.put(key, toMap(wrapupSelection));
        }
        evt.setAttribute("wrapupselectionlist",data);
        sendEvent(evt);
    }

    /**
     * All three codes must be non-null, or the getId calls throw NullPointerException.
     */
    private Map toMap(WrapupSelection wrapupSelection) {
      Map ret = new HashMap();
      ret.put("categorycode", wrapupSelection.getCategoryCode().getId());
      ret.put("outcomecode",wrapupSelection.getOutcomeCode().getId());
      ret.put("reasoncode",wrapupSelection.getReasonCode().getId());
      return ret;
    }

    /**
     * Nothing is returned here. The records come back as "customerhistory" children, and
     * CustomerHistoryRecordsAddedListener builds them and fires RequestCustomerHistoryResponse.
     */
    public void requestCustomerHistory(SDKObject o, CustomerHistory.QueryCriteria criteria) {
            SDKEvent evt = createEvent("workitem.requestcustomerhistory");
            evt.setAttribute("id", o.getId());
            // The criteria travel as their string value, so a null criteria throws before the
            // event is sent.
            evt.setAttribute("criteria", criteria.strValue());
            sendEvent(evt);
    }


    /**
     * The records come back as "history" children and are handled by
     * WorkItemHistoryRecordsAddedListener.
     */
    public void requestHistory(SDKObject o) {
            SDKEvent evt = createEvent("workitem.requesthistory");
            evt.setAttribute("id", o.getId());
            sendEvent(evt);
    }

    private WorkItem getWorkItem() {
            return (WorkItem)getSDKObject();
    }


    /**
     * Rebuilds the customer history container from the children the server adds, then announces
     * the response.
     */
    private class CustomerHistoryRecordsAddedListener implements DataListener {
            public String getID() {
                    return "customerhistoryrecordsadded";
            }

            public void onDataChange(SDKDataNode node, SDKDataEvent event) {

                    // The first response creates the container. Later responses empty it first, so
                    // each response replaces the previous records instead of adding to them.
                    if (getWorkItem().getCustomerHistory() == null)
                            new CustomerHistoryImpl("customerhistory", (SDKObject)getWorkItem(), getClientSession());
                    else
                            ((SDKObject)getSDKObject().getReference("customerhistory")).removeAllReferences();

                    for (Iterator i = event.getItems().iterator(); i.hasNext();) {
                            SDKDataNode item = (SDKDataNode)i.next();
                            // Only element nodes become records; attribute nodes are skipped.
                            if (item.isAttribute())
                                    continue;

                            // The record class is chosen from the "type" attribute: voice, chat or
                            // email. A missing or unknown type creates nothing, so that item is
                            // dropped without notice.
                            String type = item.getAttributeValue("type");
                            if (MediaInteraction.Type.VOICE.strValue().equals(type))
                                    new VoiceMediaInteractionRecordImpl(item.getId(), (SDKObject)getWorkItem().getCustomerHistory(), getClientSession());
                            else if (MediaInteraction.Type.CHAT.strValue().equals(type))
                                    new ChatMediaInteractionRecordImpl(item.getId(), (SDKObject)getWorkItem().getCustomerHistory(), getClientSession());
                            else if (Document.Type.EMAIL.strValue().equals(type))
                                    new EmailMessageRecordImpl(item.getId(), (SDKObject)getWorkItem().getCustomerHistory(), getClientSession());
                    }

                    // Subscribers get the work item, not the records, and read the rebuilt history
                    // through getCustomerHistory.
                    Map references = new HashMap();
                    references.put("workitem", getWorkItem());
                    notifyEvent(WorkItem.RequestCustomerHistoryResponse.TYPE,
                                                    new WorkItem.RequestCustomerHistoryResponse(references));
            }
    }

    private class WorkItemHistoryRecordsAddedListener implements DataListener {
            public String getID() {
                    return "workitemhistoryrecordsadded";
            }

            public void onDataChange(SDKDataNode node, SDKDataEvent event) {

                    // Same create-or-clear step as for customer history, so each history response
                    // fully replaces the last one.
                    if (getWorkItem().getHistory() == null)
                            new WorkItemHistoryImpl("history", (SDKObject)getWorkItem(), getClientSession());
                    else
                            ((SDKObject)getSDKObject().getReference("history")).removeAllReferences();

                    for (Iterator i = event.getItems().iterator(); i.hasNext();) {
                            SDKDataNode item = (SDKDataNode)i.next();
                            if (item.isAttribute())
                                    continue;

                            // Each element child becomes one name-value list under the history
                            // container.
                            ICObjectFactory.createNameValueList(item,(SDKObject)getWorkItem().getHistory(), getClientSession());
                    }

                    Map references = new HashMap();
                    references.put("workitem", getWorkItem());
                    notifyEvent(WorkItem.RequestHistoryResponse.TYPE,
                                                    new WorkItem.RequestHistoryResponse(references));
            }
    }

      /**
       * Each call builds a new AttributeListImpl from the stored contact attributes list.
       */
      public NameValueList getContactAttributes() {
            return new AttributeListImpl((NameValueList)getSDKObject().getReference("contactattributes"));
      }

      /**
       * Attributes are sent as a plain name-to-value map built by the overload below.
       */
      public void setContactAttributes(NameValueList attributes) {
            SDKEvent evt = createEvent("workitem.setcontactattributes");
            evt.setAttribute("attributes", toMap(attributes.getNameValues()));
            sendEvent(evt);
      }

      /**
       * If two entries share a name, the one iterated last wins, because of HashMap.put. An empty
       * collection gives an empty map.
       */
      private Map toMap(Collection nameValues) {
            Map theMap = new HashMap();
            for(Iterator i=nameValues.iterator();i.hasNext();) {
                  NameValue nameValue = (NameValue)i.next();
                  theMap.put(nameValue.getName(), nameValue.getValue());
            }
            return theMap;
      }

      /**
       * The <code>WorkItemContactAttributesModifiedListener</code> class is responsible for
       * notifying listeners that values for the contact attributes have changed.
       *
       */
      public class WorkItemContactAttributesModifiedListener implements DataListener {
            public String getID() {
                    return "workitemcontactattributesmodified";
            }

            /**
             * The changed node is passed through the factory into the stored list. The event fired
             * is the same type used for additions, so subscribers see one change event for both
             * cases.
             */
            public void onDataChange(SDKDataNode node, SDKDataEvent event) {
                  NameValueList list = (NameValueList)getSDKObject().getReference("contactattributes");
                  ICObjectFactory.createNameValue(node, (SDKObject)list, getClientSession());
                  Map references = new HashMap();

                  references.put("modifiednamevaluelist", list);
                  references.put("workitem", getWorkItem());

                  // The guard skips building the string of all name-values when debug logging is
                  // off.
                  if (getLogger().isDebugEnabled())
                        getLogger().debug("WorkItemHelperImpl: Contact attributes value change listeners invoked with attributes { " + list.getNameValues().toString() + " }");

                  notifyEvent(WorkItem.ContactAttributesChanged.TYPE, new WorkItem.ContactAttributesChanged(references));
            }
      }
      public class WorkItemContactAttributesAddedListener implements DataListener {
            public String getID() {
                    return "workitemcontactattributesadded";
            }

            /**
             * Unlike the history listeners, this listener neither clears the list nor skips
             * attribute nodes. Every added item becomes a name-value entry.
             */
            public void onDataChange(SDKDataNode node, SDKDataEvent event) {
                  NameValueList list = (NameValueList)getSDKObject().getReference("contactattributes");
                  for (Iterator i = event.getItems().iterator(); i.hasNext();) {
                         SDKDataNode item = (SDKDataNode)i.next();
                         // The watch path "contactattributes/" plus the item id binds the modified
                         // listener to this one entry.
                         ICObjectFactory.createNameValue(item, (SDKObject)list, getClientSession());
                          // Register the value modified listener on the new node to get changes to the value when they occur.
                        getSDKObject().registerValueModifiedListener("contactattributes/" + item.getId(),
                                                                   new WorkItemContactAttributesModifiedListener());
                  }

                  // Only one notification is fired per batch, after every item has been added and
                  // registered.
                  Map references = new HashMap();
                  references.put("modifiednamevaluelist", list);
                  references.put("workitem", getWorkItem());

                  if (getLogger().isDebugEnabled())
                        getLogger().debug("WorkItemHelperImpl: Contact attributes value added listeners invoked with attributes { " + list.getNameValues().toString() + " }");

                  notifyEvent(WorkItem.ContactAttributesChanged.TYPE, new WorkItem.ContactAttributesChanged(references));
            }
      }

      /**
       * The call type is sent as its string value and the options as returned by getOptions. A
       * null callType or callOptions throws before sending.
       */
      public void associateCall(SDKObject o, WorkItem.CallType callType, CallOptions callOptions) {
    	          SDKEvent evt = createEvent("workitem.associatecall");
                  evt.setAttribute("id", o.getId());
                  evt.setAttribute("calltype", callType.strValue());
                  evt.setAttribute("calloptions", callOptions.getOptions());
                  sendEvent(evt);
      }
}
