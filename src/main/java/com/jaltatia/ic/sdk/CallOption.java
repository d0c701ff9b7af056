package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

/**
 * CallOption interface represents an interface that allows clients to supply
 * options with a particular make call operation. Additional options include
 * <parameter> VOICE_DESTINATION_TYPE </parameter> - can be either AGENT, QUEUE
 * or PHONE <parameter> DESTINATION </parameter> - name of the destination
 * <parameter> COMMENTS </parameter> - any comments associated with the call.
 */

public interface CallOption {

    /**
     * Predefined valid call options
     */
    public static class Name extends AbstractEnum {
        /**
         * The string value is what CallOptionsImpl.toString prints as the option name.
         */
        public Name(int intValue, String strValue) {
            super(intValue, strValue);
        }

        /**
         * Optional characteristic for CallOptions which allows application to
         * differentiate between an AGENT, QUEUE or PHONE.
         */
        public static Name VOICE_DESTINATION_TYPE = new Name(0,
                "VOICE_DESTINATION_TYPE");
        /**
         * Optional characteristic for CallOptions. This is phone number String
         * if type is <General> PHONE </General> or is AGENT name if type is <General>
         * AGENT </General> or Queue name if type is <General> QUEUE </General>.
         */
        public static Name DESTINATION = new Name(1, "DESTINATION");

        /**
         * Optional characteristic for CallOptions, indicating accessor to get
         * comments associated with the call.
         */
        public static Name COMMENTS = new Name(2, "COMMENTS");
    }
}
