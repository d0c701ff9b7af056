package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

/**
 * AddressBook can be queried to find agents and queues. It allows an
 * application to receive information about various entities (agents and
 * queues, etc.) available in the system based on a passed filter criteria.
 */
public interface AddressBook
{
  /**
   * Gets the list of all agents found via a prior call to findAgents()
   * 
   * @return RecordsList RecordsList of agents. 
   * 
   */
  public RecordsList getAgents();
  
  /**
   * Gets the list of all queues found via a prior call to findQueues()
   * 
   * @return RecordsList RecordsList of queues.
   */
  public RecordsList getQueues();
  
  /**
   * Finds agents as per the parameters provided in the query.
   * 
   * @param query The Query to execute for the opeartion.
   */
  public void findAgents(AddressBookAgentQuery query);
  
  /**
   * Finds queues as per the parameters provided in the query.
   * 
   * @param query The Query to execute for the operation.
   */
  public void findQueues(AddressBookQueueQuery query);
  
  /**
   * <p>
   * Contains different types of architecturually possible destination types.
   * </p>
   */
  public static class DestinationType extends AbstractEnum
  {
    /**
     * Each value pairs an int with a name. Here they run from 0 to 4 in declaration order.
     */
    public DestinationType(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    
    public static DestinationType AGENT         = new DestinationType(0,"AGENT");
    public static DestinationType LITERAL       = new DestinationType(1,"LITERAL");
    public static DestinationType QUEUE         = new DestinationType(2,"QUEUE");
    public static DestinationType UNRESOLVED    = new DestinationType(3,"UNRESOLVED");
    public static DestinationType VIRTUAL_QUEUE = new DestinationType(4,"VIRTUAL_QUEUE");
  }

  /**
   * INVALID is -1, which keeps it apart from the real operations numbered from 0.
   */
  public static class Operation extends AbstractEnum 
  {
    public Operation(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    public static Operation INVALID = new Operation(-1,"INVALID");
    public static Operation FINDAGENTS = new Operation(0,"FINDAGENTS");
    public static Operation FINDQUEUES = new Operation(1,"FINDQUEUES");
  }

  public static class FindAgentsResponse extends AbstractEvent {

    /**
     * Both response events use 2 as their int value and differ only in their names.
     */
    public static EventType TYPE = new EventType(2, "AddressBook.FindAgentsResponse");
    
    /**
     * The map must hold "addressbook" and "agentrecords" entries of the types the getters cast to,
     * or those casts fail.
     */
    public FindAgentsResponse(Map references){
      super(references);
    }
    
    public AddressBook getAddressBook(){
      return (AddressBook) getReference("addressbook");
    }
    
    /**
     * This reads the "agentrecords" entry and casts it to RecordsList.
     */
    public RecordsList getAgentRecords(){
      return (RecordsList) getReference("agentrecords");
    }
   
  }

  public static class FindQueuesResponse extends AbstractEvent {

    /**
     * This shares 2 with FindAgentsResponse.TYPE, so only the name
     * "AddressBook.FindQueuesResponse" tells them apart.
     */
    public static EventType TYPE = new EventType(2, "AddressBook.FindQueuesResponse");
    
    /**
     * The map must hold "addressbook" and "queuerecords" entries of the matching types.
     */
    public FindQueuesResponse(Map references){
      super(references);
    }
    
    public AddressBook getAddressBook(){
      return (AddressBook) getReference("addressbook");
    }
    
    public RecordsList getQueueRecords(){
      return (RecordsList) getReference("queuerecords");
    }
   
  }

}
