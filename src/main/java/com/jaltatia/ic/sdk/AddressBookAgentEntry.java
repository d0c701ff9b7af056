package com.jaltatia.ic.sdk;

/**
 * Interface implemented by the objects that represent an Agent in an
 * Addressbook.
 */
public interface AddressBookAgentEntry 
  extends AddressBookEntry 
{
  // Inherited
}
