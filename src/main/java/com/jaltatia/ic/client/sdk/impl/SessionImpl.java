/*
 * Client-side session of the IC SDK: it builds the session's child objects, reads state by
 * converting raw data attributes into Session enums, and turns agent actions into server events.
 * Each action logs, checks its arguments and whether the operation is allowed now, and then
 * creates and sends a named event, sometimes with attributes. Changes to the state, status and
 * connectionstatus attributes reach three inner listeners, which fire typed change events carrying
 * the new value and this session. Server results come back through the two handle methods, and
 * attributes, channels and listener registration go to a session helper.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.client.sdk.core.impl.ICPropertyStoreImpl;
import com.jaltatia.ic.client.sdk.helper.SessionHelper;
import com.jaltatia.ic.sdk.AddressBook;
import com.jaltatia.ic.sdk.CategoryGroupList;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.ChannelList;
import com.jaltatia.ic.sdk.CodesList;
import com.jaltatia.ic.sdk.ICPropertyStore;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.ic.sdk.User;
import com.jaltatia.ic.sdk.WorkList;
import com.jaltatia.sdk.framework.SessionListener;
import com.jaltatia.sdk.framework.impl.EventType;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.HashMap;
import java.util.Map;

public class SessionImpl extends AbstractICObject implements Session {

	/**
	 * Set once in the constructor and used by every method that delegates instead of reading data
	 * attributes itself.
	 */
	private final SessionHelper _helper;

	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public SessionImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);
		// Each child is built with this session as parent and a fixed id, and the getters below
		// pass those same ids to getReference, e.g. "worklist" for getWorkList and
		// "auxreasoncodes" for getAuxReasonCodes.
		new ChannelListImpl("channellist", this, clientSession);
		new WorkListImpl("worklist", this, clientSession);
		new CodesListImpl("auxreasoncodes", this, clientSession);
		new CodesListImpl("logoutreasoncodes", this, clientSession);
		new ICPropertyStoreImpl("icproperties", this, clientSession);
		new CategoryGroupListImpl("wrapupcodes", this, clientSession);
		new AddressBookImpl("addressbook", this, clientSession);
		new NameValueListImpl("releasereasoncodes", this, clientSession);
		new NameValueListImpl("supportedcharsets", this, clientSession);

		// The helper is created only after every child above has been constructed, and because
		// _helper is final it is assigned exactly once, here.
		_helper = ((ICSDKClientSession) clientSession).getHelperFactory()
				.createSessionHelper(this);

		// Each listener is tied to one data attribute, and these names are the same ones getState,
		// getStatus and getConnectionStatus read, so an event's value matches what the getter
		// would return.
		registerValueModifiedListener("state", new SessionStateListener());
		registerValueModifiedListener("status", new SessionStatusListener());
		registerValueModifiedListener("connectionstatus", new SessionConnectionStatusListener());

		registerServerNotificationListener(null);
	}

	@Override
	public Session.Status getStatus() {
		// The conversion runs again on every call with nothing cached, so the result always
		// follows the current "status" attribute.
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToSession_Status(getDataAttribute("status"));
	}

	@Override
	public Session.State getState() {
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToSession_State(getDataAttribute("state"));
	}

	@Override
	public Session.ConnectionStatus getConnectionStatus() {
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToSession_ConnectionStatus(getDataAttribute("connectionstatus"));
	}

	@Override
	public Session.SupervisorStatus getSupervisorStatus() {
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToSession_SupervisorStatus(getDataAttribute("supervisorstatus"));
	}

	@Override
	public Session.SupervisorSessionStatus getSupervisorSessionStatus() {
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToSession_SupervisorSessionStatus(getDataAttribute("supervisorsessionstatus"));
	}

	@Override
	public WorkList getWorkList() {
		return (WorkList) getReference("worklist");
	}

	@Override
	public User getUser() {
		// "user" is not among the children built in the constructor, yet it is looked up the same
		// way as they are.
		return (User) getReference("user");
	}

	@Override
	public AddressBook getAddressBook() {
		return (AddressBook) getReference("addressbook");
	}

	@Override
	public CategoryGroupList getWrapupCodes() {
		return (CategoryGroupList) getReference("wrapupcodes");
	}

	@Override
	public CodesList getAuxReasonCodes() {
		return (CodesList) getReference("auxreasoncodes");
	}

	@Override
	public ReasonCode getLastAuxReasonCode() {
		return _helper.getLastAuxReasonCode();
	}

	@Override
	public CodesList getLogoutReasonCodes() {
		return (CodesList) getReference("logoutreasoncodes");
	}

	@Override
	public NameValueList getReleaseReasonCodes() {
		return (NameValueList) getReference("releasereasoncodes");
	}

	@Override
	public NameValueList getAttributes() {
		return _helper.getAttributes();
	}

	@Override
	public void setAttributes(NameValueList attributeList) {
		// The call is logged before any check runs, so a call with a null list still shows up in
		// the log.
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.setAttributes(" + "&attributeList="
					+ paramValue(attributeList) + ")");
		}

		validateNotNull(attributeList);
		_helper.setAttributes(attributeList);
	}

	@Override
	public ChannelList getChannelList() {
		return (ChannelList) getReference("channellist");
	}

	@Override
	public ICPropertyStore getICProperties() {
		return (ICPropertyStore) getReference("icproperties");
	}

	@Override
	public NameValueList getSupportedCharsets() {
		return (NameValueList) getReference("supportedcharsets");
	}

	@Override
	public void initialize() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.initialize(" + ")");
		}

		_helper.initialize(this);
	}

	@Override
	public Channel getChannel(Channel.Type channelType) {
		return _helper.getChannel(this, channelType);
	}

	@Override
	public void makeAvailable() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.makeAvailable(" + ")");
		}

		// sendEvent is reached only if validateOperation returns normally.
		validateOperation(Session.Operation.MAKEAVAILABLE.strValue());

		SDKEvent event = createEvent("session.makeavailable");
		sendEvent(event);
	}

	@Override
	public void enterAuxwork(ReasonCode auxReasonCode) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.enterAuxwork(" + "&auxReasonCode="
					+ paramValue(auxReasonCode) + ")");
		}

		// This check runs before validateOperation and before auxReasonCode.getId(), which would
		// throw NullPointerException on a null code.
		validateNotNull(auxReasonCode);
		validateOperation(Session.Operation.ENTERAUXWORK.strValue());

		SDKEvent event = createEvent("session.enterauxwork");
		// Only the code's id goes to the server, under "reasoncode"; e.g. a reason code with id
		// "Break" sends reasoncode=Break.
		event.setAttribute("reasoncode", auxReasonCode.getId());
		sendEvent(event);
	}

	@Override
	public void enterAuxwork() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.enterAuxwork(" + ")");
		}

		// Sends the same event name as the overload above, but with no "reasoncode" attribute.
		validateOperation(Session.Operation.ENTERAUXWORK.strValue());

		SDKEvent event = createEvent("session.enterauxwork");
		sendEvent(event);
	}

	@Override
	public void registerListener(EventType eventType, SessionListener listener) {
		_helper.registerListener(this, eventType, listener);
	}

	@Override
	public void unregisterListener(EventType eventType, SessionListener listener) {
		_helper.unregisterListener(this, eventType, listener);
	}

	@Override
	public String dumpDiagnosticInfo() {
		return _helper.dumpDiagnosticInfo(this);
	}

	@Override
	public void beginSupervising() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.beginSupervising(" + ")");
		}

		validateOperation(Session.Operation.BEGINSUPERVISING.strValue());

		SDKEvent event = createEvent("session.beginsupervising");
		sendEvent(event);
	}

	@Override
	public void endSupervising() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.endSupervising(" + ")");
		}

		validateOperation(Session.Operation.ENDSUPERVISING.strValue());

		SDKEvent event = createEvent("session.endsupervising");
		sendEvent(event);
	}

	@Override
	public void requestWorkitems(String agent_name) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.requestWorkitems(" + "&agent_name="
					+ paramValue(agent_name) + ")");
		}

		validateNotNull(agent_name);
		validateOperation(Session.Operation.REQUESTWORKITEMS.strValue());

		SDKEvent event = createEvent("session.requestworkitems");
		// The name passed in is sent under the attribute "agentid", not under its own parameter
		// name.
		event.setAttribute("agentid", agent_name);
		sendEvent(event);
	}

	@Override
	protected void handleOperationFailed(Map eventData) {
		// A new map is built for each event. "session" is put first and eventData is copied over
		// it, so an eventData entry named "session" replaces this session; e.g. eventData
		// {"session": s2, "k": v} gives {"session": s2, "k": v}.
		Map references = new HashMap();

		references.put("session", this);
		references.putAll(eventData);

		getClientSession().fireEvent(Session.OperationFailed.TYPE,
				new Session.OperationFailed(references));
	}

	@Override
	protected void handleOperationSucceeded(Map eventData) {
		// Built the same way as the failure map: an eventData key "session" overrides this
		// session.
		Map references = new HashMap();

		references.put("session", this);
		references.putAll(eventData);

		getClientSession().fireEvent(Session.OperationSucceeded.TYPE,
				new Session.OperationSucceeded(references));
	}

	/**
	 * A non-static inner class, so it can reach SessionImpl.this and the outer object's client
	 * session.
	 */
	public class SessionStateListener extends AbstractDataListener {

		public SessionStateListener() {
			super("SessionState");
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			Map references = new HashMap();

			// Converts the node's value as it is passed to this call, so the event carries the
			// state just set.
			references.put("state", ((ICSDKClientSession) getClientSession())
					.getEnumConverter().convertToSession_State(node.getValue()));
			references.put("session", SessionImpl.this);

			getClientSession().fireEvent(Session.StateChanged.TYPE,
					new Session.StateChanged(references));
		}
	}

	public class SessionStatusListener extends AbstractDataListener {

		public SessionStatusListener() {
			super("SessionStatus");
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			Map references = new HashMap();

			references.put("status", ((ICSDKClientSession) getClientSession())
					.getEnumConverter().convertToSession_Status(node.getValue()));
			references.put("session", SessionImpl.this);

			getClientSession().fireEvent(Session.StatusChanged.TYPE,
					new Session.StatusChanged(references));
		}
	}

	public class SessionConnectionStatusListener extends AbstractDataListener {

		public SessionConnectionStatusListener() {
			super("SessionConnectionStatus");
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			Map references = new HashMap();

			references.put("connectionstatus", ((ICSDKClientSession) getClientSession())
					.getEnumConverter().convertToSession_ConnectionStatus(node.getValue()));
			references.put("session", SessionImpl.this);

			getClientSession().fireEvent(Session.ConnectionStatusChanged.TYPE,
					new Session.ConnectionStatusChanged(references));
		}
	}
}
