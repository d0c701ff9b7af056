/*
 * Queue address-book query that stores each criterion in the base class's criteria map, keyed by
 * the Key enum's string value.
 */
package com.jaltatia.ic.sdk;

/**
 * Implementation of AddressBookQueueQuery interface.
 */
public class AddressBookQueueQueryImpl 
  extends AbstractQuery implements AddressBookQueueQuery
{
  /**
   * @see com.jaltatia.ic.sdk.AddressBookQueueQuery#addCriteria(com.jaltatia.ic.sdk.AddressBookQueueQuery.Key, java.lang.String)
   */
  public void addCriteria(Key matcher, String value)
  {
    super.addCriteria(matcher.strValue(), value);
  }
}
