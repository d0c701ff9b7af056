/*
 * Chat channel type that adds nothing beyond the Channel interface.
 */
package com.jaltatia.ic.sdk;

public interface ChatChannel
  extends Channel
{
  // Inherited
 
}
