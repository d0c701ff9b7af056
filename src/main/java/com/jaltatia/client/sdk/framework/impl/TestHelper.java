/*
 * Static fixtures for tests of the SDK framework. They supply canned login-response and
 * messaging-context maps, a nested session map with wrap-up codes and an email document, a stub
 * SDKDataEvent and SDKAppContext, and helpers that build an ApplicationImpl after a login attempt
 * or an SDKDataStoreConnectorImpl filled with a given map. Every map builder returns new HashMaps
 * on each call, so tests can change them freely.
 */
package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.hds.HDSDocumentBuilder;
import com.jaltatia.client.hds.HDSEvent;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.ic.client.sdk.core.impl.ApplicationImpl;
import com.jaltatia.ic.sdk.AuthenticationException;
import com.jaltatia.ic.sdk.ConnectionException;
import com.jaltatia.ic.sdk.SDKAppContext;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestHelper {
    /**
     * Keys under which getLoginResponseMap and its variant nest the session and messaging
     * sub-maps.
     */
    private static final String INITIAL_SESSION_DATA = 
        "initial.session.data";
    private static final String MESSAGING_CONTEXT = 
        "messaging.context";

    public static Map createCommunicationParameterMapForTesting() {
        return new HashMap();
    }

    public static String getLoginId() {
        return "foo";
    }
    
    public static ApplicationImpl createApplicationWithLoggedInSession(String loginId, SDKAppContext appContext) throws ConnectionException, AuthenticationException {
        ApplicationImpl app = new ApplicationImpl(appContext);
        
        // Any exception from login is caught and dropped, so the app is returned whether or not
        // login succeeded. Only the constructor's exceptions can reach the caller.
        try {
            app.login(loginId, "password1");
        } catch (Exception e) {
        }
        return app;
    }

    public static SDKDataEvent getWorkItemAddedEvent(final List items) {
        // A stub event whose getHDSEvent is null and whose getItems returns the given list itself,
        // so the test controls the items a DataListener sees.
        return new SDKDataEvent() {
            public HDSEvent getHDSEvent() {return null;}

            public Collection getItems() {
                return items;
            }
        };
    }
    
    public static Map getMessagingContextMap() {
        Map msgData = new HashMap();
        // Uses the same SESSION_ID as getInitialSessionDataMap, so a login response built from
        // both maps agrees on the session.
        msgData.put("SESSION_ID", "J12345");
        msgData.put("INBOUND_URI", "http://blah.com:8000");
        msgData.put("OUTBOUND_URI", "http://blah.com:8001");
        return msgData;
    }
    
    private static Map getInitialSessionDataMap() {
        Map sessionData = new HashMap();
        sessionData.put("SESSION_ID", "J12345");
        return sessionData;
    }
    
    private static Map getLoginStatusMap() {
        return new HashMap();
    }
    
    public static Map getLoginResponseMap() {
        Map responseMap = new HashMap();
        responseMap.put(MESSAGING_CONTEXT, getMessagingContextMap());
        responseMap.put(INITIAL_SESSION_DATA, getInitialSessionDataMap());
        return responseMap;
    }
    
    /**
     * Same as getLoginResponseMap, but with an empty login.status entry in place of the messaging
     * context, for paths that must cope without one.
     */
    public static Map getLoginResponseMapWithoutMessagingContext() {
        Map responseMap = new HashMap();
        responseMap.put("login.status", getLoginStatusMap());
        responseMap.put(INITIAL_SESSION_DATA, getInitialSessionDataMap());
        return responseMap;
    }
    
    public static SDKAppContext createSDKAppContext(String host, int port) {
        try {
            // Any failure, including a null host or a string the URI parser rejects, gives null
            // instead of an exception. Host h and port 80 yield an http URI with host h and port
            // 80.
            return new MockSDKAppContext(host, port);
        } catch (Exception e) {
            return null;
        }
    }
    
    private static class MockSDKAppContext implements SDKAppContext {
        private final URI _uri;
        
        public MockSDKAppContext(String host, int port) throws Exception {
            if (host == null) {
                throw new IllegalArgumentException();
            }
            _uri = new URI("http://" + host + ":" + Integer.toString(port));
        }
        
        public URI getURI() {
            return _uri;
        }
    }

    public static Map createSessionDataMap() {
        Map data = new HashMap();
        Map session = new HashMap();
        data.put("testuser", session);
        Map wrapupcodes = createWrapupCodesMap();
        session.put("wrapupcodes", wrapupcodes);
        // Returns the session map, which holds only the wrapupcodes tree.
        return session;
    }

    /**
     * Builds one entry per level: 1, then categorycodes 1, then reasoncodes and outcomecodes, each
     * holding an empty map under 1.
     */
    public static Map createWrapupCodesMap() {
        Map wrapupcodes = new HashMap();
        Map categoryGroup = new HashMap();
        wrapupcodes.put("1", categoryGroup);
        Map categoryCodes = new HashMap();
        categoryGroup.put("categorycodes", categoryCodes);
        Map categoryCode = new HashMap();
        categoryCodes.put("1", categoryCode);
        Map reasonCodes = new HashMap();
        Map outcomeCodes = new HashMap();
        categoryCode.put("reasoncodes", reasonCodes);
        categoryCode.put("outcomecodes", outcomeCodes);
        reasonCodes.put("1", new HashMap());
        outcomeCodes.put("1", new HashMap());
        return wrapupcodes;
    }
    
    /**
     * The result has testuser mapped to the session, which holds wrapupcodes and a worklist. The
     * worklist entry 12345 holds a documentlist whose entry 12345 has contenttype HTML.
     */
    public static Map createMapWithEmailDocumentData() {
        Map data = new HashMap();
        Map session = createSessionDataMap();
        data.put("testuser", session);
        session.put("worklist",  createWorkListMap());
        return data;
    }
    
    public static Map createWorkListMap() {
        Map workList = new HashMap();
        workList.put("12345", createWorkItemMap());
        return workList;
    }

    public static Map createWorkItemMap() {
        Map workItem = new HashMap();
        workItem.put("documentlist", createDocumentListMap());
        return workItem;
    }

    public static Map createDocumentListMap() {
        Map documentList = new HashMap();
        documentList.put("12345", createEmailDocumentMap());
        return documentList;
    }
    
    public static Map createEmailDocumentMap() {
        Map emailDoc = new HashMap();
        emailDoc.put("contenttype","HTML");
        return emailDoc;
    }
    
    public static SDKDataStoreConnectorImpl createPopulatedSDKDataStoreConnectorImpl(
            String loginId, 
            String dataId,
            Map data) throws Exception {
        // Any document already registered under loginId is removed before the connector is built,
        // so the constructor does not meet one left by an earlier test.
        if (HDSDocumentBuilder.getInstance().getDocument(loginId) != null) {
            HDSDocumentBuilder.getInstance().removeDocument(loginId);
        }
        
        SDKDataStoreConnectorImpl connector = new SDKDataStoreConnectorImpl(loginId);
        // Data is added under loginId, and addData strips the dataid and rootcause keys from the
        // given map.
        connector.addData(loginId, data);
        return connector;
    }
    
    public static Map createForcedShutdownEventMap(String shutdownMode) {
        Map event = new HashMap();
        event.put("mode", shutdownMode);
        return event;
    }
}
