package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

/**
 * Interface implemented by the objects that represent a basic record in
 * an AddressBook.
 */
public interface AddressBookEntry 
  extends NameValueList
{
	/**
   * Getting the entry name.
	 * 
   * @return the name
   */
  public String getName();
  
  /**
   * Adds this entry to the user's AddressBook bookmark List.
   */
  public void addBookmark();

  /**
   * Removes this entry from the user's AddressBook bookmark List.
   */
  public void removeBookmark();
 
  /**
   * These operations match the bookmark methods above: one constant each, plus INVALID.
   */
  public static class Operation extends AbstractEnum 
  {
    public Operation(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    /**
     * -1 marks INVALID, and the real operations count up from 0.
     */
    public static Operation INVALID = new Operation(-1,"INVALID");
    public static Operation ADDBOOKMARK = new Operation(0,"ADDBOOKMARK");
    public static Operation REMOVEBOOKMARK = new Operation(1,"REMOVEBOOKMARK");
  }
}
