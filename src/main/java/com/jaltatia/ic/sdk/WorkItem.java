package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Date;
import java.util.Map;

/**
 *  <p>
 *  WorkItem provides an interface for the WorkItem within an agent's WorkList.
 *  </p>
 *  <p>
 *  It is an abstraction of a work pushed to the agent via its WorkList.
 *  A WorkItem is the "handle" with which the application performs operations or linking of media.

 *  So it holds all the information needed by an agent to perform a work,
 *  for ex. new call work, scheduled callback work, collaborations requests, customer or case work.
 *  A WorkItem may or may not have an associated media interaction.
 *  </p>
 *  <p>
 *  An image call and/or email work must first be added and tagged before it can be assigned.
 *  For other types of work, their presence in the WorkList  is an  indication of
 *  assignment.
 *  </p>
 *  <p>
 *  Operations on the WorkItem can be attempted any time after getting its
 *  reference via WorkList.getWorkItem(..) or getCurrentWorkItem() methods
 *  and finding that associated operation is valid on the get methods of the WorkItem.
 *  Operations on the WorkItem may fail for various reasons including it
 *  being in an inappropriate state.
 *  So it is recommended that application attempt an operation only after confirming that
 *  the operation is valid on the WorkItem.
 *  <p>
 *  If successful, an operation generates a State changes event related to
 *  the operation. If the operation cannot be completed, generates a OperationFailed event.
 *  On Failure, the State remains unchanged.
 *  <p>    
 *  The lifetime of the WorkItem object is during the time the WorkList from which its 
 *  obtained is bound to the session.
 *  It is almost always a time duration between a WorkList binding
 *  and its subsequent unbinding from a SubscriptionSession.
 *  Hence disposing either or any one of the session, its contact center object or its WorkList  
 *  will make the WorkItem and its associated objects unusable.
 *  `          [ WorkList -->]workitem(s)-->[ Document(s) and]-->[Media Interactions(s)] ]
 */
public interface WorkItem
{
    /** Returns the unique identifier for this WorkItem.
     * May be null during the initiating states.
     * @return unique ID value.
     */
    public String getId();
    
    /**
     * Returns the comment provided by the originating agent (for collaboration) via DeliverCollaboration or SetWrapupSelectionList request.
     * @return  collaboration comment.
    */
    public String getCollaborationComment();

    /**
     * Returns the topic
    */
    public String getTopic();

    /**
     * Gets the Delivered Date of the workitem.
     * @return Date
     */
    public Date getDeliveredDate();

    /**
     * Returns the Queue Time in Milliseconds.
     * @return queue time
     */
    public long getQueueTime();
    
    /**
     * Gets the create date of the workitem.
     * @return Date
     */
    public Date getCreateDate();
    
    /**
     * WorkItem State enumeration.
     */
    public static class State extends AbstractEnum
    {
        /**
         * The ten states take the values 0 to 9 in declaration order, with NONVIABLE at 0. Unlike
         * the Operation enums, no value is set aside for an invalid state.
         */
        public State(int intValue, String strValue)
        {
            super(intValue, strValue);
        }
        
        // None of the states need awaiting for completion.
        /** No work item exists for this WorkItem in agent's work list */
        public static State NONVIABLE = new State(0, "NONVIABLE");
        
        /** Agent is performing Accept or making call */
        public static State INITIATING = new State(1, "INITIATING");
        
        // WorkItem is not an actual work item until he sends Deliver Notification
        /** Work item is being alerted for this agent */
        public static State ALERTING= new State(2, "ALERTING");
        
        /** This work item is deferred by this agent as a VIEW action */
        public static State DEFERRED = new State(3, "DEFERRED");
        
        /** This work item is being worked on by this agent */
        public static State WORKING = new State(4, "WORKING");
        
        /** This work item is paused by this agent */
        public static State PAUSED = new State(5, "PAUSED");
        
        /** This work item is in wrap up by this agent */
        public static State WRAPUP = new State(6, "WRAPUP");
        
        /** This work item is collaborating as a on CONFERENCE */
        public static State CONFERENCING = new State(7, "CONFERENCING");
        
        /** This work item is collaborating by CONSULT */
        public static State CONSULTING = new State(8, "CONSULTING");
        
        /** This work item is collaborating by TRANSFERING */
        public static State TRANSFERRING = new State(9, "TRANSFERRING");
    }
    
    /**
     * Returns the state of this WorkItem.
     * @return WorkItem State
     */
    public State getState();

    /**
     * Gets the MediaInteractionList of the WorkItem
     * @return MediaInteractionList
     */
    public MediaInteractionList getMediaInteractionList();
    
    /**
     * Get the DocumentList of the WorkItem
     * @return DocList
     */
    public DocumentList getDocumentList();

    /**
     * Get the Contact attributes.
     * May contain name values from both application as well as media server.
     * NOTE: Upon value validation failure of any individual attributes only those 
     * attributes are dropped and updated(accepted) by the server. Hence value 
     * verification of the values posted may be done after returning and reading 
     * the updated value via this property.
     * @return Contact attribute strings
     */
    public NameValueList getContactAttributes();

    /**
     * Set the contact attributes.
     * For server side application execution, takes effect during RequestCompleted processing. 
     * Unlocks and allows other WorkItems to be received.
     * Or takes effect(including visual updation for agent
     * ) and unlocks any subsequent work item. 
     * @param nvp Contact attribute Name Value pairs.
     */
    public void setContactAttributes(NameValueList nvp);

    /**
     * Get the Customer History
     * @return  CusHistory
     */
    public CustomerHistory getCustomerHistory();
    
    /**
     * Gets the work item history for the customer
     * @see com.jaltatia.ic.sdk.WorkItemHistory
     * @return Work item history
     */
    public WorkItemHistory getHistory();
    /**
     * Is this the current work item of the agent?
     */
    public boolean isCurrent();
    
    /**
     * Gets the wrapup selection list of the workitem
     * @return WrapupSelectionList
     */
    public WrapupSelectionList getWrapupSelectionList();
    
    /**
     * Gets the Customer key/id of the workitem
     * @return key
     */
    public String getCustomerKey();

     /**
     * Gets the Customer ID of the workitem
     * @return Customer Id
     */
   public String getCustomerId();

    /**
     * Reason codes run from 0 to 7 with no gap and no INVALID entry. getTerminateReason() is
     * declared to return this type.
     */
    public static class TerminateReason extends AbstractEnum
    {
        public TerminateReason(int intValue, String strValue)
        {
            super(intValue, strValue);
        }
        
        public static TerminateReason ABANDONED = new TerminateReason(0, "ABANDONED");
        public static TerminateReason NORMAL = new TerminateReason(1, "NORMAL");  //Completed
        public static TerminateReason CANCELLED = new TerminateReason(2, "CANCELLED");
        public static TerminateReason SYSTEM = new TerminateReason(3, "SYSTEM");   //RequestCompleted(Terminated)
        public static TerminateReason REQUEUED = new TerminateReason(4, "REQUEUED");
        public static TerminateReason INVALID_DESTINATION = new TerminateReason(5, "INVALID_DESTINATION");
        public static TerminateReason DESTINATION_BUSY = new TerminateReason(6, "DESTINATION_BUSY");
        public static TerminateReason NO_ANSWER = new TerminateReason(7, "NO_ANSWER");
    }
    public TerminateReason getTerminateReason();
        
    /**
     * Get the property indicating whether the workitem is a supervised one.
     * 
     */
    public boolean isWorkitemSupervised();

    /**
     * Rerturns the agent's login id in case this workitem is supervised.
     * @return agent's login id 
     */
    public String getOwnerLoginId();


    /**
     * WorkItem operations
     */
    public static class Operation extends AbstractEnum
    {
        /**
         * INVALID takes -1, and ACCEPT through ASSOCIATECALL take 0 to 14 with no gaps.
         * OperationFailed and OperationSucceeded report the operation as a String, not as one of
         * these constants.
         */
        public Operation(int intValue, String strValue)
        {
            super(intValue, strValue);
        }
        
        /** Invalid operation */
        public static Operation INVALID = new Operation(-1, "INVALID");
        
        /** ACCEPT operation */
        public static Operation ACCEPT = new Operation(0, "ACCEPT");
        
        /** DECLINE operation */
        public static Operation DECLINE = new Operation(1, "DECLINE");

        /** RELEASE operation */
        public static Operation RELEASE = new Operation(2, "RELEASE");
        
        /** COMPLETE operation */
        public static Operation COMPLETE = new Operation(3, "COMPLETE");
        
        /** DEFER operation */
        public static Operation DEFER = new Operation(4, "DEFER");
        
        /** MAKECURRENT operation */
        public static Operation MAKECURRENT = new Operation(5, "MAKECURRENT");
        
        /** COLLABORATIONBEGIN operation */
        public static Operation COLLABORATIONBEGIN = new Operation(6, "COLLABORATIONBEGIN");
        
        /** COLLABORATIONCANCEL operation */
        public static Operation COLLABORATIONCANCEL = new Operation(7, "COLLABORATIONCANCEL");
        
        /** COLLABORATIONCOMPLETE operation */
        public static Operation COLLABORATIONCOMPLETE = new Operation(8, "COLLABORATIONCOMPLETE");
        
        /** TRANSFER operation */
        public static Operation TRANSFER = new Operation(9, "TRANSFER");
        
        /** TRANSFERCANCEL operation */
        public static Operation TRANSFERCANCEL = new Operation(10, "TRANSFERCANCEL");
        
        /** SETWRAPUPSELECTIONLIST operation */
        public static Operation SETWRAPUPSELECTIONLIST = new Operation(11, "SETWRAPUPSELECTIONLIST");
        
        /** REQUESTCUSTOMERHISTORY operation */
        public static Operation REQUESTCUSTOMERHISTORY = new Operation(12, "REQUESTCUSTOMERHISTORY");
        
        /** REQUESTHISTORY operation */
        public static Operation REQUESTHISTORY = new Operation(13, "REQUESTHISTORY");
        
        /** ASSOCIATECALL operation */
        public static Operation ASSOCIATECALL = new Operation(14, "ASSOCIATECALL");
    }

    /**
     * Accept's the contact work. Contact should have been in the Alerting State
     * before accept can be performed successfully.
     * It is not required for the fixed assigned work.
     * If successful, generates a State Changed event from Alerting to Initiating state,
     * which eventually results in WorkItem disappearing from the List.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.
     * <p>
     * Caution:
     * Note that with callback work items, a successful operation does not mean work was received,
     * so the work item may disappear anytime later, without changing it state.
     * That may be due to RONA (otherwise know as RECEIVEFAILURE in the SDK) or rejected operation etc.
     * This applies only to agents logged in through ALEDialer.
     */
    public void accept();

    /**
     * Decline's the contact work. Contact should have been in the Alerting State
     * before decline operation can be performed successfully.
     * It is not required for the fixed assigned work.
     * If successful, generates a State Changed event from Alerting to Initiating state,
     * which eventually results in WorkItem disappearing from the List.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.
     * <p>
     * Caution:
     * Note that with callback work items, a successful operation does not mean work was received,
     * so the work item may disappear anytime later, without changing it state.
     * That may be due to RONA (otherwise know as RECEIVEFAILURE in the SDK) or rejected operation etc.
     * This applies only to agents logged in through ALEDialer.
    */
    public void decline();

    /**
     * Release associated call connection.
     * For any contact in Working stated with an associated call to release 
     * this operation would be applicable.
     * If successful, generates a State Changed event from Working to Wrapup if wrapup 
     * data is expected and to Initiating if otherwise which eventually results 
     * in WorkItem disappearing from the List.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.
     * <p>
     * Caution:
     * Release does not have any specific applicability criteria to satisfy, but media service
     * may reject the operation if unexpected criteria fails.
     */
    public void release();
    
    /**
     * Release associated call connection and Prepare for DisconnectOcurred of the other call leg if any.
     * For an agent who is on non Voice work or a 2 legged Voice contact
     * this method does the same operation as that of Release().
     * If successful, generates a State Changed event from Working to Wrapup if wrapup 
     * data is expected and to Initiating if otherwise which eventually results 
     * in WorkItem disappearing from the List.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.
     * On failure to detect the disconnect of the other call leg,
     * another DisconnectDroppedFailed event is generated and reservation cancelled.
     * <p>
     * Caution:
     * For 1 leg it behaves exactly the same as that of the Release operation
     * except that it generates no DisconnectOccurred event to the CallInterface, if configured.
     * Media server may reject the operation due to unexpected criteria failing.
     */
    public void release(NameValue reason);

    /**
     * Complete's the contact work. Contact should be in Initiating state.
     * If successful, generates a State Changed event from Initiating to Terminated,
     * which eventually results in WorkItem disappearing from the List.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.
     */
    public void complete();

    /**
     * Defer's the VIEW work item. Contact should be in Working state.
     * If successful, generates a State Changed event from Working to Deferred,
     * which eventually results in WorkItem disappearing from the List.
     * If the operation cannot be completed, generates a OperationFailed event.
     * On Failure, the State remains unchanged.
     * This is a VIEW action called by the agent on the work item.
     * It is performed presently as an liamware operation on a WorkItem.
     */
    public void defer();
    
    /**
     * MakeCurrent operation is supported by the agent. After this the WorkItem object becomes the Current WorkItem.
     * Operation starts with the Initiating state and ends in the Working state.
     * If the operation cannot be completed, it generates a OperationFailed event.
     * On Failure, the changes if any are rolled back and the state remains unchanged
     * If successful, generates a state changes event related to MakeCurrent operation.
     * NOT IMPLEMENTED BY CALLDIRECTOR.
     */
    public void makeCurrent();

    /**
     * Collaboration operation is supported by the Source agent. After this we have two 
     * WorkItem objects within the session and source also can hold and converse with 
     * destination agent through the active workItem member of the 
     * CollaborationWorkItemList.
     * Operation starts with the Initiating state and ends in the Collaborating state.
     * If the operation cannot be completed, it generates a OperationFailed event.
     * On Failure, the changes if any are rolled back and the state remains unchanged.
     * If successful, generates a state changes event related to collaborationbegin operation.
     * <p>
     * The CollaboratedWorkItem is added to the Media List of the 
     * CollaborationWorkItemList. Immediately after this it also returns the same 
     * collaborationWorkItem passed to this method as well as completes   
     * the handshake with the engine.
     * Hence within specified O properties it goes through 
     * NON_VIABLE to INIT state transitions, as the case may or may not 
     * be a multi media contact connection.
     * Assumes a valid MediaInteractionClaimMask value.
     * <p>
     * Application must ensure the media interaction is a valid one that is to be 
     * included in the collaboration. Simply providing a valid mask may complete the handshake  
     * even without any collaboratable media. A null respondent address also results in the same. 
     * <p>
     * Note that for validation process, the would be seized interactions are set with
     * invalid ClaimTypes mask and hence application may not be able to process them further
     *  until their successful CollaboratedWorkItem generation.
     * <p>
     * If collaboration of is of CONF intent, then for the collaboratedworkitem 
     * no state would be present until the handshake with the CTI engine is complete. Only after that
     * the CollaboratedWorkitem will again be generated.
     * @param collabIntent CollaborationIntent enum value.
     * @param collaboratableMedia VoiceMediaInteraction object which to be collaborated. 
     * Currently only one this single call. null if none.
     * @param respondentAddress Respondent number to make the call to.
     * @param destinationType DestinationType of the ToAddress.
     * @param toName Destination name. to be provided only if the Namemapping configured.
     */
    public void collaborationBegin(WorkItem.CollaborationIntent collabIntent, 
                            MediaInteraction collaboratableMedia, 
                            String respondentAddress,  
                            AddressBook.DestinationType destinationType,
                            String toName);
    
    /**
     * Cancel the previous collaboration operation initiated through the CollaborationBegin. The operation 
     * should satisfy valid State and Intent combination otherwise fails.
     * Following is the list of combinations:  
     *    1. (get)CollabIntent --> requestCollaborationBegin() --> (get)state 
     * <p>
     *  * --> invalid intent +Collaborating                             //N.S.A
     *  * --> CONFINTENT + Collaborating                                //Invalid successfully performed collabBegin.
     *  * --> CONFINTENT + invalid                                      //Invalid collabBegin OperationFailed
     *  * --> CONSULTINTENT + Collaborating                             //Valid succ collabBegin
     *  * --> CONSULTINTENT + invalid                                   //Invalid requestCollabBegin OperationFailed
     * <p>    
     * Operation starts with the Collaborating state and ends in the Working state.                 
     * If the operation cannot be completed, it generates a operationFailed event.                  
     * On Failure, the changes if any are rolled back and the state remains unchanged.              
     * If successful, generates a state changes event related to collaborationcancel operation
     *  if any. 
     */
    public void collaborationCancel();
    
    /**
     * Complete the previous collaboration operation initiated through the CollaborationBegin. The operation 
     * should satisfy valid State and Intent combination otherwise fails.
     * Following is the list of combinations:  
     *    1. (get)CollabIntent --> requestCollaborationBegin() --> (get)state 
     * <p>
     *  * CONFINTENT + Collaborating                             //Valid
     *  * CONFINTENT + Invalid                                   //Invalid sequence, Fails
     *  * SHARED + Invalid                                       //Invalid, Fails (For future use)
     *  * CONSULTINTENT + CollaboratedWorkItem generated state   //Valid
     *  * CONSULTINTENT + Invalid                                //Invalid sequence, Fails
     * <p>
     * The completion operation should come from the initiator ?                                   
     * If the operation cannot be completed, it generates a operationFailed event.                  
     * On Failure, the changes if any are rolled back and the state remains unchanged.          
     * If successful, generates a state changes event related to CollaborationComplete operation on
     * same object. In case its an incoming collaboration on a target second agent, it  
     * generates the above and associated state changes on the Collaborated workitem objects.       
     * If the agent is the initiator of the collaboration and its not agent.complete() hold
     *  of the initiator ?                                      
     */
    public void collaborationComplete();
    
    /**
     * A method for passing the transfer request to an CTI based engine. It passes the transfer
     * request to any engine configured underneath the media server.
     * If engine is an ASP, this same method can be used.
     * If the operation cannot be completed, it generates a OperationFailed event.
     * On Failure, the changes if any are rolled back and the state remains unchanged.
     * If successful, generates a state changes event related to transfer operation. 
     * Assumes the MediaInteractionCliamMask is set to fixed to CLAIM_WORKITEM. 
     * Assuming media to the passed workitem to be AudioMedia.
     * <p>
     * Transfer operation can initiated with Accept() or SetWrapupData() methods.
     * SetWrapupData can be set and "TRANSFER" code provided 
     * only after the receipt of intended reservationCallback.
     * CallData with media can also be provided.The MediaId specified must be one followed by an
     * "@" and the agentId or partitionId specified in the workitem(present in the Interactionref
     * part of the MediaDeliveryEvent). 
    * <p>
    * If successful, generates a state transition from Working to Transferring if media specified
    * else from Transferring to Transferring state. 
    * It finally also results in a source workitem to disappear from agent's worklist.
    * In cases where a source work item will terminate eventually, 
    * it ends up generating a RequestCompleted with the work item in 
    * the termmiated state(may have been changed from this method invocation) and then it disappears 
    * from agent's work list.
    * If the operation cannot be completed, it generates a OperationFailed event.
    * On Failure, the State remains unchanged.
    * @param address Phoneumber to transfer to. Valid format must be used.
    * @param addressType DestinationType of the ToAddress.
    * @param toName Destination name. to be provided only if the Namemapping configured.
    */
    public void transfer(String address,
                            AddressBook.DestinationType addressType, 
                            String toName);
                             
    /**
     * Terminate the transfer attempt on the workitem. Set the Reservation record of the 
     * CTI side, responsible for the transfer attempted using TransferReq(..) . It is eventually  
     * expected that the transfer generation will be notified shortly sent to the following the 
     * reservation. Note: Once this generation completes the work item termination (even if it or
     * the other call leg terminates later) may not cause a cancellation.
     */
    public void transferCancel();


    /**
     * Sets the wrapup selection list for this workitem
     * 
     * @param wrapupSelectionList selection list
     */
    public void setWrapupSelectionList(WrapupSelectionList wrapupSelectionList);

    /**
     * Requests for the arrival of work item history to all the customer's the work item belongs to.
     * This might include, call details, contact attributes, notes,emails,callback request etc. 
     * Get the work item history using WorkItem.getHistory()
    */
    public void requestCustomerHistory(CustomerHistory.QueryCriteria queryCriteria);
        
     /**
     * Requests for the arrival of work item history. 
     * Get the work item history using WorkItem.getHistory()
     */
    public void requestHistory();

    /**
     * Add the active call (generally the one obtained through Accept operation), to a set of 
     * agent work items of this collaboration(specially for multiple agent collaboration).
     * The workitems and the call are presently restricted to one from the same agent and other 
     * being from any other agent.
     * On Success, the resulting workItem objects will have an associated call. 
     * On Failure, no changes are done to the ALE dependent state of the WorkItem.
     * The encapsulated call is provided if available.
     * On this call WorkItem events are received.
     * @param callType Type of call(for now currently Call Representation related only).
     * @param callOptions Options that can be varied along with the call association.
     * @see com.jaltatia.ic.sdk.WorkItem#accept
    */
    public void associateCall(CallType callType, 
                              CallOptions callOptions);
    
    /**
     * Call type enumeration
     */
    public static class CallType extends AbstractEnum
    {
        /**
         * VOIP takes 0 and CALLBACK 1. This is the type of the callType argument of
         * associateCall().
         */
        public CallType(int intValue, String strValue)
        {
            super(intValue, strValue);
        }
        
        public static CallType VOIP = new CallType(0, "VOIP");
        public static CallType CALLBACK = new CallType(1, "CALLBACK");
    }

    //*******************************************************************************************
    //Events
    //*******************************************************************************************


    /**
     * The StateChanged event notifies an observer
     * that an WorkItem's event state has changed.
     */
    public static class StateChanged extends AbstractEvent
    {
        /**
         * The getters read the keys workitem and state from this map, so the producer must use
         * those lowercase names.
         */
        public StateChanged(Map references) {
            super(references);
        }
        
        /**
         * Get the WorkItem reference for this event.
         * @return workitem
         */
        public WorkItem getWorkItem() {
            // The cast throws ClassCastException if the value under workitem is not a WorkItem.
            return (WorkItem) getReference("workitem");
        }

        /**
         * Get the State
         * @return state.
         */
        public State getState() {
            // The cast expects a WorkItem.State object under state. Any other AbstractEnum
            // subclass stored there throws ClassCastException.
            return (State) getReference("state");
        }

        /**
         * Event type constant
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(15, "WorkItem.StateChanged");
    }

    /**
     * The CurrentContextChanged event notifies an observer
     * that an SDK WorkItem's current context has changed.
     */
    public static class CurrentContextChanged extends AbstractEvent
    {
        /**
         * The map carries workitem and current, and current holds a String.
         */
        public CurrentContextChanged(Map references) {
            super(references);
        }
        
        /**
         * Get the WorkItem reference
         * @return workitem
         */
        public WorkItem getWorkItem() {
            return (WorkItem) getReference("workitem");
        }

        /**
         * @return current
         */
        public String getCurrent() {
            // This is returned as a String rather than a boolean, unlike isCurrent() on the work
            // item.
            return (String) getReference("current");
        }

        /**
         * Event type constant
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(15, "WorkItem.CurrentContextChanged");
    }

    /**
     * The ContactAttributesChanged event notifies an observer
     * that an WorkItem's ContactAttributes has changed.
     */
    public static class ContactAttributesChanged extends AbstractEvent
    {
        /**
         * The map carries workitem and modifiednamevaluelist.
         */
        public ContactAttributesChanged(Map references) {
            super(references);
        }
        
        /**
         * Get the WorkItem reference
         * @return workitem
         */
        public WorkItem getWorkItem() {
            return (WorkItem) getReference("workitem");
        }

        /**
         * @return Name Value pairs of the modified keys
         */
        public NameValueList getModifiedNameValueList() {
            // Only the modified pairs are here. The full set is read through
            // getContactAttributes() on the work item.
            return (NameValueList) getReference("modifiednamevaluelist");
        }

        /**
         * Event type constant
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(15, "WorkItem.ContactAttributesChanged");
    }

    /**
     * OperationFailed indicates an failure to perform an WorkItem operation.
     */
    public static class OperationFailed extends AbstractEvent
    {
        /**
         * The map carries workitem plus four String entries: operationname, reason, majorcode and
         * minorcode.
         */
        public OperationFailed(Map references) {
            super(references);
        }
        
        /**
         * Get the WorkItem reference
         * @return workitem
         */
        public WorkItem getWorkItem() {
            return (WorkItem) getReference("workitem");
        }

        /**
         * Get the operation name
         * @return operationName.
         */
        public String getOperationName() {
            // This is a String, not a WorkItem.Operation constant, so matching it against an
            // Operation needs a conversion.
            return (String) getReference("operationname");
        }

        /**
         * Get the failure reason
         * @return reason.
         */
        public String getReason() {
            return (String) getReference("reason");
        }

        /**
         * Get the Major code
         * @return majorcode.
         */
        public String getMajorCode() {
            // Major and minor codes are Strings, so a numeric comparison needs parsing first.
            return (String) getReference("majorcode");
        }

        /**
         * Get the minor code
         * @return minorcode.
         */
        public String getMinorCode() {
            return (String) getReference("minorcode");
        }

        /**
         * Event type constant
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(15, "WorkItem.OperationFailed");
    }

   /**
    * OperationSucceeded indicates that an WorkItem operation has succeeded.
    */
    public static class OperationSucceeded extends AbstractEvent
    {
        /**
         * The map carries only workitem and operationname, with no reason or codes, unlike
         * OperationFailed.
         */
        public OperationSucceeded(Map references) {
            super(references);
        }
        
        /**
         * Get the WorkItem reference
         * @return workitem
         */
        public WorkItem getWorkItem() {
            return (WorkItem) getReference("workitem");
        }

        /**
         * Get the operation name
         * @return operationName.
         */
        public String getOperationName() {
            // This is a String, not a WorkItem.Operation constant.
            return (String) getReference("operationname");
        }

        /**
         * Event type constant
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(15, "WorkItem.OperationSucceeded");
    }

    /**
     * The RONA event notifies an observer of 
     * the possible triggering this event after a reasonable duration beyond the 
     * CallRingTimeout specified while logging in.
     * Since the work item may disappear after a certain wait, interstate transition, 
     * may not be visible to the applications receiving this event.
     * A Ringned Out CallbackRequest may be redelivered.
     * RONA is generated only for work item in the ALERTING state.
     * This is a normal "Ring No Answered" (RONA) condition that occurs at the Server.
     * This can happen when the work item is reserved by this client and not accepted within 
     * the ring timeout.Then this work item disappears from the list.
     * <p>
     * If the work item has associated call, then it also gets disassociated and disappears.
     * <p>
     * Note: This is disjoint from the DeliverResponse expiry
     */
    public static class RONA extends AbstractEvent
    {
        /**
         * The map carries only the workitem. By the time a listener reads its state, the item may
         * already be leaving the list.
         */
        public RONA(Map references) {
            super(references);
        }
        
        /**
         * Get the WorkItem reference
         * @return workitem
         */
        public WorkItem getWorkItem() {
            return (WorkItem) getReference("workitem");
        }

        /**
         * Event type constant
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(15, "WorkItem.RONA");
    }
    
    /**
     * The RequestCustomerHistoryResponse event notifies an observer that history(call,email,notes..)
     * has arrived for all the customer's the work item belongs to.
     */
    public static class RequestCustomerHistoryResponse extends AbstractEvent
    {
        /**
         * The map carries only workitem. The history itself is not part of the event and is read
         * from the work item afterwards.
         */
        public RequestCustomerHistoryResponse(Map references) {
            super(references);
        }
        
        /**
         * Get the WorkItem reference
         * @return workitem
         */
        public WorkItem getWorkItem() {
            return (WorkItem) getReference("workitem");
        }

        /**
         * Event type constant
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(15, "WorkItem.RequestCustomerHistoryResponse");
    }
    
    /**
     * The RequestHistoryResponse event notifies an observer that work item's history(call,email,notes..)
     * has arrived.
     */
    public static class RequestHistoryResponse extends AbstractEvent
    {
        /**
         * The map carries only workitem. The history itself is read afterwards through
         * getHistory() on the work item.
         */
        public RequestHistoryResponse(Map references) {
            super(references);
        }
        
        /**
         * Get the WorkItem reference
         * @return workitem
         */
        public WorkItem getWorkItem() {
            return (WorkItem) getReference("workitem");
        }

        /**
         * Event type constant
         * @see com.jaltatia.sdk.framework.SDKEvent#getType
         */
        public static EventType TYPE = new EventType(15, "WorkItem.RequestHistoryResponse");
    }
    
    /**
     * CollaborationIntent enumeration. It starts from 0.
     */
    public static class CollaborationIntent extends AbstractEnum
    {
        /**
         * CONFERENCE takes 0 and CONSULT 1. This is the type of the collabIntent argument of
         * collaborationBegin().
         */
        public CollaborationIntent(int intValue, String strValue)
        {
            super(intValue, strValue);
        }
        

        /** CONFERENCE Collaboration */
        public static CollaborationIntent CONFERENCE = new CollaborationIntent(0, "CONFERENCE");
        
        /** CONSULT Collaboration */
        public static CollaborationIntent CONSULT = new CollaborationIntent(1, "CONSULT");
    }
}
