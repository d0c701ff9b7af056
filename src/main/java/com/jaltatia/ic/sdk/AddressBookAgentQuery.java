package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

/**
 * Query interface to query the addressbook for agents. The interface allows
 * client to build search queries that filter agents based on first name, last
 * name, name contents, or if agent is bookmarked.
 */
public interface AddressBookAgentQuery
{
  /**
   * Id uniquely identifies an agent Query. If 2 queries contain exact same
   * criterion then ids of these 2 query objects would be same. For instance:
   * <code>
   * AddressBookAgentQuery query1 = ... 
   * AddressBookAgentQuery query2 = ... 
   * query1.addCriteria(AddressBookAgentQuery.Key.FIRSTNAME, "John");
   * query2.addCriteria(AddressBookAgentQuery.Key.FIRSTNAME, "John");
   * assert(query1.getId().equals(query2.getId()));
   * </code>
   * @return returns the unique id; @see #getId
   */
  public String getId();

  /**
   * Adds the criteria key that the client can use to filter the query
   */
  public static class Key extends AbstractEnum
  {
    public Key(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    /**
     * The string value becomes the criteria key. For example, FIRSTNAME with "John" serializes as
     * "FIRSTNAME=John&", so renaming a string changes every query id built with it.
     */
    public static Key FIRSTNAME = new Key(0,"FIRSTNAME");
    public static Key LASTNAME = new Key(1,"LASTNAME");
    public static Key LOGINID = new Key(2,"LOGINID");
    /**
     * This NAME is 3 and is a different type from AddressBookQueueQuery.Key.NAME, which is 0.
     */
    public static Key NAME = new Key(3,"NAME");
    public static Key BOOKMARKED = new Key(4,"BOOKMARKED");
  }

  /**
   * Adds the criteria that client can use to build queries to get required
   * agent data.
   */
  public void addCriteria(Key matcher, String value);

  /**
   * used internally
   */
  public static class Operation extends AbstractEnum 
  {
    public Operation(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    
    /**
     * INVALID uses -1 so it stays outside the operations numbered from 0.
     */
    public static Operation INVALID = new Operation(-1,"INVALID");
    public static Operation ADDCRITERIA = new Operation(0,"ADDCRITERIA");
  }
}
