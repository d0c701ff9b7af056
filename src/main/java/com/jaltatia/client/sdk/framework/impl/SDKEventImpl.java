package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.sdk.framework.SDKEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of SDKEvent
 *
 */
public class SDKEventImpl implements SDKEvent {
    ///The id of this message
    private final String _id;
   

    ///The body of this message
    private final Map _attribs;
   
    
    ///Constructors
    public SDKEventImpl(String id) {
        // A fresh mutable map, so the setters work on events built without a body.
        this(id,new HashMap());
    }
    
    /**
     * The map is kept as given, not copied, so setAttribute changes show in the caller's map and
     * in getBody.
     */
    public SDKEventImpl(String id,Map attribs) {
        _id = id;
        _attribs = attribs;
    }
    
    
    ///Attribute setters
    public void setAttribute(String name, Object value) {
       _attribs.put(name,value);
    }
    
    public void setAttributes(Map attribs) {
       _attribs.putAll(attribs);
    }
    
    
    ///Attribute getters
    public Object getAttribute(String name) {
       return _attribs.get(name);
    }
    
    
    /**
     * Gets the id of the message
     * @return id    the id of the message
     */
    public String getId() { return _id; }
    
    /**
     * Gets the body of the message
     * @return body    the body of the message
     */
    public Map getBody() { return _attribs; }
}
