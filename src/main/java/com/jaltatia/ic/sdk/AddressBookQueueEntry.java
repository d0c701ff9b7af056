package com.jaltatia.ic.sdk;

/**
 * Interface implemented by the objects that represent a Queue in an
 * Addressbook.
 */
public interface AddressBookQueueEntry 
  extends AddressBookEntry 
{
  /**
   * This tells a virtual queue from an ordinary one. See DestinationType.VIRTUAL_QUEUE.
   */
  public boolean isVirtual();
}
