/*
 * Subscribes a set of listeners to an SDK Session and relays each session, channel,
 * media-interaction and work-item event outward. Nearly every listener takes the same path: it
 * casts the generic Event to its concrete type and reads the state, status, operation name or work
 * item from it. Many then construct a ControllerEventManager nested class with those values, and
 * most finish by calling WebJSU.JSFunc, or WebJSU.JSFuncFailed for failures, with a category, an
 * event name, a message and often a short code. The work-item listeners also keep the shared
 * AppletMain._worklist in step, adding by id on WorkItemAdded and removing by id on
 * WorkItemRemoved.
 */
package com.fentalia.softphone.ic.controllers;

import com.jaltatia.ic.sdk.AddressBook;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.NameValue;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.Party;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.ic.sdk.VoiceMediaInteraction;
import com.jaltatia.ic.sdk.WorkItem;
import com.jaltatia.ic.sdk.WorkList;
import com.jaltatia.sdk.framework.Event;
import com.jaltatia.sdk.framework.SessionListener;
import com.fentalia.softphone.ic.AppletMain;
import com.fentalia.softphone.ic.utils.WebJSU;

import java.util.Iterator;

public class ControllerFactory {
	/**
	 * Session the listeners are registered on; when it is null the factory registers nothing and
	 * clearWorkItemList returns false.
	 */
	Session _session = null;
	public ControllerFactory(Session session) {
		_session = session;
		// Registration runs inside the constructor, so the listeners are attached before the
		// caller gets the factory back.
		initialize();
	}
	
	/**
	 * Registers one new listener instance for each event type, keyed by that type's TYPE constant;
	 * a null session skips all registration without error. The listeners are inner classes, so
	 * each one holds a reference to this factory.
	 */
	private void initialize(){
		if(_session!= null){
			_session.registerListener(Session.Shutdown.TYPE, new SessionShutDownListener());
			_session.registerListener(Session.AttributesChanged.TYPE, new SessionAttributesChangedListener());
			_session.registerListener(Session.StatusChanged.TYPE, new SessionStatusChangedListener());
			_session.registerListener(Session.ConnectionStatusChanged.TYPE, new ConnectionStatusChangedListener());
			_session.registerListener(Session.OperationFailed.TYPE, new SessionOperationFailedListener());
			_session.registerListener(Session.OperationSucceeded.TYPE, new SessionOperationSucceededListener());
			_session.registerListener(Session.StateChanged.TYPE, new SessionStateChangedListener());
			_session.registerListener(Channel.StateChanged.TYPE, new ChannelStateChangedListener());
			_session.registerListener(Channel.OperationFailed.TYPE, new ChannelOperationFailedListener());
			_session.registerListener(Channel.HealthStatusChanged.TYPE, new ChannelHealthStatusChangedListener());
			_session.registerListener(Channel.DeliveryStatusChanged.TYPE, new DeliveryStatusChangedListener());
			_session.registerListener(com.jaltatia.ic.sdk.TranscriptDocument.TranscriptLineAdded.TYPE, new TranscriptLineAddedListener());
			_session.registerListener(com.jaltatia.ic.sdk.MediaInteraction.StateChanged.TYPE, new MediaInteractionStateChangedListener());
			_session.registerListener(com.jaltatia.ic.sdk.MediaInteraction.PartyAdded.TYPE, new MediaInteractionPartyAddedListener());
			_session.registerListener(com.jaltatia.ic.sdk.MediaInteraction.PartyDropped.TYPE, new MediaInteractionPartyDroppedListener());
			_session.registerListener(VoiceMediaInteraction.Abandoned.TYPE, new VoiceMediaInteractionAbandonedListener());
			_session.registerListener(VoiceMediaInteraction.AudioSourceChanged.TYPE, new VoiceMediaInteractionAudioSourceChangedListener());
			_session.registerListener(VoiceMediaInteraction.DestinationBusy.TYPE, new VoiceMediaInteractionDestinationBusyListener());
			_session.registerListener(VoiceMediaInteraction.DestinationConnected.TYPE, new VoiceMediaInteractionDestinationConnectedListener());
			
			
			
			
			// Work-list and work-item listeners; the added and removed listeners share
			// AppletMain._worklist.
			_session.registerListener(WorkList.WorkItemAdded.TYPE, new WorkItemAddedListener());
			_session.registerListener(WorkList.WorkItemRemoved.TYPE, new WorkItemRemovedListener());
			_session.registerListener(WorkItem.RequestCustomerHistoryResponse.TYPE, new SessionRequestCustomerHistoryResponseListener());
			_session.registerListener(WorkItem.RequestHistoryResponse.TYPE, new WorkItemHistoryResponseListener());
			_session.registerListener(WorkItem.StateChanged.TYPE, new WorkItemStateChangedListener());
			_session.registerListener(WorkItem.CurrentContextChanged.TYPE, new WorkItemCurrentContextChangedListener());
			_session.registerListener(WorkItem.ContactAttributesChanged.TYPE, new WorkItemContactAttributesChangedListener());
			_session.registerListener(WorkItem.RONA.TYPE, new WorkItemRONAListener());
			_session.registerListener(WorkItem.OperationFailed.TYPE, new WorkItemOperationFailedListener());
			
			_session.registerListener(WorkItem.OperationSucceeded.TYPE, new WorkItemOperationSucceededListener());
		}
	}
	
	/**
	 * Passes both the transcript document and the new line on, but the report carries only the
	 * document's topic, not the line text.
	 */
	private class TranscriptLineAddedListener implements SessionListener{
		public void onEvent(Event ev){
			com.jaltatia.ic.sdk.TranscriptDocument.TranscriptLineAdded t = 
				(com.jaltatia.ic.sdk.TranscriptDocument.TranscriptLineAdded) ev;
			com.jaltatia.ic.sdk.TranscriptDocument tdoc = t.getTranscriptDocument();
			com.jaltatia.ic.sdk.TranscriptLine tline = t.getTranscriptLine();
			// The constructed instance is not kept, so any effect comes from its constructor; the
			// same holds for every ControllerEventManager construction below.
			new ControllerEventManager.ChatTranscriptLineAdded(tdoc,tline);
			WebJSU.JSFunc("mediaInteraction","TranscriptLineAdded",tdoc.getTopic());
		} 
	}
	
	/**
	 * Reports every participant currently on the interaction, not just the one added: three
	 * parties yield three JSFunc calls, each with that party's name and type, and an empty list
	 * yields none.
	 */
	private class MediaInteractionPartyAddedListener implements SessionListener{
		public void onEvent(Event ev){
			com.jaltatia.ic.sdk.MediaInteraction.PartyAdded partyAdded = (com.jaltatia.ic.sdk.MediaInteraction.PartyAdded)ev;
			com.jaltatia.ic.sdk.MediaInteraction interaction = partyAdded.getMediaInteraction();
			com.jaltatia.ic.sdk.ParticipantList participantList = interaction.getParticipants();
			java.util.Collection partyList = participantList.getParticipants();
			Iterator iterator = partyList.iterator();
			while(iterator.hasNext()){
				Party party = (Party)iterator.next();
				WebJSU.JSFunc("mediaInteraction","MediaInteractionPartyAdded","Party List: Name = "+party.getName()+" , Type = "+party.getType());
			}
		}		
	}
	/**
	 * Walks the interaction's participant list as it is returned at event time, making one report
	 * per party, in the same way as the added listener.
	 */
	private class MediaInteractionPartyDroppedListener implements SessionListener{
		public void onEvent(Event ev){
			com.jaltatia.ic.sdk.MediaInteraction.PartyDropped partyRemoved = (com.jaltatia.ic.sdk.MediaInteraction.PartyDropped)ev;
			com.jaltatia.ic.sdk.MediaInteraction interaction = partyRemoved.getMediaInteraction();
			com.jaltatia.ic.sdk.ParticipantList participantList = interaction.getParticipants();
			java.util.Collection partyList = participantList.getParticipants();
			Iterator iterator = partyList.iterator();
			while(iterator.hasNext()){
				Party party = (Party)iterator.next();
				WebJSU.JSFunc("mediaInteraction","MediaInteractionPartyDropped","Party List: Name = "+party.getName()+" , Type = "+party.getType());
			}
		}		
	}
	
	private class MediaInteractionStateChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			com.jaltatia.ic.sdk.MediaInteraction.StateChanged statechange = (com.jaltatia.ic.sdk.MediaInteraction.StateChanged) ev;
			String state = statechange.getState().strValue();
			// The state string is passed twice, once as the message and once as the code.
			WebJSU.JSFunc("mediaInteraction","MediaInteractionStateChanged",state,state);
		}
	}
	 
	private class VoiceMediaInteractionAbandonedListener implements SessionListener{
		 
		/**
		 * Each of the four voice listeners forwards only the interaction's DNIS under its own
		 * event name; nothing else from the event is reported.
		 */
		public void onEvent(Event ev){
				 VoiceMediaInteraction.Abandoned abandoned = (VoiceMediaInteraction.Abandoned)ev;
				 String calledNum = abandoned.getVoiceMediaInteraction().getDnis();
				 WebJSU.JSFunc("mediaInteraction","VoiceMediaInteractionAbandoned", calledNum);

		}
	}	
	private class VoiceMediaInteractionAudioSourceChangedListener implements SessionListener{
		 
		public void onEvent(Event ev){
				 VoiceMediaInteraction.AudioSourceChanged audioSourceChanged = (VoiceMediaInteraction.AudioSourceChanged)ev;
				 String calledNum = audioSourceChanged.getVoiceMediaInteraction().getDnis();
				 WebJSU.JSFunc("mediaInteraction","VoiceMediaInteractionAudioSourceChanged", calledNum);

		}
	}
	private class VoiceMediaInteractionDestinationBusyListener implements SessionListener{
		 
		public void onEvent(Event ev){
				 VoiceMediaInteraction.DestinationBusy destinationBusy = (VoiceMediaInteraction.DestinationBusy)ev;
				 String calledNum = destinationBusy.getVoiceMediaInteraction().getDnis();
				 WebJSU.JSFunc("mediaInteraction","VoiceMediaInteractionDestinationBusy", calledNum);

		}
	}
	private class VoiceMediaInteractionDestinationConnectedListener implements SessionListener{
		 
		public void onEvent(Event ev){
				 VoiceMediaInteraction.DestinationConnected destinationConnected = (VoiceMediaInteraction.DestinationConnected)ev;
				 String calledNum = destinationConnected.getVoiceMediaInteraction().getDnis();
				 WebJSU.JSFunc("mediaInteraction","VoiceMediaInteractionDestinationConnected", calledNum);

		}
	}	
	/**
	* Monitor Channel.StateChanged Event
	* 通道状态改变事件
	* 
	*/
	private class ChannelStateChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			Channel.StateChanged sc = (Channel.StateChanged) ev;			
			String state = sc.getState().strValue();
			Channel ch = sc.getChannel();
		// A null channel ends handling before any notification or report is made.
		if(ch == null){
			return;
		}
			new ControllerEventManager.ChannelStateChanged(ch, state);
			// The message joins the channel type and state, for example type T and state S give "T
			// Channel state:S", while the bare state is the code.
			WebJSU.JSFunc("channel","ChannelStateChanged", ch.getType() + " Channel state:" + state,state);

		}
	} 
	/**
	* Monitor Channel.OperationFailed Event
	* 监视通道操作失败
	* 
	*/
	private class ChannelOperationFailedListener implements SessionListener {
		public void onEvent(Event ev) {
			Channel.OperationFailed sc = (Channel.OperationFailed) ev;	
			String operation = sc.getOperationName();
			String reason = sc.getReason();
			// Failures go through JSFuncFailed instead of JSFunc; the operation name is the code
			// and, joined with the reason by a space, forms the message.
			WebJSU.JSFuncFailed("channel","ChannelOperationFailed",operation + " " + reason, operation);

		}
	}
	/**
	* Monitor Channel.HealthStatusChanged Event
	* 
	* 
	*/
	private class ChannelHealthStatusChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			Channel.HealthStatusChanged hsc = (Channel.HealthStatusChanged) ev;
			String status = hsc.getHealthStatus().strValue();
			Channel ch = hsc.getChannel();
		
			// The message is the channel type and health status separated by a space; the status
			// alone is the code.
			new ControllerEventManager.ChannelHealthStatusChanged(ch, status);


			WebJSU.JSFunc("channel","HealthStatusChanged", ch.getType() + " " + status,status);
		}
	}
	/**
	* Monitor Channel.DeliveryStatusChanged Event
	* 
	* 
	*/
	private class DeliveryStatusChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			Channel.DeliveryStatusChanged dsc = (Channel.DeliveryStatusChanged) ev;
			String status = dsc.getDeliveryStatus().strValue();
			Channel ch = dsc.getChannel();
		
			// Follows the same pattern as the health listener, using the delivery status.
			new ControllerEventManager.ChannelDeliveryStatusChanged(ch, status);


			WebJSU.JSFunc("channel","DeliveryStatusChanged", ch.getType() + " " + status, status);
		}
	}
	
	private class FindAgentsResponseListener implements SessionListener {
		public void onEvent(Event ev) {
			AddressBook.FindAgentsResponse resp = (AddressBook.FindAgentsResponse) ev;
			// Hands the agent records from the response to ControllerEventManager; no WebJSU
			// report is made.
			new ControllerEventManager.AddressBookUpdateAgents(resp.getAgentRecords());
		}
	}
	
	private class FindQueuesResponseListener implements SessionListener {
		public void onEvent(Event ev) {
			AddressBook.FindQueuesResponse resp = (AddressBook.FindQueuesResponse) ev;
			// Hands the queue records to ControllerEventManager, again with no WebJSU report.
			new ControllerEventManager.AddressBookUpdateQueues(resp.getQueueRecords());
		}
	}
	
	/**
	* Monitor Session.StateChanged Event
	* 
	* 
	*/
	private class SessionStateChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			Session.StateChanged sc = (Session.StateChanged) ev;			
			String _currentSessionState = sc.getState().strValue();
			// ControllerEventManager is given the new state before the report below is sent.
			new ControllerEventManager.SessionStateChanged(_currentSessionState);


			WebJSU.JSFunc("session","SessionStateChanged",_currentSessionState,_currentSessionState);
		}
	}
	
	/**
	* Monitor Session.OperationSucceeded Event
	* 
	* 
	*/
	private class SessionOperationSucceededListener implements SessionListener {
		public void onEvent(Event ev) {
			Session.OperationSucceeded os = (Session.OperationSucceeded) ev;			
			String operation = os.getOperationName();
			// The message appends " OperationSucceeded" to the operation name, and the bare name
			// is the code.
			WebJSU.JSFunc("session","SessionOperationSucceeded",operation + " OperationSucceeded",operation);

		}
	}
	/**
	* Monitor Session.OperationFailed Event
	* 
	* 
	*/
	private class SessionOperationFailedListener implements SessionListener {
		public void onEvent(Event ev) {
			Session.OperationFailed of = (Session.OperationFailed) ev;			
			String operation = of.getOperationName();
			String reason = of.getReason();
			// The message holds the operation name and the failure reason; the code is the
			// operation name alone.
			WebJSU.JSFuncFailed("session","SessionOperationFailed",operation + " OperationFailed reason:"+ reason,operation);

		}
	}
	
	/**
	* 处理用户请求RequestCustomerHistoryResponse事件的回应
	*	
	* 
	*/	
	private class SessionRequestCustomerHistoryResponseListener implements SessionListener {
		public void onEvent(Event ev) {
			WorkItem.RequestCustomerHistoryResponse resp = (WorkItem.RequestCustomerHistoryResponse) ev;
			new ControllerEventManager.UpdateCustomerHistory(resp.getWorkItem());
			// Reports a fixed message under the session category with no code argument; the
			// response data itself goes only to ControllerEventManager.
			WebJSU.JSFunc("session","RequestCustomerHistoryResponse","响应客户历史记录请求");

		}
	}
	
		private class SessionAttributesChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			Session.AttributesChanged attributeChange = (Session.AttributesChanged) ev;
			// Reports the event's toString() text, so its content depends on the SDK's
			// Session.AttributesChanged implementation.
			String operation = attributeChange.toString();
			WebJSU.JSFunc("session","SessionAttributesChanged",operation);

		}
	}
	
	private class SessionShutDownListener implements SessionListener {
		public void onEvent(Event ev) {
			Session.Shutdown shutdown = (Session.Shutdown) ev;
			// The shutdown reason's string value is the only data reported.
			WebJSU.JSFunc("session","SessionShutDown",shutdown.getReason().strValue());

		}
	}
	
	private class SessionStatusChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			Session.StatusChanged sc = (Session.StatusChanged) ev;			
			String status = sc.getStatus().strValue();
			new ControllerEventManager.SessionStatusChanged(status);

			// The status is passed as both message and code, after ControllerEventManager has been
			// given it.
			WebJSU.JSFunc("session","SessionStatusChanged",status,status);

		}
	}
	
	private class ConnectionStatusChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			Session.ConnectionStatusChanged scs = (Session.ConnectionStatusChanged) ev;			
			Session.ConnectionStatus cs = scs.getConnectionStatus();
			// Statuses are compared by reference against the three SDK constants; any other value,
			// including null, matches no branch and nothing is reported.
			if(Session.ConnectionStatus.FAILED == cs){
				WebJSU.JSFunc("session","SessionConnectionStatusChanged","FAILED",cs.strValue());
			}
			else if(Session.ConnectionStatus.IMPAIRED == cs){
				WebJSU.JSFunc("session","SessionConnectionStatusChanged","IMPAIRED",cs.strValue());
			}
			else if(Session.ConnectionStatus.OK == cs){
				WebJSU.JSFunc("session","SessionConnectionStatusChanged","OK",cs.strValue());
			}

		}
	}
	
	/**
	* 添加工作Item
	* 
	* 
	*/
	private class WorkItemAddedListener implements SessionListener {
		public void onEvent(Event ev) {
			WorkList.WorkItemAdded wlEvent = (WorkList.WorkItemAdded) ev;
			WorkItem wi = wlEvent.getWorkItem();
			// AppletMain._wi always refers to the most recently added item, even while earlier
			// items are still in the list; _worklist is keyed by id so the removed listener can
			// find the entry.
			AppletMain._wi = wi;
			AppletMain._worklist.put(wi.getId(), wi);
			
			// Reports the item's state as the message and its id as the code.
			WebJSU.JSFunc("workitem","WorkItemAdded",wi.getState().strValue(),wi.getId());


		}
	}
	
	/**
	* 处理工作项改变事件，并根据当前状态调用相应的函数
	* 
	* 
	*/
	private class WorkItemStateChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			WorkItem.StateChanged sc = (WorkItem.StateChanged) ev;
			WorkItem wi = sc.getWorkItem();
			// In WRAPUP, the Agent/Desktop WrapUpEnabled property decides what happens: only the
			// value "1" leaves the item open, while null, "0" or any other value completes it at
			// once.
			if(wi.getState().strValue().equals("WRAPUP")){
				String wrapupEnabled = AppletMain._session.getICProperties().getProperty("Agent/Desktop", "WrapUpEnabled");
				WebJSU.logInvoke("###########WorkItemStateChangedListener::WRAPUP::wrapupEnabled:::"+wrapupEnabled);
				// The if has no braces, so only complete() is conditional; the report after it
				// runs in both cases.
				if(wrapupEnabled==null || !wrapupEnabled.equals("1"))
				wi.complete();
				// The message is the property value itself, which may be null, and the code is the
				// state read again after the optional complete().
				WebJSU.JSFunc("workitem","WorkItemStateChanged",wrapupEnabled,wi.getState().strValue());

			}else{
			
				// Any state other than WRAPUP is sent as both message and code.
				WebJSU.JSFunc("workitem","WorkItemStateChanged",wi.getState().strValue(),wi.getState().strValue());
			}

		}
	}
	
	/**
	* 处理用户请求当前的WorkItem数据
	* 
	* 
	*/
	private class WorkItemCurrentContextChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			WorkItem.CurrentContextChanged cc = (WorkItem.CurrentContextChanged) ev;
			WorkItem wi = cc.getWorkItem();
			new ControllerEventManager.WorkItemCurrentContextChanged(wi);

			WebJSU.JSFunc("workitem","WorkItemCurrentContextChanged","当前的workitem内容改变");

		}
	}
	
	/**
	* 处理WorkItem移除事件
	* 
	* 
	*/
	private class WorkItemRemovedListener implements SessionListener {
		public void onEvent(Event ev) {
			WorkList.WorkItemRemoved wlEvent = (WorkList.WorkItemRemoved) ev;
			String workitemID = wlEvent.getWorkItemId();
			// The shared map entry is removed before ControllerEventManager is notified and the
			// report is sent.
			AppletMain._worklist.remove(workitemID);
			new ControllerEventManager.WorkItemRemoved(workitemID);
			WebJSU.JSFunc("workitem","WorkItemRemoved","WorkItemRemoved,ID:"+workitemID,workitemID);

		}
	}
	
	private class WorkItemRONAListener implements SessionListener {
		public void onEvent(Event ev) {
			WorkItem.RONA rona = (WorkItem.RONA) ev;
		}
	}
	
	private class WorkItemOperationFailedListener implements SessionListener {
		public void onEvent(Event ev) {
			WorkItem.OperationFailed cc = (WorkItem.OperationFailed)ev;
			String operation = cc.getOperationName();
			String reason = cc.getReason();
			WorkItem wi = cc.getWorkItem();
			// Passes the work item, not the failure details, to the same ControllerEventManager
			// class that the success listener uses.
			new ControllerEventManager.WorkItemContactAttributesChanged(wi);
			
			// The failure message joins the operation name and the reason; the operation name
			// alone is the code.
			WebJSU.JSFuncFailed("workitem","WorkItemOperationFailed",operation+" OperationFailed reason:"+ reason,operation);

		}
	}
	
	private class WorkItemOperationSucceededListener implements SessionListener {
		public void onEvent(Event ev) {
			WorkItem.OperationSucceeded cc = (WorkItem.OperationSucceeded)ev;
			String operation = cc.getOperationName();
			WorkItem wi = cc.getWorkItem();
			new ControllerEventManager.WorkItemContactAttributesChanged(wi);
			
			WebJSU.JSFunc("workitem","WorkItemOperationSucceeded",operation+" OperationSucceeded",operation);

		}
	}
	
	private class WorkItemHistoryResponseListener implements SessionListener {
		public void onEvent(Event ev) {
			WorkItem.RequestHistoryResponse resp = (WorkItem.RequestHistoryResponse)ev;
			new ControllerEventManager.UpdateWorkItemHistory(resp.getWorkItem());
			// This report goes under the session category even though the event is a work-item
			// event.
			WebJSU.JSFunc("session","WorkItemHistoryResponse","发生历史记录查询请求。");

		}
	}

	private class WorkItemContactAttributesChangedListener implements SessionListener {
		public void onEvent(Event ev) {
			com.jaltatia.ic.sdk.WorkItem.ContactAttributesChanged cc = (com.jaltatia.ic.sdk.WorkItem.ContactAttributesChanged)ev;
			NameValueList nm = cc.getModifiedNameValueList();
			nm = null;
			// The loop reads the work item's full contact attributes, so every attribute is
			// reported, not only the modified ones.
			nm = cc.getWorkItem().getContactAttributes();
			// A null attribute list reports nothing; otherwise there is one call per name-value
			// pair, with name and value joined by a space and the fixed code "ContactAttributes".
			if (nm != null) {
				Iterator i = nm.getNameValues().iterator();
				while (i.hasNext()) {
					NameValue nv = (NameValue) i.next();
					//打印
					WebJSU.JSFunc("workitem","WorkItemContactAttributesChanged",nv.getName()+ " " + nv.getValue(),"ContactAttributes");
				}
			}
		}
	}
	/**
	 * Makes each workitem in the session's work list current, then
	 * releases and completes it. Returns true if the list was not empty.
	 * 
	 */

	private boolean clearWorkItemList() {
		// Set to true only after the whole loop finishes, so an exception on any item leaves it
		// false even if earlier items were already completed; a null session or an empty list also
		// returns false.
		boolean result = false;
		if (_session != null) {
			try {
				java.util.Collection<WorkItem> wil = _session.getWorkList().getWorkItems();
				if (!wil.isEmpty()) {
					Iterator<WorkItem> it = wil.iterator();
					while (it.hasNext()) {
						WorkItem wi = it.next();
						// For each item the three calls run in this fixed order; if one throws,
						// the items still left in the list are not processed. For example, with
						// two items where the second item's release throws, the first item is
						// completed, the second is only made current, and the method returns
						// false.
						wi.makeCurrent();
						wi.release();
						wi.complete();
					}
					result = true;
				}
			} catch (Exception e) {
				// Exceptions are printed and not rethrown, so callers see only the false result.
				e.printStackTrace();
			}
		}
		
		// This log line runs on every path, including a null session and after a caught exception.
		WebJSU.logInvoke("###############clearWorkItemList()="+result+"####");


		
		return result;
	}
}
