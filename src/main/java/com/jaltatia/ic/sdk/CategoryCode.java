package com.jaltatia.ic.sdk;

/**
 * This interface is implemented by client objects that represent a category
 * code. It allows clients to extend access to category codes, by inheriting
 * from the generic code interface and add access to available sub codes.
 * <p>
 * A category code is the lowest level in the category code groups hierarchy,
 * such that it might have reason codes and outcome codes, each represented by
 * collections.
 */
public interface CategoryCode
    extends Code {

  /**
   * Retrieves the collection of all available outcome codes for this category
   * code.
   *
   * @return      The collection of all available outcome codes for this
   *              category code.
   */
  public CodesList getOutcomeCodes();

  /**
   * Retrieves the collection of all available reason codes for this category
   * code.
   *
   * @return      The collection of all available reason codes for this category
   *              code.
   */
  public CodesList getReasonCodes();

}
