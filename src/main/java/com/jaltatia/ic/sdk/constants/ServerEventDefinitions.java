/*
 * Holds key names and event names for server-to-client events, grouped by the object type they
 * concern, plus a two-value status enum. The KEY_EVENT_ constants sit at interface level, outside
 * any event class, while OperationStatusEvent adds keys describing the outcome of one operation.
 */
package com.jaltatia.ic.sdk.constants;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

/**
 * Definitions of all the events sent from the server to the client.
 * <br>
 * 
 */
public interface ServerEventDefinitions {

    static final String KEY_EVENT_MESSAGE = "event.message";

    static final String KEY_EVENT_NAME = "event.name";

    /**
     * Although the constant name says TIMESTAMP, its key value is event.sent.
     */
    static final String KEY_EVENT_TIMESTAMP = "event.sent";

    class OperationStatusEvent {

        /**
         * Unlike the dotted lowercase names in the other classes, this event ID is the single word
         * OperationStatus.
         */
        public static final String ID = "OperationStatus";

        // Event-specific keys
        public static final String KEY_OPERATION_NAME = "operation.name";
        public static final String KEY_OPERATION_STATUS = "operation.status";
        public static final String KEY_REASON = "operation.reason";
        public static final String KEY_MAJOR = "operation.major";
        public static final String KEY_MINOR = "operation.minor";

        /**
         * Each status pairs an int code with a name, both handed to AbstractEnum: SUCCESSFUL is 0
         * and FAILED is 1.
         */
        public static class OperationStatusEnum extends AbstractEnum {

            public OperationStatusEnum(int intValue, String strValue) {
                super(intValue, strValue);
            }

            public static OperationStatusEnum SUCCESSFUL = new OperationStatusEnum(0, "SUCCESSFUL");

            public static OperationStatusEnum FAILED = new OperationStatusEnum(1, "FAILED");
        }
    }

    class Session {

        // Event-specific keys
        public static final String KEY_SHUTDOWN_MODE = "session.shutdownmode";

        // Events
        public static final String SHUTDOWN_REQUESTED = "session.shutdownrequested";
        public static final String SESSION_RESTORED = "session.sessionrestored";
    }

    class Channel {

        // Events
        public static final String RONA_OCCURRED = "channel.ronaoccurred";
        public static final String RONA_FAILED = "channel.ronafailed";
    }

    class WorkItem {

        // Events
        public static final String RONA = "workitem.rona";
    }

    /**
     * Neither this class nor ChatMediaInteraction defines event names, so VoiceMediaInteraction
     * inherits nothing from them and declares all five of its events itself.
     */
    class MediaInteraction {
        // No operations.
    }

    class ChatMediaInteraction extends MediaInteraction {
        // No operations.
    }

    class VoiceMediaInteraction extends MediaInteraction {

        // Events
        public static final String DIVERTED = "voicemediainteraction.diverted";
        public static final String ABANDONED = "voicemediainteraction.abandoned";
        public static final String DESTINATION_BUSY = "voicemediainteraction.destinationbusy";
        public static final String DESTINATION_CONNECTED = "voicemediainteraction.destinationconnected";
        public static final String DESTINATION_RINGING = "voicemediainteraction.destinationringing";

    }
}
