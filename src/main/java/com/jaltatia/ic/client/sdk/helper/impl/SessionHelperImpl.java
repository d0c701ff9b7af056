/*
 * Turns changes in the session's data model and server shutdown events into typed Session events,
 * and sends attribute updates back out. The constructor sets up every listener: added and removed
 * agents, the last aux reason code (both when it is inserted and when it is modified), added
 * session attributes, and the SHUTDOWN event. The agent listeners share htAgents, so a removal can
 * still report the workgroup of an agent seen earlier. Each added attribute gets its own modified
 * listener, so later value changes also raise AttributesChanged.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.EventListener;
import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKEventType;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.SessionHelper;
import com.jaltatia.ic.client.sdk.impl.NameValueListImpl;
import com.jaltatia.ic.sdk.AttributeListImpl;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.ChannelList;
import com.jaltatia.ic.sdk.NameValue;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.sdk.framework.SessionListener;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;
import com.jaltatia.util.manage.SessionMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SessionHelperImpl helper class
 */

public class SessionHelperImpl extends AbstractHelper implements SessionHelper 
{
	/**
	 * The listener inner classes also log through getLogger(), so they all share this one logger,
	 * which is named after the runtime class.
	 */
	private final Log _logger = LogFactory.getLog(this.getClass().getName());
	/**
	 * Maps an agent's "name" child value to its "workgroup" child value. AgentsAddedListener fills
	 * it and AgentsRemovedListener reads and removes entries by the removed node's id. The
	 * workgroup is found only when that id equals the stored name.
	 */
	private HashMap htAgents = new HashMap();
	protected Log getLogger() 
	{
		return _logger;
	}
	
	/**
	 * Helper constructor
	 * @param sdkObject - the associated SDK enabled object 
	 * @param clientSession - the user client session
	 */
	public SessionHelperImpl(SDKObject sdkObject, SDKClientSession clientSession) {
		// The attribute list built below is not kept in a field. getAttributes and the attribute
		// listeners fetch it again through getReference("attributes").
		super(sdkObject, clientSession);
		// Initialize the attributes name value list	
		new NameValueListImpl("attributes", sdkObject, clientSession);
		// Register SDKData listeners
        registerChildAddedListener("agents",
				new AgentsAddedListener(sdkObject));
			// Removal is registered on the explicit path, which is the fully qualified id plus
			// "/agents". For example, a session id "s1" gives "s1/agents" with CHILD_REMOVED.
			clientSession.getCommunicationFacade().registerDataListener(
				getFullyQualifiedId() + "/" +
				"agents",
				NotificationType.CHILD_REMOVED, new AgentsRemovedListener(sdkObject));
		// Register Event listeners
        clientSession.getCommunicationFacade().registerEventListener(
        		SDKEventType.SHUTDOWN, new ForcedShutdownListener());
        
        // Two listeners watch lastauxreasoncode, one for node insertion and one for value changes.
        // The code's first arrival and every later change therefore both raise
        // LastAuxReasonCodeChanged.
        getSDKObject().registerDataListener(
				getFullyQualifiedId() + "/" +
				"lastauxreasoncode",
				NotificationType.NODE_INSERTED, new LastAuxReasonCodeChangedListener());
		
		registerValueModifiedListener("lastauxreasoncode", 
				new LastAuxReasonCodeChangedListener());
		registerChildAddedListener("attributes",
				new SessionAttributesAddedListener());
	}	

	public void initialize(SDKObject object) {
		// The SDKObject argument is ignored. Initialization only starts the client session.
		getClientSession().startup();
	}

	public void registerListener(SDKObject object, EventType type, SessionListener listener) {
		// Registration goes straight to the client session, keyed by event type. The object
		// argument plays no part.
		getClientSession().registerListener(type, listener);
	}

	public void unregisterListener(SDKObject object, EventType type, SessionListener listener) {
		getClientSession().unregisterListener(type, listener);
	}
	
	public Channel getChannel(SDKObject session, Channel.Type channelType) 
	{
		// Looks the channel up by type in the session's channel list.
		return getChannelList().getChannel(channelType);
	}

	public java.lang.String dumpDiagnosticInfo(SDKObject object) 
	{
		// Returns the communication facade's data model as the diagnostic text.
		return getClientSession().getCommunicationFacade().getDataModel();
	}
	
	/**
	 * This method returns the ChannelList for this Session
	 * @return ChannelList reference
	 */
	private ChannelList getChannelList() 
	{
		// The cast requires the helper's SDK object to be a Session. Any other type throws
		// ClassCastException.
		return ((Session)getSDKObject()).getChannelList();
	}

	/**
	 * Listens to the Forced Shutdown event
	 *
	 */
	private class ForcedShutdownListener implements EventListener 
	{		
		@SuppressWarnings("unchecked")
		public void onEvent(SDKEvent event) 
		{
			if (getLogger().isTraceEnabled()) 
			{
				getLogger().trace("ForcedShutdownListener");
			}
			
			Map params = event.getBody();
			// The shutdown mode comes from the event body under "mode". A missing key yields null,
			// which the mapper cannot match.
			String mode = (String)params.get("mode");
			// A new mapper is created for each event, but its table is static, so the lookup is
			// cheap.
			Session.ShutdownReason reason = new ShutdownModeMapper().get(mode);
			if (reason == null) 
			{
				// An unknown or absent mode stops the listener with an exception, and no Shutdown
				// event is published.
				throw new NullPointerException(
					"Invalid mode passed to listener - " + mode);
			}
			
			Map references = new HashMap();
			references.put("reason", reason);
			references.put("session", getSDKObject());
			
			AbstractEvent ev = new Session.Shutdown(references);
			notifyEvent(Session.Shutdown.TYPE, ev);			

		}	
	}
	
	/**
	 * Maps the shutdown reason
	 *
	 */
	private static class ShutdownModeMapper 
	{
		/**
		 * Filled once when the class loads. It has ten entries keyed by each SessionMode shutdown
		 * constant's strValue().
		 */
		public static final Map _map = new HashMap();
		static 
		{
			_map.put(SessionMode.SHUTDOWN_ADU_UNRECOVERABLE.strValue(), Session.ShutdownReason.ADU_UNRECOVERABLE);
			_map.put(SessionMode.SHUTDOWN_APPLICATION.strValue(), Session.ShutdownReason.APPLICATION_STOPPED);
			_map.put(SessionMode.SHUTDOWN_CLIENT_DISCONNECT.strValue(), Session.ShutdownReason.CLIENT_DISCONNECT);
			_map.put(SessionMode.SHUTDOWN_CONNECTION_RESET.strValue(), Session.ShutdownReason.CONNECTION_RESET);
			_map.put(SessionMode.SHUTDOWN_DUPLICATE_LOGIN.strValue(), Session.ShutdownReason.DUPLICATE_LOGIN);
			_map.put(SessionMode.SHUTDOWN_EDU_UNRECOVERABLE.strValue(), Session.ShutdownReason.EDU_UNRECOVERABLE);
			_map.put(SessionMode.SHUTDOWN_FAILED_STARTUP.strValue(), Session.ShutdownReason.FAILED_STARTUP);
			_map.put(SessionMode.SHUTDOWN_IDLE_SESSION_TIMEOUT.strValue(), Session.ShutdownReason.IDLE_SESSION_TIMEOUT);
			_map.put(SessionMode.SHUTDOWN_NORMAL.strValue(), Session.ShutdownReason.NORMAL);
			_map.put(SessionMode.SHUTDOWN_TOOLKIT_INITIATED.strValue(), Session.ShutdownReason.TOOLKIT_INITIATED);
		}
		
		public Session.ShutdownReason get(Object mode) 
		{
			// Returns null for any mode that is not in the table, including null.
			return (Session.ShutdownReason)_map.get(mode);
		}	
	}

	public NameValueList getAttributes() 
	{
		// Each call wraps the current referenced attribute list in a new AttributeListImpl.
		return new AttributeListImpl(
				(NameValueList)getSDKObject().getReference(
						"attributes"));

	}

	public void setAttributes(NameValueList attributes) 
	{
		// The local attribute list is not modified here. The new values are only sent in a
		// "session.setattributes" event.
		SDKEvent evt = createEvent("session.setattributes");
		// The name/value pairs are flattened into a plain map. A null argument throws
		// NullPointerException.
		evt.setAttribute("attributes", toMap(attributes.getNameValues())); 
		sendEvent(evt);	
	}
	
	@SuppressWarnings("unchecked")
	private Map toMap(Collection nameValues) 
	{
		Map theMap = new HashMap();
		Iterator i = nameValues.iterator();
		while (i.hasNext()) 
		{
			NameValue nameValue = (NameValue)i.next();
			// Duplicate names keep the last value. For example, (a,1) followed by (a,2) gives a=2.
			theMap.put(nameValue.getName(), nameValue.getValue());
		}		
		return theMap;		
	}
	
	private class AgentsAddedListener extends AbstractDataListener
	{
		private SDKObject _sdkObject = null;
		public AgentsAddedListener(com.jaltatia.client.sdk.framework.SDKObject object)
		{
			super("agents");
			_sdkObject = object;
		}

		@SuppressWarnings("unchecked")
		public void onDataChange(SDKDataNode node, SDKDataEvent event)
		{
			Iterator i = event.getItems().iterator();
			while (i.hasNext()) 
			{
				SDKDataNode item = (SDKDataNode)i.next();
				// Attribute items are skipped, so only agent child nodes become events.
				if (item.isAttribute()) 
				{
					continue;
				} 
				Map references = new HashMap();
				Iterator iter = item.getChildren().iterator();
				while (iter.hasNext())
				{
					SDKDataNode child = (SDKDataNode)iter.next();
					// Every child id becomes a key. For example, children name=agent7 and
					// workgroup=sales give {name: agent7, workgroup: sales}.
					references.put(child.getId(),child.getValue());
					SessionHelperImpl.this.getLogger().debug("Agents found : name = "+child.getId()+" ,value="+child.getValue());
				}
					// These two puts come after the children are copied, so they override any
					// child named agentstatus or session.
					references.put("agentstatus",
						Session.AgentStatus.ONLINE);
				
				references.put("session", SessionHelperImpl.this.getSDKObject());				
				AbstractEvent ev = new Session.AgentStatusChanged(references);										
				// The event is sent before the agent is recorded in htAgents.
				SessionHelperImpl.this.notifyEvent(Session.AgentStatusChanged.TYPE, ev);
				// Add this agent to existing list
				htAgents.put((String)references.get("name"), (String)references.get("workgroup"));
			}
		}	
	}
	
	private class AgentsRemovedListener extends AbstractDataListener
	{
		private SDKObject _sdkObject = null;
		public AgentsRemovedListener(com.jaltatia.client.sdk.framework.SDKObject object)
		{
			super("agents");
			_sdkObject = object;
		}
		
		@SuppressWarnings("unchecked")
		public void onDataChange(SDKDataNode node, SDKDataEvent event)
		{
			SessionHelperImpl.this.getLogger().debug(" ^^^^^^^^^^^^^^^^^^^^ Agent Removed ^^^^^^^^^^^^^^^^^^^^^^^^^");
			Iterator i = event.getItems().iterator();
			while (i.hasNext()) 
			{
				SDKDataNode item = (SDKDataNode)i.next();
				if (item.isAttribute()) 
				{
					continue;
				}
				Map references = new HashMap();
				// A removal carries only the node id. That id is used as the name, and the
				// workgroup comes from htAgents, which is null if the agent was never recorded.
				references.put("name",
						item.getId());
				references.put("workgroup",
						htAgents.get(item.getId()));
				references.put("agentstatus",
						Session.AgentStatus.OFFLINE);
				// The entry is dropped from htAgents before the event fires, so a listener that
				// re-queries the map will not find it.
				references.put("session", SessionHelperImpl.this.getSDKObject());

				// remove this agent from list
				htAgents.remove(item.getId());
				
				AbstractEvent ev = new Session.AgentStatusChanged(references);										
				SessionHelperImpl.this.notifyEvent(Session.AgentStatusChanged.TYPE, ev);

			}
		}	
	}
	
	public ReasonCode getLastAuxReasonCode() {

		Session s = (Session)getSDKObject();
		// Returns null when the attribute is absent, without touching the aux code list.
		String strReasonCode = getDataAttribute("lastauxreasoncode");		
		if(strReasonCode == null){
			return null;
		}
		
		// The stored string is used as a key into the session's aux reason codes, and the result
		// is cast to ReasonCode.
		return (ReasonCode)s.getAuxReasonCodes().getCode(strReasonCode);
				
	}	
	
	private class LastAuxReasonCodeChangedListener implements DataListener
	{
		public void onDataChange(SDKDataNode node, SDKDataEvent event)
		{
			// The value is recomputed through getLastAuxReasonCode instead of being read from the
			// event. The event's code therefore reflects the current attribute, and may be null.
			Map references = new HashMap();
			references.put("lastauxreasoncode",getLastAuxReasonCode());
			references.put("session", getSDKObject());
			
				notifyEvent(Session.LastAuxReasonCodeChanged.TYPE,
						new Session.LastAuxReasonCodeChanged(references));		
		}	
		public String getID()
		{
			return "lastAuxReasonCodeChanged";
		}
	}

    private class SessionAttributesModifiedListener implements DataListener
    {
		public void onDataChange(SDKDataNode node, SDKDataEvent event)
		{
            NameValueList list = (NameValueList) getSDKObject().getReference("attributes");
			 // Rebuilds the name/value from the modified node into the shared attribute list.
			 ICObjectFactory.createNameValue(node, (SDKObject) list, getClientSession());
			 Map references = new HashMap();
			 // The event carries the whole attribute list, not only the entry that changed.
			 references.put("modifiedlist",list);	
			 references.put("session", getSDKObject());
			 
				if(getLogger().isDebugEnabled()) {
					getLogger().debug( "SessionHelperImpl: Session attributes value added listeners invoked with attributes { " + list.getNameValues().toString() + " }");
				}
				
				notifyEvent(Session.AttributesChanged.TYPE, new Session.AttributesChanged(references));

			}
		public String getID()
		{
			return "sessionattributesmodified";
		}
    }
	
	private class SessionAttributesAddedListener implements DataListener
	{
		public void onDataChange(SDKDataNode node, SDKDataEvent event)
		{
			NameValueList list = (NameValueList) getSDKObject().getReference("attributes");
			Iterator i = event.getItems().iterator();
			
			while (i.hasNext())
			{
				SDKDataNode item = (SDKDataNode)i.next();
				// Unlike the agent listener, this loop does not skip attribute items. Every added
				// item becomes a name/value.
				ICObjectFactory.createNameValue(item, (SDKObject) list, getClientSession());	
				// Each new attribute gets its own modified listener on "attributes/<id>", for
				// example "attributes/priority", so later value changes also notify.
				getSDKObject().registerValueModifiedListener("attributes"+"/"+item.getId(),
						new SessionAttributesModifiedListener());
				}
			
			// notify event.
			Map references = new HashMap();
			// One event is sent after all the added items are processed, carrying the full list.
			references.put("modifiedlist",list);	
			references.put("session", getSDKObject());
			
			if(getLogger().isDebugEnabled()) {
				getLogger().debug( "SessionHelperImpl: Session attributes value added listeners invoked with attributes { " + list.getNameValues().toString() + " }");
			}
			
			notifyEvent(Session.AttributesChanged.TYPE, new Session.AttributesChanged(references));
		}
		
		public String getID()
		{
			return "sessionattributesadded";
		}
	}
}
