package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.sdk.ChatMediaInteraction;
import com.jaltatia.ic.sdk.TranscriptDocument;
import com.jaltatia.ic.sdk.TranscriptLineList;

/**
 * SDK implementation of {@link TranscriptDocument} interface: the lines of a chat.
 *
 */
public class TranscriptDocumentImpl extends DocumentImpl implements TranscriptDocument {

    private final com.jaltatia.util.logging.Log _logger = com.jaltatia.util.logging.LogFactory.getLog(getClass().getName());

    @Override
    protected com.jaltatia.util.logging.Log getLogger() {
          return _logger;
    }
    /**
     * create instance of <code>TranscriptDocument</code>.
     *
     * @param id -
     *            Identifier of the new object.
     * @param parent -
     *            Parent object, the chat media interaction.
     * @param clientSession -
     *            Client session that is using the object.
     *
     */
    public TranscriptDocumentImpl(String id, SDKObject parent, SDKClientSession clientSession) {

        super(id, parent, clientSession);
        new TranscriptLineListImpl("transcriptlines", this, clientSession);

        ((ICSDKClientSession) clientSession).getHelperFactory().createTranscriptDocumentHelper(this);
    }

	/**
	 * Returns the chat media interaction of the transcript.
	 */
    @Override
    public ChatMediaInteraction getParentMediaInteraction() {
        return (ChatMediaInteraction)getParent();
    }

	/**
	 * Returns the lines of the transcript.
	 */
    @Override
    public TranscriptLineList getTranscriptLines() {
        return (TranscriptLineList)getReference("transcriptlines");
    }
}
