package com.jaltatia.ic.client.sdk.helper;

/**
 * ---------------------------------------------------------------------
 * Helper for the AddressBook
 * ---------------------------------------------------------------------
 */
public interface AddressBookHelper {

}
