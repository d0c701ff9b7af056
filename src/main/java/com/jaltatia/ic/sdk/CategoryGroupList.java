package com.jaltatia.ic.sdk;

import java.util.Collection;

/**
 * This interface is implemented by client objects that represent a collection
 * of category groups. It allows category groups to be explicitly retrieved by
 * identifier.
 */
public interface CategoryGroupList {

  /**
   * Retrieves the collection of all available category groups for this category
   * group list.
   *
   * @return      The collection of all available category groups for this
   *              category group list.
   */
  public Collection getCategoryGroups();

  /**
   * Retrieves the category group for the given category group identifier. If a
   * category group with the specified identifier exists in the list, then it is
   * returned, else <i>null</i> is returned.
   *
   * @param id    The identifier of the category group to be retrieved.
   * @return      The category group corresponding to the given category group
   *              identifier.
   */
  public CategoryGroup getCategoryGroup( String id );

}
