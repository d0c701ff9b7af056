/*
 * Requests a chat record's transcript and reports when it arrives. requestTranscript sends a
 * "chatmediainteractionrecord.requesttranscript" event carrying the record's id and returns at
 * once. The transcript-added listener, registered in the constructor, later raises a
 * RequestTranscriptResponse when a child named "transcript" shows up.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.helper.ChatMediaInteractionRecordHelper;
import com.jaltatia.ic.sdk.ChatMediaInteractionRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChatMediaInteractionRecordHelperImpl extends AbstractHelper implements ChatMediaInteractionRecordHelper {

	public ChatMediaInteractionRecordHelperImpl(SDKObject sdkObj, SDKClientSession sess) {
		super(sdkObj, sess);
		registerChildAddedListener(new TranscriptAddedListener());
	}

	public void requestTranscript(SDKObject sdkObj) {
		// The id comes from the argument, so callers pass the record whose transcript they want.
		SDKEvent evt = createEvent("chatmediainteractionrecord.requesttranscript");
		evt.setAttribute("id", sdkObj.getId());
		sendEvent(evt);
	}

	private class TranscriptAddedListener implements DataListener {

		public void onDataChange(SDKDataNode sdkDataNode, SDKDataEvent sdkDataEvent) {

			for (Iterator i = sdkDataEvent.getItems().iterator(); i.hasNext();) {
				SDKDataNode dn = (SDKDataNode)i.next();

				// Only a child with id "transcript" triggers a response, and other added children
				// are ignored; two such children in one event give two notifications.
				if (dn.getId().equals("transcript")) {
					Map params = new HashMap();
					params.put("chatmediainteractionrecord", getSDKObject());
					notifyEvent(ChatMediaInteractionRecord.RequestTranscriptResponse.TYPE,
							new ChatMediaInteractionRecord.RequestTranscriptResponse(params));
				}
			}
		}

		public String getID() {
			return "transcriptadded";
		}
	}
}
