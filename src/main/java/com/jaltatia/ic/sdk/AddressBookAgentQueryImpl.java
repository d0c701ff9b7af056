package com.jaltatia.ic.sdk;

/**
 * Implementation of AddressBook query interface.
 */
public class AddressBookAgentQueryImpl 
  extends AbstractQuery implements AddressBookAgentQuery
{

  /**
   * @see com.jaltatia.ic.sdk.AddressBookAgentQuery#addCriteria(com.jaltatia.ic.sdk.AddressBookAgentQuery.Key, java.lang.String)
   */
  public void addCriteria(Key matcher, String value)
  {
    // Criteria are keyed by the enum's string, so repeating a Key replaces its earlier value.
    super.addCriteria(matcher.strValue(), value);
  }
}
