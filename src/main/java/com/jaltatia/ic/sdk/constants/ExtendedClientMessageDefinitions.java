/*
 * Adds extra request constants by subclassing nested classes of the base definitions. Each
 * extended class inherits the base operation classes and declares new ones beside them, so a
 * single reference path reaches both sets. For example,
 * ExtendedClientMessageDefinitions.EmailChannel.LOGIN.ID is the inherited emailchannel.login,
 * while RETRIEVEMESSAGE is declared only here.
 */
package com.jaltatia.ic.sdk.constants;

/**
 * Defines client-to-server message constants available on extended API
 * The extended API in some cases extends these constants while in others provides additional ones.
 */
public interface ExtendedClientMessageDefinitions extends ClientMessageDefinitions {
    
    /**
     * Inside this interface, the simple name EmailChannel means this subclass, which hides the
     * inherited one. The base class therefore has to be named in full, as the extends clause does.
     */
    class EmailChannel extends ClientMessageDefinitions.EmailChannel {

        public static class RETRIEVEMESSAGE {
            public static final String ID = "emailchannel.retrievemessage";
            public static final String ATTR_MESSAGEID = "messageid";
        }
    }
    
    class VoiceChannel extends ClientMessageDefinitions.VoiceChannel {

        public static class RECOVER {
            public static final String ID = "voicechannel.recover";            
        }
        public static class ACW {
            public static final String ID = "voicechannel.acw";            
        }
    }
    
    /**
     * This SETATTRIBUTES and the one in VoiceMediaInteraction both carry the ID
     * workitem.setattributes rather than a chatmediainteraction. or voicemediainteraction. prefix,
     * so the two resolve to the same message name.
     */
    class ChatMediaInteraction extends ClientMessageDefinitions.ChatMediaInteraction {

        public static class SETATTRIBUTES {
            public static final String ID = "workitem.setattributes";
        }
    }
    
    class EmailDraft extends ClientMessageDefinitions.EmailDraft {

        public static class SAVE {
            public static final String ID = "emaildraft.save";
        }

        public static class SEND {
            public static final String ID = "emaildraft.send";
        }

        public static class CANCEL {
            public static final String ID = "emaildraft.cancel";
        }

        public static class ADDATTACHMENT {
            public static final String ID = "emaildraft.addattachment";
        }

        public static class REMOVEATTACHMENT {
            public static final String ID = "emaildraft.removeattachment";
        }

    }
    
    /**
     * The ID of SWAP, voicemediainteraction.swap, is a separate constant from the inherited
     * SWAPAUDIO, which stays voicemediainteraction.swapaudio.
     */
    class VoiceMediaInteraction extends ClientMessageDefinitions.VoiceMediaInteraction {

        public static class SWAP {
            public static final String ID = "voicemediainteraction.swap";
        }

        public static class SETATTRIBUTES {
            public static final String ID = "workitem.setattributes";
        }
    }
    
    /**
     * MAKEAVAILABLE, ENTERAUXWORK and the other base session operations are still reachable
     * through this subclass by inheritance.
     */
    class Session extends ClientMessageDefinitions.Session {

        public static class SETATTRIBUTES {
            public static final String ID = "session.setattributes";
            public static final String ATTR_ATTRIBUTES = "attributes";
        }
    }
    
    class WorkItem extends ClientMessageDefinitions.WorkItem {

        public static class SETWRAPUPSELECTIONLIST {
            public static final String ID = "workitem.setwrapupselectionlist";
        }

        /**
         * Its parameter key constant is named CRITERIA, without the ATTR_ prefix used elsewhere,
         * so callers must look it up under that name.
         */
        public static class REQUESTCUSTOMERHISTORY {
            public static final String ID = "workitem.requestcustomerhistory";
            public static final String CRITERIA = "criteria";
        }

        public static class REQUESTHISTORY {
            public static final String ID = "workitem.requesthistory";
        }

        public static class SETCONTACTATTRIBUTES {
            public static final String ID = "workitem.setcontactattributes";
            public static final String ATTR_ATTRIBUTES = "attributes";
        }

        public static class ASSOCIATECALL {
            public static final String ID = "workitem.associatecall";
            public static final String ATTR_CALLOPTIONS = "calloptions";
            public static final String ATTR_CALLTYPE = "calltype";
        }
    }
    
    /**
     * Declares nothing new, so it only re-exposes the two base record requests under this
     * interface.
     */
    class CustomerHistoryRecord extends ClientMessageDefinitions.CustomerHistoryRecord {
    }

    class ChatMediaInteractionRecord extends ClientMessageDefinitions.ChatMediaInteractionRecord {

        public static class REQUESTTRANSCRIPT {
            public static final String ID = "chatmediainteractionrecord.requesttranscript";
        }
    }
    
    class EmailMessageRecord extends ClientMessageDefinitions.EmailMessageRecord {

        public static class REQUESTEMAILMESSAGE {
            public static final String ID = "emailmessagerecord.requestemailmessage";
        }
    }
}
