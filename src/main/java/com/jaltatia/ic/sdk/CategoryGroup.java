package com.jaltatia.ic.sdk;

/**
 * This interface is implemented by client objects that represent a category
 * group. It allows clients to extend access to category codes, by inheriting
 * from the generic code interface and add access to available sub codes.
 * <p>
 * A category group is the top level in the category code groups hierarchy, such
 * that it might have a set of category codes, which is represented by
 * collections. From a category group a code, represented by <b>CategoryCode</b>
 * can be explicitly retrieved by searching by identifier.
 */
public interface CategoryGroup
    extends Code {

  /**
   * Retrieves the collection of all available category codes for this category
   * group.
   *
   * @return      The collection of all available category codes for this
   *              category group.
   */
  public CategoryCodesList getCategoryCodes();

  /**
   * Retrieves the category code for the given category code identifier. If a
   * category code with the specified identifier exists in this category group,
   * then it is returned, else <i>null</i> is returned.
   *
   * @param id    The identifier of the category code to be retrieved.
   * @return      The category code corresponding to the given category code
   *              identifier.
   */
  public CategoryCode getCategoryCode( String id );

}
