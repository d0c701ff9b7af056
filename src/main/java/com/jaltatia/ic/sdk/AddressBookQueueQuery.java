package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

/**
 * Query interface to query the addressbook for queues. The interface allows
 * client to build search queries that filter queues based on queue name, or if
 * the queue is bookmarked.
 */
public interface AddressBookQueueQuery
{

  /**
   * Id uniquely identifies a queue Query. If 2 queries contain exact same
   * criterion then ids of these 2 query objects would be same. For instance:
   * <code>
   * AddressBookQueueQuery query1 = ... 
   * AddressBookQueueQuery query2 = ... 
   * query1.addCriteria(AddressBookQueueQuery.Key.NAME, "^A");
   * query2.addCriteria(AddressBookQueueQuery.Key.NAME, "^A");
   * assert(query1.getId().equals(query2.getId()));
   * </code>
   * @return returns the unique id ; @see #getId
   */
  public String getId();

  /**
   * Adds the criteria key that the client can use to filter the queue query.
   */
  public static class Key extends AbstractEnum
  {
    public Key(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    /**
     * Numbering restarts at 0 here, so NAME is 0 in this Key but 3 in the agent query's Key.
     */
    public static Key NAME = new Key(0,"NAME");
    public static Key BOOKMARKED = new Key(1,"BOOKMARKED");
  }

  /**
   * Adds the criteria that client can use to build queries to get required
   * queue data.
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
     * INVALID is -1, and ADDCRITERIA is the only real operation.
     */
    public static Operation INVALID = new Operation(-1,"INVALID");
    public static Operation ADDCRITERIA = new Operation(0,"ADDCRITERIA");
 
  }

}
