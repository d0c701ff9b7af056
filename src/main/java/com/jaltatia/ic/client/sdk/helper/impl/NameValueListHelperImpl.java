/*
 * Manages name/value entries as references on a list object. addNameValue builds a NameValueImpl
 * from the name, the wrapped list and the session, then sets name and value references on it.
 * removeNameValue drops the wrapped list's reference under that name.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.helper.NameValueListHelper;
import com.jaltatia.ic.client.sdk.impl.NameValueImpl;
import com.jaltatia.ic.sdk.NameValue;

public class NameValueListHelperImpl extends AbstractHelper
  implements NameValueListHelper
{
  public NameValueListHelperImpl(SDKObject o, SDKClientSession clientSession)
  {
    super(o, clientSession);
  }

  public void addNameValue(SDKObject o, String name, String value)
  {
    SDKObject newNameValue = new NameValueImpl(name, getSDKObject(), getClientSession());
    newNameValue.addReference("name", name);
    newNameValue.addReference("value", value);
  }

  public void removeNameValue(SDKObject o, String name)
  {
    // A null name is rejected explicitly before any reference removal.
    if (name == null) {
      throw new NullPointerException("name cannot be null");
    }
    getSDKObject().removeReference(name);
  }

  public NameValue getNameValue(SDKObject o, String name)
  {
    // Looks up on the passed object, not on getSDKObject(); a different type stored under that
    // name fails the cast.
    return (NameValue)o.getReference(name);
  }
}
