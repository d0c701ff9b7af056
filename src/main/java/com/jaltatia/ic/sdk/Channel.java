package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

/**
 * <p>
 * This object represents tenant channels.
 * </p>  
 *
 */
public interface Channel
{
  /**
   * Returns the type of the channel such as VOICE, CHAT or EMAIL
   * @return the type
   */
  public Type getType();
  /**
   * Obtains the current load on the channel ( number of interactions of this channel that 
   * are currently active on the system ).
   * 
   * @return number of interactions currently active on the channel.
   */
  public int getCurrentLoad();
  /**
   * Obtain the current channel ceiling.
   * 
   * @return ceiling of the channel...
   */
  public int getCeiling();
  /**
   * Gets the state of the channel.
   * 
   * @return channel state.
   */
  public State getState();
  /**
   * Returns the health of the channel.
   * @return Channel health status.
   */
  public HealthStatus getHealthStatus();
  /**
   * Returns the delivery status of the channel.
   * @return the channel delivery status.
   */
  public DeliveryStatus getDeliveryStatus();
  /**
   * Attempts to login to the channel on the server.
   */
  public void login();
  /**
   * Logout the channel.
   */
  public void logout();
  /**
   * Logout the channel with a reason.
   * 
   * @param reason
   */
  public void logout(ReasonCode reason);
  /**
   * Resets a channel (restarts it ).
   */
  public void reset();
   
  
  /**
   * Defined channel types.
   * @see Channel
   */
  public static class Type extends AbstractEnum 
  {
    /**
     * Each value pairs an int with a name. Types number from 0 in declaration order.
     */
    public Type(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    
    public static Type VOICE         = new Type(0,"VOICE");
    public static Type EMAIL         = new Type(1,"EMAIL");
    public static Type CHAT          = new Type(2,"CHAT");
  }
  
  /**
   * Defines the delivery status of the relevant channel.
   * @see Channel
   */
  public static class DeliveryStatus extends AbstractEnum 
  {
    public DeliveryStatus(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    
    /**
     * UP is 0 and DOWN is 1.
     */
    public static DeliveryStatus UP         = new DeliveryStatus(0,"UP");
    public static DeliveryStatus DOWN       = new DeliveryStatus(1,"DOWN");
  }
  
  /**
   * Overall health is simply a representation of the overall health of
   * the relevant channel that the object represents.
   * @see Channel
   */
  public static class HealthStatus extends AbstractEnum
  {
    public HealthStatus(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    
    /**
     * The ints go FAILED 0, IMPAIRED 1, OK 2, in declaration order.
     */
    public static HealthStatus FAILED          = new HealthStatus(0,"FAILED");
    public static HealthStatus IMPAIRED        = new HealthStatus(1,"IMPAIRED");
    public static HealthStatus OK              = new HealthStatus(2,"OK");
  }
  
  /**
   * State of the tenant channel.
   * @see Channel
   */
  public static class State extends AbstractEnum
  {
    public State(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    
    /**
     * The states are numbered 0 to 9 in alphabetical order of their names.
     */
    public static State ACTIVE             = new State(0,"ACTIVE");
    public static State BUSY               = new State(1,"BUSY");
    public static State IDLE               = new State(2,"IDLE");
    public static State INITIALIZED        = new State(3,"INITIALIZED");
    public static State INITIALIZING       = new State(4,"INITIALIZING");
    public static State LOGGED_IN          = new State(5,"LOGGED_IN");
    public static State LOGGED_OUT         = new State(6,"LOGGED_OUT");
    public static State OCCUPIED           = new State(7,"OCCUPIED");
    public static State UNINITIALIZED      = new State(8,"UNINITIALIZED");
    public static State UNINITIALIZING     = new State(9,"UNINITIALIZING");
  }

  /**
   * Used internally 
   */
  public static class Operation extends AbstractEnum 
  {
    public Operation(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    
    /**
     * INVALID is -1, and LOGIN, LOGOUT and RESET map to the methods of the same names.
     */
    public static Operation INVALID  = new Operation(-1,"INVALID");
    public static Operation LOGIN    = new Operation(0,"LOGIN");
    public static Operation LOGOUT   = new Operation(1,"LOGOUT");
    public static Operation RESET    = new Operation(2,"RESET");
  }

  
  /**
   * The reference map must hold "channel" and "state" entries of the cast types.
   */
  public static class StateChanged extends AbstractEvent 
  {
    /**
     * All four channel events use 3 as their int value and differ only by name.
     */
    public static EventType TYPE = new EventType(3,"Channel.StateChanged");
    
    public StateChanged(Map references)
    {
      super(references);
    }
    
    public Channel getChannel()
    {
      return (Channel)getReference("channel");
    }
    
    public Channel.State getState()
    {
      // The "state" entry must be a Channel.State, or this cast fails.
      return (Channel.State)getReference("state");
    }
  }

  /**
   * The reference map must hold "channel" and "deliverystatus" entries of the cast types.
   */
  public static class DeliveryStatusChanged extends AbstractEvent 
  {
    public static EventType TYPE = new EventType(3,"Channel.DeliveryStatusChanged");
    
    public DeliveryStatusChanged(Map references)
    {
      super(references);
    }
    
    public Channel getChannel()
    {
      return (Channel)getReference("channel");
    }
    
    public Channel.DeliveryStatus getDeliveryStatus()
    {
      return (Channel.DeliveryStatus)getReference("deliverystatus");
    }
  }

  /**
   * The reference map must hold "channel" and "healthstatus" entries of the cast types.
   */
  public static class HealthStatusChanged extends AbstractEvent 
  {
    public static EventType TYPE = new EventType(3,"Channel.HealthStatusChanged");
    
    public HealthStatusChanged(Map references)
    {
      super(references);
    }
    
    public Channel getChannel()
    {
      return (Channel)getReference("channel");
    }
    
    public Channel.HealthStatus getHealthStatus()
    {
      return (Channel.HealthStatus)getReference("healthstatus");
    }
  }

  /**
   * Every detail of the failure is carried as a String under the keys read below.
   */
  public static class OperationFailed extends AbstractEvent {
    public static EventType TYPE =
      new EventType( 3, "Channel.OperationFailed" );

    public OperationFailed( Map references ) {
      super( references );
    }

    public Channel getChannel() {
      return (Channel)getReference( "channel" );
    }

    public String getOperationName() {
      // This reads the "operationname" entry and casts it to String.
      return (String)getReference( "operationname" );
    }

    public String getReason() {
      return (String)getReference( "reason" );
    }

    /**
     * The "majorcode" and "minorcode" entries are read as Strings, not numbers.
     */
    public String getMajorCode() {
      return (String)getReference( "majorcode" );
    }

    public String getMinorCode() {
      return (String)getReference( "minorcode" );
    }
  }
  
}
