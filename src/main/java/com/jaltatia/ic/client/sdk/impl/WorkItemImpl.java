/*
 * Client-side proxy for one work item. Getters read named data attributes and convert them to
 * strings, dates, longs, booleans or enums, the enums through the session's enum converter, while
 * list-valued properties are fetched as child references by id. Each operation logs its arguments
 * at info level, null-checks its required arguments and passes its operation name to
 * validateOperation. It then either sends a "workitem.<name>" event carrying its arguments as
 * attributes or delegates to the helper made in the constructor. Changes to the "state" and
 * "current" attributes, and named server notifications, are turned into events fired on the client
 * session, each carrying this object under "workitem".
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.client.sdk.framework.impl.AbstractObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.client.sdk.helper.WorkItemHelper;
import com.jaltatia.ic.sdk.AddressBook;
import com.jaltatia.ic.sdk.CallOptions;
import com.jaltatia.ic.sdk.CustomerHistory;
import com.jaltatia.ic.sdk.DocumentList;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.MediaInteractionList;
import com.jaltatia.ic.sdk.NameValue;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.WorkItem;
import com.jaltatia.ic.sdk.WorkItemHistory;
import com.jaltatia.ic.sdk.WrapupSelectionList;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one helper per instance, which serves contact attributes, wrapup selection updates,
 * history requests and call association; every other operation goes out as an event built in this
 * class.
 */
public class WorkItemImpl extends AbstractICObject
        implements WorkItem {

    /*
    ** _helper
    */
    private final WorkItemHelper _helper;

   /*
    ** _logger
    */
    private final Log _logger = LogFactory.getLog(getClass().getName());

    /*
    ** getLogger
    */
    protected Log getLogger() {
        // The logger is named from getClass(), the runtime class, so a subclass logs under its own
        // name rather than under WorkItemImpl.
        return _logger;
    }

    /*
    ** WorkItemImpl
    */
    public WorkItemImpl(String id,
                        SDKObject parent,
                        SDKClientSession clientSession) {
        // The base constructor must run first, because the child lists below are given this object
        // as their parent and the helper is then created from this object.
        super(id, parent, clientSession);
        // The three child lists are not kept in fields: getMediaInteractionList, getDocumentList
        // and getWrapupSelectionList fetch them through getReference with these same ids, so each
        // id string here must stay identical to the one in its getter.
        new MediaInteractionListImpl("mediainteractionlist", this,clientSession);
        new DocumentListImpl("documentlist", this,clientSession);
        new WrapupSelectionListImpl("wrapupselectionlist", this,clientSession);
        //Create, cache Helpers

        _helper = ((ICSDKClientSession)
                clientSession).getHelperFactory().createWorkItemHelper(this);

       //Register DataListener for Registered Data Change Attributes

        registerValueModifiedListener("state", new WorkItemStateListener(this));
        // Each listener is bound to one data attribute name: a change to "state" fires
        // StateChanged and a change to "current" fires CurrentContextChanged, both built in the
        // inner classes at the end of this class.
        registerValueModifiedListener("current", new WorkItemCurrentListener(this));

        // Registers for server notifications with a null argument; notifications are dispatched by
        // their name in handleServerNotificationEx.
        registerServerNotificationListener(null);
    }


    ///
    /// Attributes
    ///

    /*
    ** getId
    */
    public String getId() {

        //Call base class for Id

        return super.getId();
    }


    /*
    ** getCollaborationComment
    */
    public String getCollaborationComment() {

        //Build and return reply to DataRequest

        return convertToString(getDataAttribute("collaborationcomment"));
    }

    /*
    ** getTopic
    */
    public String getTopic() {

        //Build and return reply to DataRequest

        return convertToString(getDataAttribute("topic"));
    }

    /*
    ** getDeliveredDate
    */
    public Date getDeliveredDate() {

        //Build and return reply to DataRequest

        return convertToDate(getDataAttribute("delivereddate"));
    }

    /*
    ** getQueueTime
    */
    public long getQueueTime() {

        //Build and return reply to DataRequest

        return convertTolong(getDataAttribute("queuetime"));
    }

    /*
    ** getCreateDate
    */
    public Date getCreateDate() {

        //Build and return reply to DataRequest

        return convertToDate(getDataAttribute("createdate"));
    }

    /*
    ** getState
    */
    public WorkItem.State getState() {

        //Build and return reply to DataRequest

        return ((ICSDKClientSession)getClientSession())
                .getEnumConverter().convertToWorkItem_State(getDataAttribute("state"));
    }

   /*
    ** getMediaInteractionList
    */
    public MediaInteractionList getMediaInteractionList() {
        // Returns the child made in the constructor under "mediainteractionlist"; if a reference
        // of another type were held under that id, the cast would throw ClassCastException.
        return (MediaInteractionList)getReference("mediainteractionlist");
    }

   /*
    ** getDocumentList
    */
    public DocumentList getDocumentList() {
        // Same lookup, for the document list; the id must match the one passed to DocumentListImpl
        // in the constructor.
        return (DocumentList)getReference("documentlist");
    }

    /*
    ** getContactAttributes
    */
    public NameValueList getContactAttributes() {

        //Build and return reply to DataRequest

        return _helper.getContactAttributes();
    }

    /*
    ** setContactAttributes
    */
    public void setContactAttributes(NameValueList contactattributes) {
        // Unlike the operations below, this setter does not log, null-check or call
        // validateOperation; the helper receives the argument exactly as given.
        _helper.setContactAttributes(contactattributes);
    }

   /*
    ** getCustomerHistory
    */
    public CustomerHistory getCustomerHistory() {
        // The constructor creates no child under "customerhistory", so this returns whatever
        // reference is held under that id; a null from getReference passes through the cast
        // unchanged.
        return (CustomerHistory)getReference("customerhistory");
    }

   /*
    ** getHistory
    */
    public WorkItemHistory getHistory() {
        // Reads only the reference held under "history"; requestHistory is the operation that goes
        // to the helper for history, and this getter does not trigger it.
        return (WorkItemHistory)getReference("history");
    }

    /*
    ** isCurrent
    */
    public boolean isCurrent() {

        //Build and return reply to DataRequest

        return convertToboolean(getDataAttribute("current"));
    }

   /*
    ** getWrapupSelectionList
    */
    public WrapupSelectionList getWrapupSelectionList() {
        // Reads the list created in the constructor; replacing its contents goes through
        // setWrapupSelectionList, which delegates to the helper rather than sending an event.
        return (WrapupSelectionList)getReference("wrapupselectionlist");
    }

    /*
    ** getCustomerKey
    */
    public String getCustomerKey() {

        //Build and return reply to DataRequest

        return convertToString(getDataAttribute("customerkey"));
    }

    /*
    ** getCustomerId
    */
    public String getCustomerId() {

        //Build and return reply to DataRequest

        return convertToString(getDataAttribute("customerid"));
    }

    /*
    ** getTerminateReason
    */
    public WorkItem.TerminateReason getTerminateReason() {

        //Build and return reply to DataRequest

        return ((ICSDKClientSession)getClientSession())
                .getEnumConverter().convertToWorkItem_TerminateReason(getDataAttribute("terminatereason"));
    }

    /*
    ** isWorkitemSupervised
    */
    public boolean isWorkitemSupervised() {

        //Build and return reply to DataRequest

        return convertToboolean(getDataAttribute("workitemsupervised"));
    }

    /*
    ** getOwnerLoginId
    */
    public String getOwnerLoginId() {

        //Build and return reply to DataRequest

        return convertToString(getDataAttribute("ownerloginid"));
    }

    ///
    /// Operations
    ///

    /*
    ** accept
    */
    public void accept() {
        // The isInfoEnabled guard stops the string concatenation from running when info logging is
        // off; every operation opens with this pattern, logging as "{id}.name(&param=value...)".
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.accept(" + ")");
        }

        // validateOperation is given the operation's string value and runs before the event is
        // created, so if it throws, no event is built or sent.
        validateOperation(WorkItem.Operation.ACCEPT.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.accept");

        // The event carries no attributes of its own. Because accept returns void, any result
        // reaches the caller only through the session events fired by the handlers further down.
        sendEvent(event);
    }

    /*
    ** decline
    */
    public void decline() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.decline(" + ")");
        }

        validateOperation(WorkItem.Operation.DECLINE.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.decline");

        // Same shape as accept; each event type here is "workitem." followed by the lowercased
        // method name, for example makeCurrent sends "workitem.makecurrent".
        sendEvent(event);
    }

    /*
    ** release
    */
    public void release() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.release(" + ")");
        }

        validateOperation(WorkItem.Operation.RELEASE.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.release");

        // Sends the same "workitem.release" event type as release(NameValue), but without a
        // "reasoncode" attribute.
        sendEvent(event);
    }

    /*
    ** release
    */
    public void release(NameValue reasonCode) {
        if(getLogger().isInfoEnabled()) {
            // paramValue formats each argument for the log line, and it is only evaluated when
            // info logging is enabled.
            getLogger().info("{"+getId() + "}.release(" + "&reasonCode="+paramValue(reasonCode) + ")");
        }

        // In every operation that takes arguments, the null checks come before validateOperation,
        // so a bad argument is caught before the operation itself is checked.
        validateNotNull(reasonCode);

        validateOperation(WorkItem.Operation.RELEASE.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.release");

        if( reasonCode != null ) {
            // Only the reason code's id is sent, under "reasoncode"; the NameValue's other fields
            // are not put on the event.
            event.setAttribute("reasoncode", reasonCode.getId());
        }


        sendEvent(event);
    }

    /*
    ** complete
    */
    public void complete() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.complete(" + ")");
        }

        validateOperation(WorkItem.Operation.COMPLETE.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.complete");

        sendEvent(event);
    }

    /*
    ** defer
    */
    public void defer() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.defer(" + ")");
        }

        validateOperation(WorkItem.Operation.DEFER.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.defer");

        sendEvent(event);
    }

    /*
    ** makeCurrent
    */
    public void makeCurrent() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.makeCurrent(" + ")");
        }

        // This call only sends the event and does not change isCurrent itself; isCurrent reads the
        // "current" attribute, and changes to that attribute are reported by
        // WorkItemCurrentListener.
        validateOperation(WorkItem.Operation.MAKECURRENT.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.makecurrent");

        sendEvent(event);
    }

    /*
    ** collaborationBegin
    */
    public void collaborationBegin(WorkItem.CollaborationIntent intent, MediaInteraction mediaInteraction, String destination, AddressBook.DestinationType destinationType, String collaborationComment) {
        if(getLogger().isInfoEnabled()) {
            // All five arguments, including the optional comment, are logged before any check
            // runs, so a call that then fails validation still appears in the log.
            getLogger().info("{"+getId() + "}.collaborationBegin(" + "&intent="+paramValue(intent) + "&mediaInteraction="+paramValue(mediaInteraction) + "&destination="+paramValue(destination) + "&destinationType="+paramValue(destinationType) + "&collaborationComment="+paramValue(collaborationComment) + ")");
        }

        // intent, mediaInteraction, destination and destinationType are required;
        // collaborationComment is never null-checked and may be null.
        validateNotNull(intent);

        validateNotNull(mediaInteraction);

        validateNotNull(destination);

        validateNotNull(destinationType);

        validateOperation(WorkItem.Operation.COLLABORATIONBEGIN.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.collaborationbegin");

        if( intent != null ) {
            // Enums are sent as their strValue() strings and objects as their ids, so the event
            // never carries the SDK objects themselves.
            event.setAttribute("intent", intent.strValue());
        }


        if( mediaInteraction != null ) {
            event.setAttribute("mediainteraction", mediaInteraction.getId());
        }


        if( destination != null ) {
            // toString() on a String returns the same string, so the destination is sent exactly
            // as passed.
            event.setAttribute("destination", destination.toString());
        }
        if( destinationType != null ) {
            event.setAttribute("destinationtype", destinationType.strValue());
        }

        // When the optional comment is null, the attribute is left off the event entirely rather
        // than sent as an empty value.
        if( collaborationComment != null ) {
            event.setAttribute("collaborationcomment", collaborationComment.toString());
        }


        sendEvent(event);
    }

    /*
    ** collaborationCancel
    */
    public void collaborationCancel() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.collaborationCancel(" + ")");
        }

        validateOperation(WorkItem.Operation.COLLABORATIONCANCEL.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.collaborationcancel");

        sendEvent(event);
    }

    /*
    ** collaborationComplete
    */
    public void collaborationComplete() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.collaborationComplete(" + ")");
        }

        validateOperation(WorkItem.Operation.COLLABORATIONCOMPLETE.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.collaborationcomplete");

        sendEvent(event);
    }

    /*
    ** transfer
    */
    public void transfer(String destination, AddressBook.DestinationType destinationType, String comment) {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.transfer(" + "&destination="+paramValue(destination) + "&destinationType="+paramValue(destinationType) + "&comment="+paramValue(comment) + ")");
        }

        validateNotNull(destination);

        validateNotNull(destinationType);

        // Unlike collaborationBegin, where the comment is optional, transfer requires it and
        // checks it with validateNotNull.
        validateNotNull(comment);

        validateOperation(WorkItem.Operation.TRANSFER.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.transfer");

        // The destination attributes use the same names as in collaborationBegin, while the
        // comment goes under "comment" rather than "collaborationcomment".
        if( destination != null ) {
            event.setAttribute("destination", destination.toString());
        }
        if( destinationType != null ) {
            event.setAttribute("destinationtype", destinationType.strValue());
        }

        if( comment != null ) {
            event.setAttribute("comment", comment.toString());
        }


        sendEvent(event);
    }

    /*
    ** transferCancel
    */
    public void transferCancel() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.transferCancel(" + ")");
        }

        validateOperation(WorkItem.Operation.TRANSFERCANCEL.strValue());


        //Build, send and return response to OpInvoke command

        SDKEvent event = createEvent("workitem.transfercancel");

        sendEvent(event);
    }

    /*
    ** setWrapupSelectionList
    */
    public void setWrapupSelectionList(WrapupSelectionList wrapupSelectionList) {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.setWrapupSelectionList(" + "&wrapupSelectionList="+paramValue(wrapupSelectionList) + ")");
        }

        validateNotNull(wrapupSelectionList);

        // Validation happens in this class even though the work itself is delegated; the helper
        // receives this work item together with the list.
        validateOperation(WorkItem.Operation.SETWRAPUPSELECTIONLIST.strValue());


        //Build, send and return response to OpInvoke command

        _helper.setWrapupSelectionList(this,wrapupSelectionList);
    }

    /*
    ** requestCustomerHistory
    */
    public void requestCustomerHistory(CustomerHistory.QueryCriteria criteria) {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.requestCustomerHistory(" + "&criteria="+paramValue(criteria) + ")");
        }

        validateNotNull(criteria);

        // criteria is null-checked first. The request is then delegated together with this work
        // item, while getCustomerHistory only reads the reference held under "customerhistory".
        validateOperation(WorkItem.Operation.REQUESTCUSTOMERHISTORY.strValue());


        //Build, send and return response to OpInvoke command

        _helper.requestCustomerHistory(this,criteria);
    }

    /*
    ** requestHistory
    */
    public void requestHistory() {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.requestHistory(" + ")");
        }

        // With no arguments, only validateOperation stands between the call and the helper.
        validateOperation(WorkItem.Operation.REQUESTHISTORY.strValue());


        //Build, send and return response to OpInvoke command

        _helper.requestHistory(this);
    }

    /*
    ** associateCall
    */
    public void associateCall(WorkItem.CallType callType, CallOptions callOptions) {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{"+getId() + "}.associateCall(" + "&callType="+paramValue(callType) + "&callOptions="+paramValue(callOptions) + ")");
        }

        validateNotNull(callType);

        validateNotNull(callOptions);

        // Both the call type and the options must be non-null before the helper is asked to
        // associate a call with this work item.
        validateOperation(WorkItem.Operation.ASSOCIATECALL.strValue());


        //Build, send and return response to OpInvoke command

        _helper.associateCall(this,callType,callOptions);
    }

    ///
    /// FireEvent Methods
    ///

    /*
    ** handleOperationFailed
    */
    protected void handleOperationFailed(Map eventData){

        // Builds the map in a fixed order: "workitem" first, then the event data. Because putAll
        // overwrites, an eventData entry keyed "workitem" replaces this object; for example,
        // eventData {workitem=X, reason=R} gives {workitem=X, reason=R}. A null eventData makes
        // HashMap.putAll throw NullPointerException.
        Map references = new HashMap();

        //Add workitem to Reference List

        references.put("workitem",this);

        //Add EventInfo to Reference List

        references.putAll(eventData);

        getClientSession().fireEvent(
                WorkItem.OperationFailed.TYPE,
                new WorkItem.OperationFailed(references)
        );
    
    
    }

    /*
    ** handleOperationSucceeded
    */
    protected void handleOperationSucceeded(Map eventData){

        // Mirrors handleOperationFailed, with the same key order and overwrite rule, but fires
        // OperationSucceeded.
        Map references = new HashMap();

        //Add workitem to Reference List

        references.put("workitem",this);

        //Add EventInfo to Reference List

        references.putAll(eventData);

        getClientSession().fireEvent(
                WorkItem.OperationSucceeded.TYPE,
                new WorkItem.OperationSucceeded(references)
        );
    
    
    }

    ///
    /// Notification Handlers
    ///

    protected void handleServerNotificationEx(AbstractObject.ServerNotification notification){
        // Same layout as the handlers above: "workitem" goes in first, then every notification
        // attribute, any of which can overwrite it.
        Map references = new HashMap();

        references.put("workitem", this);

        references.putAll(notification.getAttributes());

        // Names are compared case-sensitively against the lowercased type strings, so the incoming
        // name must already be all lowercase; if a type's strValue() were "OperationFailed", only
        // the name "operationfailed" would match.
        if(notification.getName().equals(WorkItem.OperationFailed.TYPE.strValue().toLowerCase())){
            getClientSession().fireEvent(
                    WorkItem.OperationFailed.TYPE,
                    new WorkItem.OperationFailed(references));
        }
        else if(notification.getName().equals(WorkItem.OperationSucceeded.TYPE.strValue().toLowerCase())){
            getClientSession().fireEvent(
                    WorkItem.OperationSucceeded.TYPE,
                    new WorkItem.OperationSucceeded(references));
        }
        else if(notification.getName().equals(WorkItem.RONA.TYPE.strValue().toLowerCase())){
            // RONA notifications get the same reference map and are fired as WorkItem.RONA events.
            getClientSession().fireEvent(
                    WorkItem.RONA.TYPE,
                    new WorkItem.RONA(references));
        }
        else {
            // A name matching none of the three types fires no event; it is only logged at error
            // level, and nothing at all happens if error logging is off.
            if(getLogger().isErrorEnabled()) {
                getLogger().error("Unknown Server Notification received : " + notification.toString());
            }
        }
    }

    ///
    /// Attribute Handlers
    ///

    /*
    ** WorkItemStateListener
    */
    public class WorkItemStateListener extends AbstractDataListener {
        /**
         * The object reported under "workitem" in each event; the constructor above passes the
         * enclosing WorkItemImpl.
         */
        private final SDKObject _sdkObject;

        public WorkItemStateListener(SDKObject o) {
            super("WorkItemState");
            _sdkObject= o;
        }

        /**
         * Converts the raw node value with the same enum converter that getState uses, so event
         * listeners and getState agree on the mapping.
         */
        public void onDataChange(SDKDataNode node, SDKDataEvent event) {

            Map references = new HashMap();

            references.put("state", ((ICSDKClientSession) WorkItemImpl.this.getClientSession())
                    .getEnumConverter()
                    .convertToWorkItem_State(node.getValue()));

            // Uses the stored object rather than WorkItemImpl.this; the two are the same object
            // when the listener is built as in WorkItemImpl's constructor.
            references.put("workitem",_sdkObject);

            AbstractEvent ev = new WorkItem.StateChanged(references);

            WorkItemImpl.this.getClientSession().fireEvent(WorkItem.StateChanged.TYPE,ev);

        }
    }

    /*
    ** WorkItemCurrentListener
    */
    public class WorkItemCurrentListener extends AbstractDataListener {
        private final SDKObject _sdkObject;

        public WorkItemCurrentListener(SDKObject o) {
            super("WorkItemCurrent");
            _sdkObject= o;
        }

        public void onDataChange(SDKDataNode node, SDKDataEvent event) {
            Map references = new HashMap();

            // Unlike the state listener, the raw node value goes into the event unconverted, while
            // isCurrent converts the same attribute with convertToboolean.
            references.put("current", node.getValue());

            references.put("workitem",_sdkObject);

            AbstractEvent ev = new WorkItem.CurrentContextChanged(references);

            WorkItemImpl.this.getClientSession().fireEvent(WorkItem.CurrentContextChanged.TYPE,ev);

        }
    }

}
