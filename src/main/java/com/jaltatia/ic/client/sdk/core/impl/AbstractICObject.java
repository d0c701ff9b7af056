package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractObject;
import com.jaltatia.ic.sdk.CommunicationException;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AbstractICObject extends AbstractObject
{
  private final Map _objectToHelperMap = new HashMap();
  private static final String SESSION = "Session";
  private static final String APPLICATION = "Application";

  /**
   * @param id
   * @param parent
   * @param clientSession
   */
  protected AbstractICObject(String id, SDKObject parent, SDKClientSession clientSession)
  {
    super(id, parent, clientSession);
  }
  
  /**
   * Constructor that takes just an id, used when session details are kept outside 
   * of the SDKObject construct
   * 
   * @param id
   */
  protected AbstractICObject(String id)
  {
    super(id);
  }

  protected void validateToAddress(String toEmailAddress)
  {
    toEmailAddress = toEmailAddress.trim(); //trim to avoid any leading space violating data contract
    StringTokenizer addressTokenizer = new StringTokenizer(toEmailAddress,";,");
    if(addressTokenizer.countTokens()>1)
      throw new IllegalArgumentException("To address for an EmailDraft cannot have multiple email addresses");
  }
  
  /* (non-Javadoc)
   * @see com.jaltatia.client.sdk.framework.impl.AbstractObject#throwCommunicationException(java.lang.Throwable)
   */
  @Override
  protected void throwCommunicationException(Throwable exception)
  {
      // Wraps any failure in the unchecked IC CommunicationException, the same as
      // AbstractICCollection.
      throw new CommunicationException(exception);
  }
}
