package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractSDKClientSession;
import com.jaltatia.ic.client.sdk.core.BulkUtil;
import com.jaltatia.ic.client.sdk.core.EnumConverter;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.ICSDKHelperFactory;
import com.jaltatia.ic.client.sdk.impl.SessionImpl;
import com.jaltatia.ic.sdk.Session;

import java.io.IOException;

/**
 * This is an implementation of the <code>ICSDKClientSession</code> interface.
 */
public class ICSDKClientSessionImpl extends AbstractSDKClientSession implements ICSDKClientSession {
    private final Session _sdkSession;
    private final ICSDKHelperFactory _helperFactory;
    private final EnumConverter _enumConverter;
    /**
     * This field initializer runs right after super(webContext) returns and before the constructor
     * body, so getWebContext() already holds the context here.
     */
    private final BulkUtil _bulkUtil = new BulkUtilImpl(getWebContext());

    /**
     * Create an instance of the implementation. The new instance sends the session init data of the web context to the web client
     * and creates the IC Session object.
     *
     * @param webContext The {@link WebSessionContext} that will be used for server communications.
     * @param parent unused.
     * @throws java.io.IOException if a communication error occurs.
     * @throws InterruptedException if the method is interrupted.
     */
    public ICSDKClientSessionImpl(WebSessionContext webContext, SDKObject parent) throws IOException, InterruptedException {
        // The parent argument is not used.
        super(webContext);

        // The init data is sent only after the helper factory and enum converter exist, and the
        // Session is created only after that send returns. If sending fails, IOException
        // propagates and no session object is built.
        _helperFactory = new ICSDKHelperFactoryImpl(this);
        _enumConverter = new EnumConverterImpl();

        // Initialize the session, using the init data that was passed in the WebSessionContext.
        this.getCommunicationFacade().sendDataMessage(getWebContext().getLoginId(), getWebContext().getSessionInitData());

        // Create an IC Session object
        _sdkSession = new SessionImpl(getWebContext().getLoginId(), null, this);
    }

    /**
     * The session's ID is the login ID, and it has no parent.
     */
    public Session getSession() {
        return _sdkSession;
    }

    @Override
    public ICSDKHelperFactory getHelperFactory() {
        return _helperFactory;
    }

    @Override
    public EnumConverter getEnumConverter() {
        return _enumConverter;
    }

    @Override
    public BulkUtil getBulkUtil() {
        return _bulkUtil;
    }
}
