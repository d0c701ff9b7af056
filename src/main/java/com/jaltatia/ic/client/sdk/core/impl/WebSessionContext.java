package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.ic.sdk.WebAppContext;
import com.jaltatia.util.messaging.impl.io.http.ClientSessionContext;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Web application context of a client session, holding the login ID,
 * session cookie, session initialization data and messaging context.
 * 
 */
public class WebSessionContext extends WebAppContext {
    
    public static final String HTTP_HEADER_COOKIE = "Cookie";
    /**
     * LoginClientImpl looks up this header name in the response header map to find the session
     * cookie.
     */
    public static final String HTTP_HEADER_SET_COOKIE = "Set-Cookie";    
    
    /// Login ID.  This is set during session construction
    private String _loginId;
    
    /// Session Cookie.  This is set after 'login' operation is successfully 
    /// completed
    private String _sessionCookie;
    
    /// Session Key Properties
    private Map _sessionInitData;
    
    /// Session Messaging Context
    private ClientSessionContext _messagingContext;
    
    /**
     * Constructs an instance of WebSessionContext.
     * 
     * @param loginId A Login ID
     * @param webAppContext A Web Application Context
     */
    public WebSessionContext(String loginId, WebAppContext webAppContext) 
        throws IOException {
        
        super(webAppContext, true);
        
        // The login ID is not checked here. When it is null, the login query sends the text "null"
        // as j_username.
        _loginId = loginId;
        // Stays null until a login response carries a session cookie. LoginClientImpl only ever
        // stores non-null values.
        _sessionCookie = null;
        _sessionInitData = null;
        
        _messagingContext = null;
    }
    
    /**
     * Returns the Login ID associated with this web context
     * 
     * @return Login Id
     */
    public String getLoginId() {
        return _loginId;
    }
    
    /**
     * Returns the session cookie stored in the Web Context
     * 
     * @return Session Cookie
     */
    public String getSessionCookie() {
        return _sessionCookie;
    }

    /**
     * Updates the Web Context with the session cookie
     * 
     * @param cookie The session cookie
     */
    public void setSessionCookie(String cookie) {
        _sessionCookie = cookie;
    }
    
    /**
     * Returns the Session Init Data.
     * 
     * @return Session Initialization Data
     */
    public Map getSessionInitData() {
        return _sessionInitData;
    }

    /**
     * Updates the Web Context with the Session Initialization Data
     * 
     * @param sessionInitData Session Initialization data Data
     */
    public void setSessionInitData(Map sessionInitData) {
        _sessionInitData = sessionInitData;
    }    

    /**
     * Returns the Messaging Context associated with this Web Session Context
     * 
     * @return The Messaging Context associated with this Web Session Context
     */
    public ClientSessionContext getMessagingContext() {
        return _messagingContext;
    }
    
    /**
     * Updates the messaging context using the messaging context map entries.
     * A null map leaves the messaging context unchanged
     * 
     * @param messagingContextMap The messaging context map
     * 
     * @throws URISyntaxException if the proxy may be set
     */
    public void setMessagingContext(Map messagingContextMap)
        throws URISyntaxException {
        // A null map leaves the current messaging context unchanged.
        if (messagingContextMap != null) {
            // An explicit proxy URI takes precedence over the system proxy. If neither applies,
            // any PROXY_URI entry already in the map is left as given.
            if (getProxyURI() != null) {
                // Set the proxy as explicitly set by the user
                messagingContextMap.put("PROXY_URI", 
                                        getProxyURI().toString());
            }
            else if (useSystemProxy()) {
                // Instruct the client session to use the system proxy
                messagingContextMap.put("PROXY_URI", 
                                        "__SYSTEM_PROXY__");
            }
            
            // Replaces any previous messaging context outright.
            _messagingContext = ClientSessionContext.importContext(messagingContextMap);
        }
    }
}
