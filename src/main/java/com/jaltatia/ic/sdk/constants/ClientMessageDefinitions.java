/*
 * Constant names for client-to-server requests, grouped by nested classes. Each outer class stands
 * for one kind of object, and each inner class for one operation on it. An operation class holds
 * an ID string, made of the lowercase object name, a dot and the verb, plus ATTR_ constants naming
 * the parameter keys of that request. Subclasses such as VoiceChannel extend a base like Channel
 * and redeclare operation classes of the same name with their own prefix, so the class a caller
 * goes through decides which wire name it gets. There are no methods and no state, only
 * compile-time constants.
 */
package com.jaltatia.ic.sdk.constants;

/**
 * Definitions of all the messages sent from the client to the server.
 * 
 * <br>
 * 
 */
public interface ClientMessageDefinitions {

    /**
     * Like every interface field, this is implicitly public, static and final, so callers may
     * inline it. It sits at interface level rather than inside any operation class, so any message
     * can use the same key name.
     */
    static final String ATTR_ID = "id";

    static final String ATTR_FQID = "fqid";

    /**
     * Nested classes of an interface are implicitly public and static. This one declares no
     * operation classes, so no Application request ID exists here.
     */
    class Application {
        // No methods
    }

    /**
     * Session IDs all begin with session. Only REQUESTWORKITEMS and ENTERAUXWORK define parameter
     * keys; the other three define just an ID.
     */
    class Session {

        public static class MAKEAVAILABLE {
            public static final String ID = "session.makeavailable";
        }

        public static class BEGINSUPERVISING {
            public static final String ID = "session.beginsupervising";
        }

        public static class ENDSUPERVISING {
            public static final String ID = "session.endsupervising";
        }

        public static class REQUESTWORKITEMS {
            public static final String ID = "session.requestworkitems";
            public static final String ATTR_AGENTID = "agentid";
        }

        /**
         * The key literal reasoncode is also used by Channel.LOGOUT, WorkItem.RELEASE and the
         * LOGOUT of each channel subclass, so one key name carries the reason across all of these
         * requests.
         */
        public static class ENTERAUXWORK {
            public static final String ID = "session.enterauxwork";
            public static final String ATTR_REASONCODE = "reasoncode";
        }
    }

    class WorkList {
    }

    class User {
        // No methods
    }

    /**
     * Base channel operations with the channel. prefix. VoiceChannel, ChatChannel and EmailChannel
     * extend this class and redeclare LOGIN, RESET and LOGOUT, which hides these versions whenever
     * they are reached through a subclass.
     */
    class Channel {
        public static class LOGIN {
            public static final String ID = "channel.login";
        }

        public static class RESET {
            public static final String ID = "channel.reset";
        }

        public static class LOGOUT {
            public static final String ID = "channel.logout";
            public static final String ATTR_REASONCODE = "reasoncode";
        }
    }

    /**
     * COLLABORATIONBEGIN and TRANSFER share the keys destination and destinationtype, but their
     * free-text keys differ: collaborationcomment versus comment.
     */
    class WorkItem {
        public static class ACCEPT {
            public static final String ID = "workitem.accept";
        }

        public static class DECLINE {
            public static final String ID = "workitem.decline";
        }

        public static class COMPLETE {
            public static final String ID = "workitem.complete";
        }

        public static class DEFER {
            public static final String ID = "workitem.defer";
        }

        public static class MAKECURRENT {
            public static final String ID = "workitem.makecurrent";
        }

        public static class COLLABORATIONBEGIN {
            public static final String ID = "workitem.collaborationbegin";
            public static final String ATTR_INTENT = "intent";
            public static final String ATTR_MEDIAINTERACTION = "mediainteraction";
            public static final String ATTR_DESTINATION = "destination";
            public static final String ATTR_DESTINATIONTYPE = "destinationtype";
            public static final String ATTR_COLLABORATIONCOMMENT = "collaborationcomment";
        }

        public static class COLLABORATIONCANCEL {
            public static final String ID = "workitem.collaborationcancel";
        }

        public static class COLLABORATIONCOMPLETE {
            public static final String ID = "workitem.collaborationcomplete";
        }

        public static class TRANSFER {
            public static final String ID = "workitem.transfer";
            public static final String ATTR_DESTINATION = "destination";
            public static final String ATTR_DESTINATIONTYPE = "destinationtype";
            public static final String ATTR_COMMENT = "comment";
        }

        public static class TRANSFERCANCEL {
            public static final String ID = "workitem.transfercancel";
        }

        public static class RELEASE {
            public static final String ID = "workitem.release";
            public static final String ATTR_REASONCODE = "reasoncode";
        }
    }

    /**
     * Worked example: VoiceChannel.LOGIN.ID is voicechannel.login, because this nested LOGIN hides
     * Channel.LOGIN, while Channel.LOGIN.ID stays channel.login. MAKECALL has no counterpart in
     * Channel and uses the same three keys as WorkItem.TRANSFER.
     */
    class VoiceChannel extends Channel {

        public static class MAKECALL {
            public static final String ID = "voicechannel.makecall";
            public static final String ATTR_DESTINATION = "destination";
            public static final String ATTR_DESTINATIONTYPE = "destinationtype";
            public static final String ATTR_COMMENT = "comment";
        }

        public static class LOGIN {
            public static final String ID = "voicechannel.login";
        }

        public static class RESET {
            public static final String ID = "voicechannel.reset";
        }

        public static class LOGOUT {
            public static final String ID = "voicechannel.logout";
            public static final String ATTR_REASONCODE = "reasoncode";
        }
    }

    /**
     * Follows the same hiding pattern with the chatchannel. prefix and adds no operation of its
     * own.
     */
    class ChatChannel extends Channel {

        public static class LOGIN {
            public static final String ID = "chatchannel.login";
        }

        public static class RESET {
            public static final String ID = "chatchannel.reset";
        }

        public static class LOGOUT {
            public static final String ID = "chatchannel.logout";
            public static final String ATTR_REASONCODE = "reasoncode";
        }
    }

    /**
     * Besides its own emailchannel. LOGIN, RESET and LOGOUT, this class adds
     * CREATENEWOUTBOUNDEMAIL, whose one key is toaddress.
     */
    class EmailChannel extends Channel {

        public static class CREATENEWOUTBOUNDEMAIL {
            public static final String ID = "emailchannel.createnewoutboundemail";
            public static final String ATTR_TOADDRESS = "toaddress";
        }

        public static class LOGIN {
            public static final String ID = "emailchannel.login";
        }

        public static class RESET {
            public static final String ID = "emailchannel.reset";
        }

        public static class LOGOUT {
            public static final String ID = "emailchannel.logout";
            public static final String ATTR_REASONCODE = "reasoncode";
        }
    }

    /**
     * Both searches take a single parameter under the key query; only their IDs tell them apart.
     */
    class AddressBook {

        public static class FINDAGENTS {
            public static final String ID = "addressbook.findagents";
            public static final String ATTR_QUERY = "query";
        }

        public static class FINDQUEUES {
            public static final String ID = "addressbook.findqueues";
            public static final String ATTR_QUERY = "query";
        }
    }

    class AddressBookAgentQuery {
        // No methods
    }

    class AddressBookQueueQuery {
        // No methods
    }

    /**
     * NameValueList declares nothing, so this extends clause adds no constants. The agent and
     * queue subclasses below hide both bookmark operations with their own prefix; for example,
     * AddressBookAgentEntry.ADDBOOKMARK.ID is addressbookagententry.addbookmark, not
     * addressbookentry.addbookmark.
     */
    class AddressBookEntry extends NameValueList {

        public static class ADDBOOKMARK {
            public static final String ID = "addressbookentry.addbookmark";
        }

        public static class REMOVEBOOKMARK {
            public static final String ID = "addressbookentry.removebookmark";
        }
    }

    class AddressBookAgentEntry extends AddressBookEntry {

        public static class ADDBOOKMARK {
            public static final String ID = "addressbookagententry.addbookmark";
        }

        public static class REMOVEBOOKMARK {
            public static final String ID = "addressbookagententry.removebookmark";
        }
    }

    class AddressBookQueueEntry extends AddressBookEntry {

        public static class ADDBOOKMARK {
            public static final String ID = "addressbookqueueentry.addbookmark";
        }

        public static class REMOVEBOOKMARK {
            public static final String ID = "addressbookqueueentry.removebookmark";
        }
    }

    /**
     * ChatMediaInteraction and VoiceMediaInteraction each redeclare COMPLETE with their own
     * prefix, so this ID is reached only through this class.
     */
    class MediaInteraction {

        public static class COMPLETE {
            public static final String ID = "mediainteraction.complete";
        }
    }

    /**
     * PUSHURL, SENDMESSAGE, SETJOINUSHANDLE and SETVISIBILITY each carry one parameter key.
     * MONITOR, UNMONITOR and COMPLETE define only an ID.
     */
    class ChatMediaInteraction extends MediaInteraction {

        public static class PUSHURL {
            public static final String ID = "chatmediainteraction.pushurl";
            public static final String ATTR_URL = "url";
        }

        public static class SENDMESSAGE {
            public static final String ID = "chatmediainteraction.sendmessage";
            public static final String ATTR_MSG = "msg";
        }

        public static class SETJOINUSHANDLE {
            public static final String ID = "chatmediainteraction.setjoinushandle";
            public static final String ATTR_HANDLE = "handle";
        }

        public static class SETVISIBILITY {
            public static final String ID = "chatmediainteraction.setvisibility";
            public static final String ATTR_VISIBILITY = "visibility";
        }

        public static class MONITOR {
            public static final String ID = "chatmediainteraction.monitor";
        }

        public static class UNMONITOR {
            public static final String ID = "chatmediainteraction.unmonitor";
        }

        public static class COMPLETE {
            public static final String ID = "chatmediainteraction.complete";
        }
    }

    /**
     * SENDDTMFDIGITS is the only voice operation with a parameter, under the key digits.
     */
    class VoiceMediaInteraction extends MediaInteraction {

        public static class HOLD {
            public static final String ID = "voicemediainteraction.hold";
        }

        public static class RECONNECT {
            public static final String ID = "voicemediainteraction.reconnect";
        }

        public static class SENDDTMFDIGITS {
            public static final String ID = "voicemediainteraction.senddtmfdigits";
            public static final String ATTR_DIGITS = "digits";
        }

        public static class SWAPAUDIO {
            public static final String ID = "voicemediainteraction.swapaudio";
        }

        public static class COMPLETE {
            public static final String ID = "voicemediainteraction.complete";
        }
    }

    /**
     * This class and every class down to RecordsList declare no operation classes, so they only
     * mirror a type tree. For instance, ReasonCode, OutcomeCode, CategoryCode and CategoryGroup
     * all extend the empty Code, and no request ID can be reached through any of them.
     */
    class MediaInteractionList {
    }

    class DocumentList {
    }

    class Document {
    }

    class EmailDocument extends Document {
    }

    class TranscriptDocument extends Document {
    }

    class DraftDocument extends Document {
    }

    class EmailDraft extends DraftDocument {
    }

    class ReasonCode extends Code {
    }

    class OutcomeCode extends Code {
    }

    class CustomerHistory extends RecordsList {
    }

    class WorkItemHistory extends RecordsList {
    }

    class NameValueList {
    }

    class NameValue {
    }

    class CodesList {
    }

    class TranscriptLine {
    }

    class TranscriptLineList {
    }

    class ParticipantList {
    }

    class Party {
    }

    class DraftList {
    }

    class ChannelList {
    }

    class AttachmentList {
    }

    class Attachment {
    }

    class EmailMessage {
    }

    class Code {
    }

    class CategoryCode extends Code {
    }

    class CategoryCodesList {
    }

    class CategoryGroupList {
    }

    class CategoryGroup extends Code {
    }

    class WrapupSelection {
    }

    class WrapupSelectionList {
    }

    class RecordsList {
    }

    class ICPropertyStore {
        // No methods
    }

    /**
     * MediaInteractionRecord and DocumentRecord each hide both of these requests with their own
     * prefix.
     */
    class CustomerHistoryRecord extends NameValueList {

        public static class REQUESTWRAPUPRECORDS {
            public static final String ID = "customerhistoryrecord.requestwrapuprecords";
        }

        public static class REQUESTWORKITEMHISTORY {
            public static final String ID = "customerhistoryrecord.requestworkitemhistory";
        }
    }

    class MediaInteractionRecord extends CustomerHistoryRecord {

        public static class REQUESTWRAPUPRECORDS {
            public static final String ID = "mediainteractionrecord.requestwrapuprecords";
        }

        public static class REQUESTWORKITEMHISTORY {
            public static final String ID = "mediainteractionrecord.requestworkitemhistory";
        }
    }

    class DocumentRecord extends CustomerHistoryRecord {

        public static class REQUESTWRAPUPRECORDS {
            public static final String ID = "documentrecord.requestwrapuprecords";
        }

        public static class REQUESTWORKITEMHISTORY {
            public static final String ID = "documentrecord.requestworkitemhistory";
        }
    }

    /**
     * Worked example: this class redeclares nothing, so
     * ChatMediaInteractionRecord.REQUESTWRAPUPRECORDS.ID resolves through MediaInteractionRecord
     * to mediainteractionrecord.requestwrapuprecords. VoiceMediaInteractionRecord behaves the same
     * way, and EmailMessageRecord inherits the documentrecord. IDs.
     */
    class ChatMediaInteractionRecord extends MediaInteractionRecord {
    }

    class VoiceMediaInteractionRecord extends MediaInteractionRecord {
    }

    class EmailMessageRecord extends DocumentRecord {
    }

    class WrapupRecord {
    }

    /**
     * The four option classes from here to the end declare no members.
     */
    class LoginOptions {
        // No methods
    }

    class LoginOption {
        // No methods
    }

    class CallOptions {
        // No methods
    }

    class CallOption {
        // No methods
    }
}
