/*
 * Read-only view of one chat transcript line. Each getter reads a named data attribute of this
 * object on every call, with nothing cached. The message and originator handle become strings
 * through convertToString, while the message type and originator type go through the client
 * session's enum converter.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.sdk.TranscriptLine;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class TranscriptLineImpl extends AbstractICObject implements TranscriptLine {

	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public TranscriptLineImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);
	}

	@Override
	public String getMessage() {
		return convertToString(getDataAttribute("message"));
	}

	@Override
	public TranscriptLine.MessageType getMessageType() {
		// The client session is cast to ICSDKClientSession because that is the type that supplies
		// the enum converter.
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToTranscriptLine_MessageType(getDataAttribute("messagetype"));
	}

	@Override
	public String getOriginatorHandle() {
		return convertToString(getDataAttribute("originatorhandle"));
	}

	@Override
	public TranscriptLine.OriginType getOriginatorType() {
		return ((ICSDKClientSession) getClientSession()).getEnumConverter()
				.convertToTranscriptLine_OriginType(getDataAttribute("originatortype"));
	}
}
