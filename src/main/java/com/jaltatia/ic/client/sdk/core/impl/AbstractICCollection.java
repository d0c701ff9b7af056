/*
 * Base collection for this package, passing construction straight to AbstractCollection. It turns
 * framework communication failures into the SDK's own CommunicationException. Helper creation and
 * event firing throw unless a subclass overrides them.
 */
package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKHelper;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractCollection;
import com.jaltatia.ic.sdk.CommunicationException;
import com.jaltatia.sdk.framework.Event;

public class AbstractICCollection extends AbstractCollection
{
  /**
   * @param id
   * @param parent
   * @param clientSession
   */
  protected AbstractICCollection(String id, SDKObject parent, SDKClientSession clientSession)
  {
    super(id, parent, clientSession);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.jaltatia.client.sdk.framework.impl.AbstractCollection#createHelper(java.lang.String)
   */
  protected SDKHelper createHelper(String itemId)
  {
    // Throws on every call, so any subclass whose items need helpers must override this.
    throw new UnsupportedOperationException("createHelper not implemented");
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.jaltatia.client.sdk.framework.impl.AbstractCollection#fireEvent(com.jaltatia.
   * sdk.framework.Event)
   */
  public void fireEvent(Event evt)
  {
    // Throws on every call, so a subclass that must deliver events has to override it.
    throw new UnsupportedOperationException("fireEvent not implemented");
  }

  /* (non-Javadoc)
   * @see com.jaltatia.client.sdk.framework.impl.AbstractCollection#throwCommunicationException(java.lang.Throwable)
   */
  @Override
  protected void throwCommunicationException(Throwable exception)
  {
      // Wraps the cause so that callers of IC collections only have to catch
      // CommunicationException.
      throw new CommunicationException(exception);
  }
}
