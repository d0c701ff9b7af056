package com.jaltatia.util.messaging.impl.io.http;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * What a client needs to reach its messaging session on the server: the session id,
 * the URI it polls for the server's messages and the URI it posts its own to.
 */
public class ClientSessionContext
{
    public static final String SESSION_ID = "SESSION_ID";
    public static final String INBOUND_URI = "INBOUND_URI";
    public static final String OUTBOUND_URI = "OUTBOUND_URI";

    private final String _sessionId;

    private final URI _inboundUri;

    private final URI _outboundUri;

    private ClientSessionContext(String sessionId, URI inboundUri, URI outboundUri)
    {
        _sessionId = sessionId;
        _inboundUri = inboundUri;
        _outboundUri = outboundUri;
    }

    public static ClientSessionContext importContext(Map context) throws URISyntaxException
    {
        String sessionId = (String) context.get(SESSION_ID);
        return new ClientSessionContext(sessionId,
                new URI(context.get(INBOUND_URI) + "?sid=" + sessionId),
                new URI(context.get(OUTBOUND_URI) + "?sid=" + sessionId));
    }

    public String getSessionId()
    {
        return _sessionId;
    }

    public URI getInboundUri()
    {
        return _inboundUri;
    }

    public URI getOutboundUri()
    {
        return _outboundUri;
    }
}
