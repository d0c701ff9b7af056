package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

import java.util.Map;

/**
 * Call operations may take additional options. These options
 * are defined in the {@link CallOption.Name} enumeration.
 * <p>
 * This interface has a number of organized methods that can be used to obtain
 * or alter options.
 */
public interface CallOptions {

    /**
     * Adds the options one by one.
     * 
     * @param name
     *          - name of the option
     * @param value
     *          - value of the option
     */
    void addOption(CallOption.Name name, String value);

    /**
     * Removes the option by name if present
     * 
     * @param name
     *          - name of the option.
     */
    void removeOption(CallOption.Name name);

    /**
     * Returns all the options, keyed by option name.
     * 
     * @return map of all the options.
     */
    Map getOptions();

    /**
     * Operations on call options:
     * <ul>
     * <li>ADDOPTION</li>
     * <li>REMOVEOPTION</li>
     * </ul>
     */
    public static class Operation extends AbstractEnum {
        /**
         * -1 is kept for INVALID, and real operations start at 0.
         */
        public Operation(int intValue, String strValue) {
            super(intValue, strValue);
        }

        public static Operation INVALID = new Operation(-1, "INVALID");

        /**
         * ADDOPTION and REMOVEOPTION correspond to addOption and removeOption.
         */
        public static Operation ADDOPTION = new Operation(0, "ADDOPTION");

        public static Operation REMOVEOPTION = new Operation(1,
                "REMOVEOPTION");
    }
}
