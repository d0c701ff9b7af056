package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.DocumentRecord;

/**
 * SDK implementation of {@link DocumentRecord} interface.
 *
 */
public class DocumentRecordImpl extends CustomerHistoryRecordImpl implements DocumentRecord {

    /**
     * This gets the same logger name as the inherited field, since both derive it from getClass().
     * The override only changes which field getLogger reads.
     */
    private final com.jaltatia.util.logging.Log _logger = com.jaltatia.util.logging.LogFactory.getLog(getClass().getName());

    @Override
    protected com.jaltatia.util.logging.Log getLogger() {
          return _logger;
    }
    /**
     * create instance of <code>DocumentRecord</code>.
     *
     * @param id -
     *            Identifier of the new object.
     * @param parent -
     *            Parent object.
     * @param clientSession -
     *            Client session that is using the object.
     *
     */
    public DocumentRecordImpl(String id, SDKObject parent, SDKClientSession clientSession) {

        // This class adds no state or behaviour beyond CustomerHistoryRecordImpl.
        super(id, parent, clientSession);
    }


}
