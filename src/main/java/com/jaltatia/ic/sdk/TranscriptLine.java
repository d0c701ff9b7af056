/*
 * Describes one transcript entry: its message, whether it is TEXT or URL, and its sender, given as
 * an originator handle plus an OriginType. Both nested types extend AbstractEnum, with codes
 * starting at 0 in declaration order.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

    public interface TranscriptLine {
        /**
         * @return String
         */
        public String getMessage();

        /**
         * @return MessageType
         */
        public TranscriptLine.MessageType getMessageType();

        /**
         * @return String
         */
        public String getOriginatorHandle();

        /**
         * @return OriginType
         */
        public TranscriptLine.OriginType getOriginatorType();

        //------------
        // inner classes
        //------------
        public static class MessageType extends AbstractEnum {
            /**
             * @param i int
             * @param s String
             */
            public MessageType(int i, String s) {
                super(i, s);
            }

            /**
             * TEXT is 0 and URL is 1, the only message types declared.
             */
            public static MessageType TEXT = new MessageType(0, "TEXT");
            public static MessageType URL = new MessageType(1, "URL");
        }

        public static class OriginType extends AbstractEnum {
            /**
             * @param i int
             * @param s String
             */
            public OriginType(int i, String s) {
                super(i, s);
            }

            /**
             * Codes run 0 to 3, and UNKNOWN takes 3, the highest code, instead of a negative value
             * like the INVALID operations.
             */
            public static OriginType AGENT = new OriginType(0, "AGENT");
            public static OriginType CALLER = new OriginType(1, "CALLER");
            public static OriginType SYSTEM = new OriginType(2, "SYSTEM");
            public static OriginType UNKNOWN = new OriginType(3, "UNKNOWN");
        }
    }
