/*
 * Represents one channel on the client as an object whose readable properties are converted on
 * each call from its data attributes. Operation calls turn into named events sent to the server.
 * The constructor attaches listeners to the "state", "healthstatus" and "deliverystatus"
 * attributes, and each listener re-fires a change as a typed channel event on the client session.
 * Operation-failed reports, whether they arrive through handleOperationFailed or as a server
 * notification, are sent on to session listeners as Channel.OperationFailed events that carry this
 * channel under "channel".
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
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.HashMap;
import java.util.Map;

public abstract class ChannelImpl extends AbstractICObject implements
		Channel {

	/**
	 * getClass() resolves to the runtime class, so the name passed to LogFactory is the concrete
	 * subclass's name even though the field is declared here.
	 */
	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public ChannelImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);

		// The attribute keys here must match the data attribute names that the getters below read,
		// or the listeners never fire for those properties.
		registerValueModifiedListener("state", new ChannelStateListener(this));
		registerValueModifiedListener("healthstatus", new ChannelHealthStatusListener(this));
		registerValueModifiedListener("deliverystatus", new ChannelDeliveryStatusListener(this));

		registerServerNotificationListener(null);
	}
	
	@Override
	public Channel.Type getType() {
		// The enum converter is reached by casting the session to ICSDKClientSession, so every
		// getter that uses it needs that session type or it throws ClassCastException; the value
		// is converted again on each call rather than cached.
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToChannel_Type(getDataAttribute("type"));
	}

	@Override
	public int getCurrentLoad() {
		return convertToint(getDataAttribute("currentload"));
	}

	@Override
	public int getCeiling() {
		return convertToint(getDataAttribute("ceiling"));
	}

	@Override
	public Channel.State getState() {
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToChannel_State(getDataAttribute("state"));
	}

	@Override
	public Channel.HealthStatus getHealthStatus() {
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToChannel_HealthStatus(getDataAttribute("healthstatus"));
	}

	@Override
	public Channel.DeliveryStatus getDeliveryStatus() {
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToChannel_DeliveryStatus(getDataAttribute("deliverystatus"));
	}
	
	@Override
	public void login() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.login(" + ")");
		}
	
		// The operation check runs before the event is built, so if it throws, nothing is sent to
		// the server.
		validateOperation(Channel.Operation.LOGIN.strValue());

		SDKEvent event = createEvent("channel.login");
		sendEvent(event);
	}

	@Override
	public void logout() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.logout(" + ")");
		}
	
		validateOperation(Channel.Operation.LOGOUT.strValue());

		SDKEvent event = createEvent("channel.logout");
		sendEvent(event);
	}

	@Override
	public void logout(ReasonCode reasonCode) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.logout(" + "&reasonCode="
					+ paramValue(reasonCode) + ")");
		}
	
		validateNotNull(reasonCode);
		validateOperation(Channel.Operation.LOGOUT.strValue());

		// Uses the same event name as the no-argument logout; the only difference on the wire is
		// the "reasoncode" attribute, which holds the reason code's id rather than the object.
		SDKEvent event = createEvent("channel.logout");
		if (reasonCode != null) {
			event.setAttribute("reasoncode", reasonCode.getId());
		}
		
		sendEvent(event);
	}

	@Override
	public void reset() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.reset(" + ")");
		}
	
		validateOperation(Channel.Operation.RESET.strValue());

		SDKEvent event = createEvent("channel.reset");
		sendEvent(event);
	}

	@Override
	protected void handleOperationFailed(Map eventData) {
		// "channel" goes in first and eventData is copied over it, so a "channel" key inside
		// eventData replaces this object in the fired event.
		Map references = new HashMap();

		references.put("channel", this);
		references.putAll(eventData);

		getClientSession().fireEvent(Channel.OperationFailed.TYPE,
				new Channel.OperationFailed(references));
	}
	
	@Override
	protected void handleServerNotificationEx(AbstractObject.ServerNotification notification) {
		
		Map references = new HashMap();
		references.put("channel", this);
		references.putAll(notification.getAttributes());

		// The notification name is compared with the lower-cased event type string, so only an
		// operation-failed notification is re-fired; any other name is logged as an error, or
		// dropped silently when error logging is off.
		if (notification.getName().equals(Channel.OperationFailed.TYPE.strValue().toLowerCase())) {

			getClientSession().fireEvent(Channel.OperationFailed.TYPE,
					new Channel.OperationFailed(references));

		} else if (getLogger().isErrorEnabled()) {
			getLogger().error("Unknown Server Notification received : "
					+ notification.toString());
		}
	}

	/**
	 * A non-static inner class, so it can reach the outer session; the constructor passes the
	 * owning channel in as _sdkObject, which is what listeners see under "channel".
	 */
	public class ChannelStateListener extends AbstractDataListener {
		private final SDKObject _sdkObject;
		
		public ChannelStateListener(SDKObject o) {
			super("ChannelState");
			_sdkObject = o;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			Map references = new HashMap();

			// The new node value is converted at the moment of change, so the event carries the
			// converted State that was current then, next to the channel under "channel".
			references.put("state", ((ICSDKClientSession) ChannelImpl.this
					.getClientSession()).getEnumConverter()
					.convertToChannel_State(node.getValue()));
			references.put("channel", _sdkObject);

			AbstractEvent ev = new Channel.StateChanged(references);

			ChannelImpl.this.getClientSession().fireEvent(
					Channel.StateChanged.TYPE, ev);
		}

	}
	
	public class ChannelHealthStatusListener extends AbstractDataListener {
		private final SDKObject _sdkObject;
		
		public ChannelHealthStatusListener(SDKObject o) {
			super("ChannelHealthStatus");
			_sdkObject = o;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			Map references = new HashMap();

			// Same pattern as the state listener, with the value converted to Channel.HealthStatus
			// and stored under "healthstatus".
			references.put("healthstatus", ((ICSDKClientSession) ChannelImpl.this
					.getClientSession()).getEnumConverter()
					.convertToChannel_HealthStatus(node.getValue()));
			
			references.put("channel", _sdkObject);

			AbstractEvent ev = new Channel.HealthStatusChanged(references);

			ChannelImpl.this.getClientSession().fireEvent(
					Channel.HealthStatusChanged.TYPE, ev);
		}

	}
	
	public class ChannelDeliveryStatusListener extends AbstractDataListener {
		private final SDKObject _sdkObject;
		
		public ChannelDeliveryStatusListener(SDKObject o) {
			super("ChannelDeliveryStatus");
			_sdkObject = o;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			Map references = new HashMap();

			// Same pattern again, with the value converted to Channel.DeliveryStatus and stored
			// under "deliverystatus".
			references.put("deliverystatus", ((ICSDKClientSession) ChannelImpl.this
					.getClientSession()).getEnumConverter()
					.convertToChannel_DeliveryStatus(node.getValue()));
			
			references.put("channel", _sdkObject);

			AbstractEvent ev = new Channel.DeliveryStatusChanged(references);

			ChannelImpl.this.getClientSession().fireEvent(
					Channel.DeliveryStatusChanged.TYPE, ev);
		}

	}
}
