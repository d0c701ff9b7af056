package com.jaltatia.ic.sdk.constants;

/**
 * Constants for all the Message Names and keys sent from the server to the client.
 * 
 */
public interface ServerMessageDefinitions {

    static final String KEY_DATA_ID = "dataid";

    static final String ROOT_CAUSE = "rootcause";

    class Name {
        public static final String DATA_ADD = "data.add";
        /**
         * DATA_CHANGE has the value "data.modify". Match incoming names on the value, not on the
         * constant's name.
         */
        public static final String DATA_CHANGE = "data.modify";
        public static final String DATA_REMOVE = "data.remove";
        public static final String EVENT_NOTIFICATION = "event.notification";
    }
}
