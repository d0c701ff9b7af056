package com.jaltatia.ic.event;

/**
 * <p>
 * Description: Definitions used to construct, and parse, Event Service CORE
 * specific name-value pairs.
 * </p>
 */
public class CSEventDefs
{
  /**
   * Event Source definitions.
   */
  public static final String EVENT_SRC             = "application";

  // Event Types
  public static final String EVENT_DATA_ADD    = "data.add";
  /**
   * The constant is named CHANGE, but the event type string it carries is "data.modify".
   */
  public static final String EVENT_DATA_CHANGE = "data.modify";
  public static final String EVENT_DATA_REMOVE = "data.remove";

  /**
   * This holds the same string as EVENT_SRC, but it is a separate constant, so changing one leaves
   * the other alone.
   */
  public static final String COMPONENT_ID = "application";

  // Additional data keys.
  public static final String DATA_ID = "dataid";
  public static final String ADDITIONAL_DATA = "additional.data";
}
