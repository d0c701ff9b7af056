/*
 * Presents one data node's children as a list of name/value entries. The constructor first wraps
 * each child node that already exists through ICObjectFactory, with this list as parent. It then
 * registers listeners so that later child additions are wrapped the same way and removals drop the
 * matching reference by node id. Reads return the inherited collection. Single-name lookups, adds
 * and removes go through a helper that the session's helper factory builds for this list.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.NameValueListHelper;
import com.jaltatia.ic.sdk.NameValue;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;

public class NameValueListImpl extends AbstractICCollection implements NameValueList {
	/**
	 * Built once per list in the constructor and passed this list on every call, so all lookups
	 * and changes by name share one helper.
	 */
	private final NameValueListHelper _helper;
	private final Log _logger = LogFactory.getLog(getClass().getName());
	
	@Override
	protected Log getLogger() {
		return this._logger;
	}

	public NameValueListImpl(String id, SDKObject parent, SDKClientSession clientSession)
	  {
	    super(id, parent, clientSession);
	    
	    // The cast needs the session to be an ICSDKClientSession; any other session type fails
	    // here with a ClassCastException before any child is wrapped.
	    this._helper = ((ICSDKClientSession)clientSession).getHelperFactory().createNameValueListHelper(
	      this);

	    // A node with no child list is skipped instead of iterated, so the list starts empty and
	    // only listener events fill it.
	    if (getChildDataNodes() != null)
	    {
	      Iterator i = getChildDataNodes().iterator();
	      while (i.hasNext()) {
	        ICObjectFactory.createNameValue((SDKDataNode)i.next(), this, clientSession);
	      }

	    }

	    // Registered after the existing children are wrapped, so the listeners only see changes
	    // that come after construction.
	    registerChildAddedListener(new NameValueAddedListener(this));

	    registerChildRemovedListener(new NameValueRemovedListener(this));
	  }

  public Collection getNameValues()
  {
    // The check comes first so the message string is only built when info logging is on.
    if (getLogger().isInfoEnabled()) {
      getLogger().info("{" + getId() + "}.getNameValues(" +  ")");
    }
    // Returns the inherited collection of wrapped children as it stands, with nothing copied or
    // filtered here.
    return getCollection();
  }

  public void addNameValue(String name, String value)
  {
    if (getLogger().isInfoEnabled()) {
      getLogger().info("{" + getId() + "}.addNameValue(" + "&name=" + 
        paramValue(name) + "&value=" + 
        paramValue(value) + 
        ")");
    }

    // Both name and value are checked before the operation check, so a null argument is rejected
    // even when adding is not permitted.
    validateNotNull(name);
    validateNotNull(value);
    validateOperation(NameValueList.Operation.ADDNAMEVALUE.strValue());

    // The helper carries out the add; the new entry appears in the collection once the added
    // listener receives the child node.
    this._helper.addNameValue(this, name, value);
  }

  public void removeNameValue(String name)
  {
    if (getLogger().isInfoEnabled()) {
      getLogger().info("{" + getId() + "}.removeNameValue(" + "&name=" + 
        paramValue(name) + 
        ")");
    }

    validateNotNull(name);
    validateOperation(NameValueList.Operation.REMOVENAMEVALUE.strValue());

    this._helper.removeNameValue(this, name);
  }

  public NameValue getNameValue(String name)
  {
    if (getLogger().isInfoEnabled()) {
      getLogger().info("{" + getId() + "}.getNameValue(" + "&name=" + 
        paramValue(name) + 
        ")");
    }

    validateNotNull(name);

    // Only the name is validated and no operation check is made, because this is a read.
    return this._helper.getNameValue(this, name);
  }
  public class NameValueAddedListener extends AbstractDataListener { private final SDKObject _sdkObject;

    public NameValueAddedListener(SDKObject o) {
      super("NameValueAddListener");
      this._sdkObject = o;
    }

    public void onDataChange(SDKDataNode node, SDKDataEvent event)
    {
      // Each item in the event is a new child node, and each is wrapped with this list as parent,
      // just as the constructor wraps existing children.
      Iterator it = event.getItems().iterator();
      while (it.hasNext()) {
        ICObjectFactory.createNameValue((SDKDataNode)it.next(), this._sdkObject, 
          NameValueListImpl.this.getClientSession());
      }
    }
  }

  public class NameValueRemovedListener extends AbstractDataListener { private final SDKObject _sdkObject;

    public NameValueRemovedListener(SDKObject o) {
      super("NameValueRemovedListener");
      this._sdkObject = o;
    }

    public void onDataChange(SDKDataNode node, SDKDataEvent event)
    {
      Iterator it = event.getItems().iterator();
      while (it.hasNext()) {
        SDKDataNode item = (SDKDataNode)it.next();

        // The reference is removed by the child node's id, so the wrapped entry disappears from
        // getCollection.
        NameValueListImpl.this.removeReference(item.getId());
      }
    }
  }
}
