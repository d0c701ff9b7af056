/*
 * A media interaction record for a chat that exposes the transcript as a plain string read from
 * the "transcript" data attribute. requestTranscript runs the operation check and then hands the
 * work to a helper. The helper is made for each record by the session's helper factory, so the
 * session must be an ICSDKClientSession.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.helper.ChatMediaInteractionRecordHelper;
import com.jaltatia.ic.sdk.ChatMediaInteractionRecord;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class ChatMediaInteractionRecordImpl extends MediaInteractionRecordImpl
		implements ChatMediaInteractionRecord {

	private final ChatMediaInteractionRecordHelper _helper;
	
	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public ChatMediaInteractionRecordImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);

		// The helper is built in the constructor and is final, so requestTranscript can always
		// call it once construction has finished.
		_helper = ((ICSDKClientSession) clientSession)
				.getHelperFactory().createChatMediaInteractionRecordHelper(
						this);
	}

	@Override
	public String getTranscript() {
		return convertToString(getDataAttribute("transcript"));
	}

	@Override
	public void requestTranscript() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.requestTranscript(" + ")");
		}

		validateOperation(ChatMediaInteractionRecord.Operation.REQUESTTRANSCRIPT.strValue());

		// The record passes itself to its own helper; no event is built here, unlike the
		// operations in the interaction classes.
		_helper.requestTranscript(this);
	}
}
