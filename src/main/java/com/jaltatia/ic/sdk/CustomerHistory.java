/*
 * Extends RecordsList as a customer's contact history and defines the query criteria that select
 * which past contacts it holds. The criteria are numbered 0 to 9. Two of them cap the result by
 * count (the last 5 or last 10 contacts). Six select a calendar range: today, yesterday, the last
 * 7 days, this week, last week and this month. ALL_DATES removes the date limit. DEFAULT has its
 * own value, 9, apart from all the others.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

public interface CustomerHistory extends RecordsList {
  ////
  // CONSTANT DEFINITIONS
  ////

  public static class QueryCriteria extends AbstractEnum {
    /**
     * The two count-based criteria come first, numbered 0 and 1. Every later value up to ALL_DATES
     * (8) is date-based.
     */
    public static CustomerHistory.QueryCriteria LAST_5_CONTACTS = new CustomerHistory.QueryCriteria(0, "LAST_5_CONTACTS");

    public static CustomerHistory.QueryCriteria LAST_10_CONTACTS = new CustomerHistory.QueryCriteria(1,
        "LAST_10_CONTACTS");

    public static CustomerHistory.QueryCriteria TODAY = new CustomerHistory.QueryCriteria(2, "TODAY");

    public static CustomerHistory.QueryCriteria YESTERDAY = new CustomerHistory.QueryCriteria(3, "YESTERDAY");

    public static CustomerHistory.QueryCriteria LAST_7_DAYS = new CustomerHistory.QueryCriteria(4, "LAST_7_DAYS");

    public static CustomerHistory.QueryCriteria THIS_WEEK = new CustomerHistory.QueryCriteria(5, "THIS_WEEK");

    public static CustomerHistory.QueryCriteria LAST_WEEK = new CustomerHistory.QueryCriteria(6, "LAST_WEEK");

    public static CustomerHistory.QueryCriteria THIS_MONTH = new CustomerHistory.QueryCriteria(7, "THIS_MONTH");

    public static CustomerHistory.QueryCriteria ALL_DATES = new CustomerHistory.QueryCriteria(8, "ALL_DATES");

    /**
     * DEFAULT has its own value, 9, and is not an alias of any other criterion.
     */
    public static CustomerHistory.QueryCriteria DEFAULT = new CustomerHistory.QueryCriteria(9, "DEFAULT");

    public QueryCriteria(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

}
