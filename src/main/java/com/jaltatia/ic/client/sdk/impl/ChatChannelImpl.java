/*
 * A chat-specific channel that keeps all of ChannelImpl's getters, attribute listeners and failure
 * handling. It overrides login, both logouts and reset so that they send "chatchannel.*" event
 * names instead of "channel.*". The operation checks still use the Channel.Operation values, so
 * the same checks apply as for a plain channel.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.ChatChannel;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class ChatChannelImpl extends ChannelImpl implements
		ChatChannel {

	/**
	 * getLogger is overridden, so the inherited ChannelImpl methods also log through this logger.
	 */
	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public ChatChannelImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);
	}
	
	@Override
	public void login() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.login(" + ")");
		}
	
		validateOperation(Channel.Operation.LOGIN.strValue());

		// Only the event name differs from ChannelImpl.login; the log line and the operation check
		// are the same.
		SDKEvent event = createEvent("chatchannel.login");
		sendEvent(event);
	}

	@Override
	public void logout() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.logout(" + ")");
		}
	
		validateOperation(Channel.Operation.LOGOUT.strValue());

		SDKEvent event = createEvent("chatchannel.logout");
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

		// As in the parent, a reason code that passes the null check is sent as its id under
		// "reasoncode" with the chat-specific logout event name.
		SDKEvent event = createEvent("chatchannel.logout");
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

		SDKEvent event = createEvent("chatchannel.reset");
		sendEvent(event);
	}
}
