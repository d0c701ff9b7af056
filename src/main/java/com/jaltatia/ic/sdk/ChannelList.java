package com.jaltatia.ic.sdk;

import java.util.Collection;

/**
 * This interface is implemented by client objects that represents the collection
 * of channels serviced by a tenant. It has a function to access to a channel by type.
 */
public interface ChannelList
{
  /**
   * Obtains a channel given the type of media associated with the 
   * channel.
   * 
   * @param type the channel type
   * @return the channel of given type
   */
    
  public Channel getChannel(Channel.Type type);
  /**
   * Returns the list of channels.
   * @return the channels
   */
  public Collection getChannels();
}
