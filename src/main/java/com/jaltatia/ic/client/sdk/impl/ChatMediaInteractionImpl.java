/*
 * A chat interaction that adds to the media interaction base a transcript child, chat-specific
 * attribute getters, and operations sent as "chatmediainteraction.*" events. The constructor first
 * creates the transcript child under the id "transcript", then listens for changes to the
 * "visibility" and "monitoring" attributes. Each listener re-fires a change as a typed event on
 * the client session, with this interaction stored under "chatmediainteraction". Every operation
 * logs at info level, runs its operation check, and only then builds and sends its event.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.sdk.ChatMediaInteraction;
import com.jaltatia.ic.sdk.TranscriptDocument;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.HashMap;
import java.util.Map;

public class ChatMediaInteractionImpl extends MediaInteractionImpl implements
		ChatMediaInteraction {

	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public ChatMediaInteractionImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);

		// the transcript registers itself as a child of this object
		new TranscriptDocumentImpl("transcript", this, clientSession);
		
		registerValueModifiedListener("visibility",
				new ChatMediaInteractionVisibilityListener(this));
		registerValueModifiedListener("monitoring",
				new ChatMediaInteractionMonitoringListener(this));
	}
	
	@Override
	public String getDatawakeURL() {
		return convertToString(getDataAttribute("datawakeurl"));
	}

	@Override
	public TranscriptDocument getTranscript() {
		// The reference id "transcript" must match the id given to TranscriptDocumentImpl in the
		// constructor, or this returns whatever getReference gives for a missing id.
		return (TranscriptDocument) getReference("transcript");
	}

	@Override
	public boolean isCallbackRequested() {
		return convertToboolean(getDataAttribute("callbackrequested"));
	}

	@Override
	public boolean isVoipRequested() {
		return convertToboolean(getDataAttribute("voiprequested"));
	}

	@Override
	public String getCallbackNumber() {
		return convertToString(getDataAttribute("callbacknumber"));
	}

	@Override
	public ChatMediaInteraction.Mode getVisibility() {
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToChatMediaInteraction_Mode(getDataAttribute("visibility"));
	}

	@Override
	public boolean isMonitoring() {
		return convertToboolean(getDataAttribute("monitoring"));
	}

	@Override
	public void pushURL(String url) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.pushURL(" + "&url="
					+ paramValue(url) + ")");
		}

		// A null url is rejected before the operation check runs; the url is then sent under the
		// "url" attribute.
		validateNotNull(url);
		validateOperation(ChatMediaInteraction.Operation.PUSHURL.strValue());

		SDKEvent event = createEvent("chatmediainteraction.pushurl");
		if (url != null) {
			event.setAttribute("url", url.toString());
		}
		sendEvent(event);
	}

	@Override
	public void sendMessage(String msg) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.sendMessage(" + "&msg="
					+ paramValue(msg) + ")");
		}
	
		// sendMessage follows the same order as pushURL: null check, then operation check, then
		// the text is sent under "msg".
		validateNotNull(msg);
		validateOperation(ChatMediaInteraction.Operation.SENDMESSAGE.strValue());

		SDKEvent event = createEvent("chatmediainteraction.sendmessage");
		if (msg != null) {
			event.setAttribute("msg", msg.toString());
		}
		
		sendEvent(event);
	}

	@Override
	public void setJoinUsHandle(String handle) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info(
					"{" + getId() + "}.setJoinUsHandle(" + "&handle="
							+ paramValue(handle) + ")");
		}
	
		// No null check here: a null handle still sends the event, just without a "handle"
		// attribute.
		validateOperation(ChatMediaInteraction.Operation.SETJOINUSHANDLE.strValue());

		SDKEvent event = createEvent("chatmediainteraction.setjoinushandle");
		if (handle != null) {
			event.setAttribute("handle", handle.toString());
		}
		
		sendEvent(event);
	}

	@Override
	public void setVisibility(ChatMediaInteraction.Mode visibility) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.setVisibility(" + "&visibility="
					+ paramValue(visibility) + ")");
		}
	
		validateOperation(ChatMediaInteraction.Operation.SETVISIBILITY.strValue());

		SDKEvent event = createEvent("chatmediainteraction.setvisibility");
		if (visibility != null) {
			// The mode goes on the wire as its strValue() string; a null mode sends the event with
			// no "visibility" attribute.
			event.setAttribute("visibility", visibility.strValue());
		}
		
		sendEvent(event);
	}

	@Override
	public void monitor() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.monitor(" + ")");
		}
	
		validateOperation(ChatMediaInteraction.Operation.MONITOR.strValue());

		SDKEvent event = createEvent("chatmediainteraction.monitor");
		sendEvent(event);
	}

	@Override
	public void unmonitor() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.unmonitor(" + ")");
		}
	
		validateOperation(ChatMediaInteraction.Operation.UNMONITOR.strValue());

		SDKEvent event = createEvent("chatmediainteraction.unmonitor");
		sendEvent(event);
	}
	
	public class ChatMediaInteractionVisibilityListener extends AbstractDataListener {

		private final SDKObject _sdkObject;
		
		public ChatMediaInteractionVisibilityListener(SDKObject o) {
			super("ChatMediaInteractionVisibility");
			_sdkObject = o;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			Map references = new HashMap();

			// The raw node value is converted to ChatMediaInteraction.Mode when the change
			// happens, so listeners get an enum and not the raw attribute value.
			references
					.put("visibility",
							((ICSDKClientSession) ChatMediaInteractionImpl.this
									.getClientSession()).getEnumConverter()
									.convertToChatMediaInteraction_Mode(node.getValue()));
			references.put("chatmediainteraction", _sdkObject);

			AbstractEvent ev = new ChatMediaInteraction.VisiblityModeChanged(references);

			ChatMediaInteractionImpl.this.getClientSession().fireEvent(
					ChatMediaInteraction.VisiblityModeChanged.TYPE, ev);
		}

	}

	public class ChatMediaInteractionMonitoringListener extends
			AbstractDataListener {

		private final SDKObject _sdkObject;
		
		public ChatMediaInteractionMonitoringListener(SDKObject o) {
			super("ChatMediaInteractionMonitoring");
			_sdkObject = o;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			Map references = new HashMap();

			// Unlike the visibility listener, the node value is stored as it is, with no
			// conversion, so listeners receive the raw attribute value and not a boolean from
			// convertToboolean.
			references.put("monitoring", node.getValue());
			references.put("chatmediainteraction", _sdkObject);

			AbstractEvent ev = new ChatMediaInteraction.MonitoringStatusChanged(references);

			ChatMediaInteractionImpl.this.getClientSession().fireEvent(
					ChatMediaInteraction.MonitoringStatusChanged.TYPE, ev);
		}
	}


}
