package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

    /**
     * Adds makeCall to Channel. addressType applies only when addressOrNumber is an AddressBook
     * entry. makeCall returns void.
     */
    public interface VoiceChannel extends Channel {
        /**
         * makeCall
         * @param addressOrNumber  Can be an address from the AddressBook or an Extension.
         * @param addressType      If an AddressBook entry, the type of the address.
         * @param makeCallUserData User supplied data.
         */
        public void makeCall(String addressOrNumber, AddressBook.DestinationType addressType, String makeCallUserData);

        /**
         * INVALID is -1, and MAKECALL (0) is the only operation this channel adds.
         */
        public static class Operation extends AbstractEnum {
            public Operation(int i, String s) {
                super(i, s);
            }

            public static Operation INVALID = new Operation(-1, "INVALID");
            public static Operation MAKECALL = new Operation(0, "MAKECALL");
        }
    }
