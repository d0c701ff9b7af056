/*
 * Represents a file attached to an item. Size and file name are read and converted from data
 * attributes on each call, while the contents come as a stream from a helper. The helper is made
 * once in the constructor from the session's helper factory.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.client.sdk.helper.AttachmentHelper;
import com.jaltatia.ic.sdk.Attachment;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.io.InputStream;

public class AttachmentImpl extends AbstractICObject implements Attachment {

	private final Log _logger = LogFactory.getLog(this.getClass().getName());
	private final AttachmentHelper _helper;
	
	protected Log getLogger() {
		return _logger;
	}

	public AttachmentImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		super(id, parent, clientSession);
		// The cast requires the session to be an ICSDKClientSession; any other session type fails
		// here with ClassCastException, so no attachment can be built without one.
		_helper = ICSDKClientSession.class.cast(clientSession).getHelperFactory().createAttachmentHelper(this);
	}

	public String getId() {
		return super.getId();
	}

	public long getSize() {
		// The "size" attribute is converted to a primitive long on every call rather than stored.
		return convertTolong(getDataAttribute("size"));
	}
	
	public String getFileName() {
		return convertToString(getDataAttribute("filename"));
	}

    /**
     * Returns an InputStream which can be used to read the attachment contents.
     * 
     * @return InputStream containing attachment file contents
     */
    public InputStream getAsStream() {
        // Logging comes before the helper call, so the request is recorded even if reading the
        // contents fails.
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getAsStream(" + ")");
        }
    	// Reading is delegated to the helper, which receives this attachment as the source.
    	return _helper.getAsStream(this);
    }
}
