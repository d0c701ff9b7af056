/*
 * Base contract for SDK objects arranged by parent and fully qualified id within a client session.
 * It keeps a keyed map of references, with cleanup and removal, and sends events. It also reads
 * and writes data attributes, lists child data nodes and attributes, and registers data listeners
 * for its own data or a given path.
 */
package com.jaltatia.client.sdk.framework;

import java.util.List;
import java.util.Map;

public interface SDKObject {

	String getId();

	String getFullyQualifiedId();

	SDKObject getParent();

	SDKClientSession getClientSession();

	Object getReference(String key);

	void addReference(String key, Object ref);

	/**
	 * Sits beside addReference as a separate method for references that belong to children.
	 */
	void addChildReference(String key, Object ref);

	void removeReference(String key);

	void removeAllReferences();

	Map getReferences();

	void cleanup();

	public SDKEvent createEvent(String eventId);

	public void sendEvent(SDKEvent event);
	
	public String getDataAttribute(String attributeName);

    public void setDataAttribute(String attributeName, String attributeValue);

    public List getChildDataNodes();
    
    public List getChildDataNodes(String dataNodePath);
    
    public List getChildDataAttributes();
    
    public List getChildDataAttributes(String dataAttributePath);
    
    public void registerChildAddedListener(DataListener dataListener);
    
    public void registerChildAddedListener(String path, DataListener dataListener);
    
    public void registerChildRemovedListener(DataListener dataListener);
       
    public void registerValueModifiedListener(String path, DataListener dataListener);
    
    /**
     * The general form behind the specific child-added, child-removed and value-modified
     * registrations, with the notification type given explicitly.
     */
    public void registerDataListener(String path, NotificationType notificationType, DataListener dataListener);
}
