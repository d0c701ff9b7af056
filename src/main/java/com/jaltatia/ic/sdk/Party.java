/*
 * Describes a named participant classified by Type; ParticipantList.getParticipant returns objects
 * of this type.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

    public interface Party {
        /**
         * @return String
         */
        public String getName();

        /**
         * @return Type
         */
        public Party.Type getType();

        //------------
        // inner classes
        //------------
        public static class Type extends AbstractEnum {
            public Type(int i, String s) {
                super(i, s);
            }

            /**
             * AGENT has code 0 and CUSTOMER code 1; no other types are declared.
             */
            public static Type AGENT = new Type(0, "AGENT");
            public static Type CUSTOMER = new Type(1, "CUSTOMER");
        }
    }
