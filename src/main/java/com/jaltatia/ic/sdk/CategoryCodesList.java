package com.jaltatia.ic.sdk;

import java.util.Collection;

/**
 * This interface is implemented by client objects that represent a collection
 * of category codes. It allows category codes to be explicitly retrieved by
 * identifier.
 */
public interface CategoryCodesList {

  /**
   * Retrieves the collection of all available category code for this
   * category codes list.
   *
   * @return      The collection of all available category codes for this
   *              category codes list.
   */
  public Collection getCategoryCodes();

  /**
   * Retrieves the category code for the given category code identifier. If a
   * category code with the specified identifier exists in the list, then it is
   * returned, else <i>null</i> is returned.
   *
   * @param id    The identifier of the category code to be retrieved.
   * @return      The category code corresponding to the given category code
   *              identifier.
   */
  public CategoryCode getCategoryCode( String id );

}
