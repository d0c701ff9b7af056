/*
 * Acts as a communication facade with almost no behaviour: most methods do nothing or return
 * whatever MockUtils.getObject gives for the named type. Channel data is the exception, since the
 * constructor stores it in a real SDKDataStoreConnectorImpl and getChildNodes reads it back from
 * there.
 */
package com.jaltatia.client.sdk.framework.impl;

import com.agitar.lib.MockUtils;
import com.jaltatia.client.sdk.framework.CommunicationFacade;
import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.EventListener;
import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKDataStoreConnector;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKEventType;
import com.jaltatia.ic.sdk.Channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AgMockCommunicationFacadeImpl
	implements CommunicationFacade {
	static {
				// Initialize this class
		MockUtils.doNothing();				
	}
	private final SDKDataStoreConnector _dataConnector;
	public AgMockCommunicationFacadeImpl(String loginID, Map params) {
		MockUtils.doNothing();
		
		// SDKDataStoreConnector
		_dataConnector = new SDKDataStoreConnectorImpl(loginID);
		
		// Add mock data
		Map channelList = new HashMap();
		// Each channel is a map with a single "type" key set to the matching Channel.Type string,
		// and the three are collected under the keys voice, email and chat.
		Map voiceChannel = new HashMap(); 
		Map emailChannel = new HashMap(); 
		Map chatChannel = new HashMap();
		voiceChannel.put("type", Channel.Type.VOICE.strValue());
		emailChannel.put("type", Channel.Type.EMAIL.strValue());
		chatChannel.put("type", Channel.Type.CHAT.strValue());	
		channelList.put("voice", voiceChannel);
		channelList.put("email", emailChannel);
		channelList.put("chat", chatChannel);
		// The node id is the login id plus "/channellist"; for loginID "a1" the three channels are
		// stored at "a1/channellist".
		_dataConnector.addData(loginID+"/channellist", channelList);
	}
	public SDKEvent createEvent(String eventName) {
		// Ignores eventName and returns whatever MockUtils.getObject yields for the SDKEvent type
		// name.
		return (SDKEvent) MockUtils.getObject("com.jaltatia.client.sdk.framework.SDKEvent");
	}
	public String getAttribute(String name) {
		return (String) MockUtils.getObject("java.lang.String");
	}
	public void setAttribute(String name, String value) {
	}
	public void registerDataListener(String node, NotificationType notificationType, DataListener listener) {
	}
	public void registerEventListener(
		SDKEventType type,
		EventListener listener) {
	}
	public void sendEvent(SDKEvent event) {
	}
	public void initialize() {
	}
	public void uninitialize() {
	}
	public void sendDataMessage(String dataID, Map msgAttribs) {
	}
	public Map getData(String dataID) {
		return (Map) MockUtils.getObject("java.util.Map");
	}
	public List getChildNodes(String path) {
		// Any path ending in "channellist", such as "a1/channellist", is answered from the seeded
		// connector; every other path falls back to MockUtils.
		if(path.endsWith("channellist"))
		{
			return _dataConnector.getChildNodes(path);
		}
		return (List) MockUtils.getObject("java.util.List");
	}
	/**
	 * Ignores the facade argument and returns a MockUtils object for the connector type.
	 */
	static SDKDataStoreConnector _access$0(CommunicationFacadeImpl facade) {
		return (SDKDataStoreConnector) MockUtils.getObject("com.jaltatia.client.sdk.framework.SDKDataStoreConnector");
	}
}
