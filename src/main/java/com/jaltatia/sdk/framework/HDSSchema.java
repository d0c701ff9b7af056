/*
 * Defines, as string constants grouped into nested holder classes, the node and property names of
 * the hierarchical data structures, with one nested class per kind of structure. Nothing here
 * runs: every member is either a compile-time constant or a class holding such constants, so the
 * compiler copies each value into the code that uses it, and a changed value only reaches callers
 * once they are recompiled. Inheritance shares names: a nested class that extends another exposes
 * the parent's constants under its own name, so VoiceChannelProperties.STATE is
 * ChannelProperties.STATE. The same string, such as "state", "type" or "topic", is declared in
 * several unrelated classes, so a name is unique only within one structure.
 */
package com.jaltatia.sdk.framework;

/**
 * This interface contains the definitions for all of the public hierarchical data structures used by the HDS service for the SDK API.
 * 
 */
public interface HDSSchema
{
    /**
     * Carries modifiers every interface field gets anyway. No name in this schema contains a
     * slash, so joining SessionProperties.NODE_USER and UserProperties.LOGINID with it gives
     * "user/loginid", which splits back into exactly those two names.
     */
    public static final String NODE_SEPARATOR = "/";

    /**
     * Even without the word public, these two are public, static and final like every interface
     * field, so code outside this package can read them.
     */
    static final String NODE_EVENT                               = "event";
    static final String OPERATIONS                                 = "operations";

    /**
     * Classes nested in an interface are implicitly public and static, so this is reached as
     * HDSSchema.ApplicationProperties with no HDSSchema implementation or instance.
     */
    class ApplicationProperties
    {
        public static final String NODE_VERSION                           = "version";
    }

    /**
     * STATE here holds "state", the same string as the STATE constants of ChannelProperties,
     * WorkItemProperties and MediaInteractionProperties, so that string alone does not show which
     * structure it came from.
     */
    class SessionProperties
    {
        public static final String NODE_WORKLIST                           = "worklist";
        public static final String NODE_USER                               = "user";
        public static final String NODE_ADDRESSBOOK                       = "addressbook";
        public static final String NODE_WRAPUPCODES                       = "wrapupcodes";
        public static final String NODE_AUXREASONCODES                     = "auxreasoncodes";
        public static final String NODE_LOGOUTREASONCODES                 = "logoutreasoncodes";
        public static final String NODE_RELEASEREASONCODES                 = "releasereasoncodes";
        public static final String NODE_CHANNELLIST                       = "channellist";
        public static final String NODE_ICPROPERTIES                       = "icproperties";
        public static final String NODE_SUPPORTEDCHARSETS                 = "supportedcharsets";
        public static final String STATUS                                 = "status";
        public static final String STATE                                 = "state";
        public static final String CONNECTIONSTATUS                       = "connectionstatus";
        public static final String SUPERVISORSTATUS                       = "supervisorstatus";
        public static final String SUPERVISORSESSIONSTATUS               = "supervisorsessionstatus";
    }

    class WorkListProperties
    {
    }

    /**
     * LOGINID is "loginid", while a work item names its owner under the different key
     * OWNERLOGINID, "ownerloginid", so one constant cannot stand in for the other.
     */
    class UserProperties
    {
        public static final String PREFERREDNAME                           = "preferredname";
        public static final String LOGINID                                 = "loginid";
        public static final String FIRSTNAME                               = "firstname";
        public static final String LASTNAME                               = "lastname";
        public static final String LOCALE                                 = "locale";
        public static final String HOMEPAGEURL                             = "homepageurl";
        public static final String OUTBOUNDEMAILADDRESS                   = "outboundemailaddress";
        public static final String STATIONID                               = "stationid";
        public static final String SUPERVISOR                             = "supervisor";
        public static final String SUPERVISORNAME                         = "supervisorname";      
    }

    /**
     * Parent of the voice, chat and email channel classes below, which inherit all six keys;
     * changing a value here changes the key each of them exposes.
     */
    class ChannelProperties
    {
        public static final String TYPE                                                        = "type";
        public static final String CURRENTLOAD                                             = "currentload";
        public static final String CEILING                                                         = "ceiling";
        public static final String STATE                                                             = "state";
        public static final String HEALTHSTATUS                                                   = "healthstatus";
        public static final String DELIVERYSTATUS                                             = "deliverystatus";
    }

    /**
     * STATE and TOPIC repeat the strings of the same-named keys in MediaInteractionProperties and
     * DocumentProperties, but the classes are unrelated, so each is a separate constant that has
     * to be edited on its own.
     */
    class WorkItemProperties
    {
        public static final String NODE_MEDIAINTERACTIONLIST             = "mediainteractionlist";
        public static final String NODE_DOCUMENTLIST                             = "documentlist";
        public static final String NODE_CUSTOMERHISTORY                       = "customerhistory";
        public static final String NODE_HISTORY                                     = "history";
        public static final String NODE_WRAPUPSELECTIONLIST                   = "wrapupselectionlist";

        public static final String COLLABORATIONCOMMENT                     = "collaborationcomment";
        public static final String TOPIC                                             = "topic";
        public static final String DELIVEREDDATE                             = "delivereddate";
        public static final String QUEUETIME                                             = "queuetime";
        public static final String CREATEDATE                                           = "createdate";
        public static final String STATE                                                = "state";
        public static final String CURRENT                                           = "current";
        public static final String CUSTOMERKEY                                       = "customerkey";
        public static final String CUSTOMERID                                         = "customerid";
        public static final String TERMINATEREASON                               = "terminatereason";
        public static final String WORKITEMSUPERVISED                         = "workitemsupervised";
        public static final String OWNERLOGINID                                 = "ownerloginid";
    }
    
    /**
     * Declares nothing itself, so VoiceChannelProperties.TYPE compiles to the inherited
     * ChannelProperties.TYPE, "type".
     */
    class VoiceChannelProperties extends ChannelProperties
    {
    }

    class ChatChannelProperties extends ChannelProperties
    {
    }

    /**
     * Adds NODE_OUTBOUNDACCOUNTLIST to the six inherited channel keys; no other class here
     * declares that name.
     */
    class EmailChannelProperties extends ChannelProperties
    {
        public static final String NODE_OUTBOUNDACCOUNTLIST  = "outboundaccountlist";
    }

    class AddressBookProperties
    {
        public static final String NODE_AGENTS                 = "agents";
        public static final String NODE_QUEUES               = "queues";
    }

    class AddressBookAgentQueryProperties
    {
    }

    class AddressBookQueueQueryProperties
    {
    }

    /**
     * Its parent declares no constants, so the agent and queue entry classes below receive nothing
     * through this chain, and VIRTUAL on the queue entry class is the only key either of them
     * exposes.
     */
    class AddressBookEntryProperties extends NameValueListProperties
    {
        
    }

    class AddressBookAgentEntryProperties extends AddressBookEntryProperties
    {
    }

    class AddressBookQueueEntryProperties extends AddressBookEntryProperties
    {
        public static final String VIRTUAL                                                  = "virtual";
    }

    /**
     * Parent of the chat and voice interaction classes. NODE_PARENTWORKITEM has the same value as
     * DocumentProperties.NODE_PARENTWORKITEM without sharing a declaration, and PARENTMEDIA and
     * PARENTMEDIAINTERACTIONEDUID are two distinct keys.
     */
    class MediaInteractionProperties
    {
        public static final String NODE_PARENTWORKITEM         = "parentworkitem";
        public static final String NODE_PARTICIPANTS             = "participants";
        public static final String TYPE                             = "type";
        public static final String STATE                               = "state";
        public static final String TOPIC                           = "topic";
        public static final String ORIGIN                         = "origin";
        public static final String PARENTMEDIA                 = "parentmedia";
        public static final String PARENTMEDIAINTERACTIONEDUID   = "parentmediainteractioneduid";
    }

    /**
     * Through inheritance ChatMediaInteractionProperties.STATE, TYPE and the other parent keys
     * resolve to the MediaInteractionProperties values. NODE_TRANSCRIPT is "transcript", the same
     * string as ChatMediaInteractionRecordProperties.TRANSCRIPT under a different constant name.
     */
    class ChatMediaInteractionProperties extends MediaInteractionProperties
    {
        public static final String NODE_TRANSCRIPT                 = "transcript";

        public static final String DATAWAKEURL                         = "datawakeurl";
        public static final String CALLBACKREQUESTED             = "callbackrequested";
        public static final String VOIPREQUESTED                   = "voiprequested";
        public static final String CALLBACKNUMBER                 = "callbacknumber";
        public static final String VISIBILITY                           = "visibility";
        public static final String MONITORING                         = "monitoring";
    }

    /**
     * ANI, DNIS, AUDIOSOURCE and OUTBOUND are visible only through this class, and the chat keys
     * such as MONITORING are not, since the two interaction classes are siblings.
     */
    class VoiceMediaInteractionProperties extends MediaInteractionProperties
    {
        public static final String ANI                      = "ani";
        public static final String DNIS                     = "dnis";
        public static final String AUDIOSOURCE      = "audiosource";
        public static final String OUTBOUND            = "outbound";
    }

    class MediaInteractionListProperties
    {
    }

    class DocumentListProperties
    {
    }

    /**
     * Base of the email, transcript and draft document classes. TYPE, TOPIC, CREATEDATE and
     * NODE_PARENTWORKITEM declared here are reachable through all of them, including
     * EmailDraftProperties two levels down.
     */
    class DocumentProperties
    {
        public static final String NODE_PARENTWORKITEM = "parentworkitem";
        public static final String AUTHOR              = "author";
        public static final String TYPE                = "type";
        public static final String TOPIC               = "topic";
        public static final String CREATEDATE          = "createdate";
    }

    /**
     * Declares its own FROM, TO, CC, SUBJECT, CHARSET, CONTENTTYPE and content keys;
     * EmailDraftProperties and EmailMessageProperties declare the same strings separately, so
     * changing one leaves the others unchanged.
     */
    class EmailDocumentProperties extends DocumentProperties
    {
        public static final String NODE_DRAFTLIST              = "draftlist";
        public static final String NODE_HEADERS                = "headers";
        public static final String NODE_ATTACHMENTLIST         = "attachmentlist";

        public static final String MESSAGEID               = "messageid";
        public static final String TRACKINGNUMBER          = "trackingnumber";
        public static final String EMAILMESSAGETYPE        = "emailmessagetype";
        public static final String FROM                    = "from";
        public static final String TO                      = "to";
        public static final String CC                      = "cc";
        public static final String SUBJECT                 = "subject";
        public static final String CHARSET                 = "charset";
        public static final String CONTENTTYPE             = "contenttype";
        public static final String HTMLCONTENT             = "htmlcontent";
        public static final String PLAINTEXTCONTENT        = "plaintextcontent";
    }

    class TranscriptDocumentProperties extends DocumentProperties
    {
        public static final String NODE_TRANSCRIPTLINES = "transcriptlines";
    }

    /**
     * NODE_PARENTDOCUMENT sits beside the inherited NODE_PARENTWORKITEM, so a draft class exposes
     * both parent keys, "parentdocument" and "parentworkitem".
     */
    class DraftDocumentProperties extends DocumentProperties
    {
        public static final String NODE_PARENTDOCUMENT = "parentdocument";
    }

    /**
     * Unlike EmailDocumentProperties it has BCC, EMAILDRAFTTYPE and OUTBOUNDACCOUNT but no
     * MESSAGEID or TRACKINGNUMBER. DocumentProperties declares none of FROM, TO and the rest, so
     * these fields add names rather than hide inherited ones.
     */
    class EmailDraftProperties extends DraftDocumentProperties
    {
        public static final String NODE_ATTACHMENTLIST = "attachmentlist";

        public static final String BCC              = "bcc";
        public static final String FROM             = "from";
        public static final String TO               = "to";
        public static final String CC               = "cc";
        public static final String SUBJECT          = "subject";
        public static final String CHARSET          = "charset";
        public static final String EMAILDRAFTTYPE  = "emaildrafttype";
        public static final String OUTBOUNDACCOUNT = "outboundaccount";
        public static final String CONTENTTYPE      = "contenttype";
        public static final String HTMLCONTENT      = "htmlcontent";
        public static final String PLAINTEXTCONTENT = "plaintextcontent";
    }

    /**
     * Declared before CodeProperties, which Java allows for member classes. It declares nothing
     * itself, so ReasonCodeProperties.NAME is CodeProperties.NAME, "name".
     */
    class ReasonCodeProperties extends CodeProperties
    {
    }

    class OutcomeCodeProperties extends CodeProperties
    {
    }

    class CustomerHistoryProperties extends RecordsListProperties
    {
    }

    class WorkItemHistoryProperties extends RecordsListProperties
    {
    }

    class NameValueListProperties
    {
    }

    /**
     * NODE_NAME is "name", the same string as CodeProperties.NAME and PartyProperties.NAME, which
     * are separate constants.
     */
    class NameValueProperties
    {
        public static final String NODE_NAME = "name";
        public static final String NODE_VALUE = "value";
    }

    class CodesListProperties
    {
    }

    class TranscriptLineProperties
    {
        public static final String MESSAGE = "message";
        public static final String MESSAGETYPE = "messagetype";
        public static final String ORIGINATORHANDLE = "originatorhandle";
        public static final String ORIGINATORTYPE = "originatortype";
    }

    class TranscriptLineListProperties
    {
    }
    
    class ParticipantListProperties
    {
    }

    class PartyProperties
    {
        public static final String NAME = "name";
        public static final String TYPE = "type";
    }
    
    class DraftListProperties
    {
    }

    class ChannelListProperties
    {
    }

    class AttachmentListProperties
    {
    }

    class AttachmentProperties
    {
        public static final String SIZE = "size";
        public static final String FILENAME = "filename";
    }

    /**
     * Extends no other class here, so unlike EmailDocumentProperties it has no TYPE, TOPIC,
     * CREATEDATE or NODE_PARENTWORKITEM.
     */
    class EmailMessageProperties
    {
        public static final String NODE_ATTACHMENTLIST = "attachmentlist";
        public static final String FROM = "from";
        public static final String TO = "to";
        public static final String CC = "cc";
        public static final String SUBJECT = "subject";
        public static final String CHARSET = "charset";
        public static final String CONTENTTYPE = "contenttype";
        public static final String HTMLCONTENT = "htmlcontent";
        public static final String PLAINTEXTCONTENT = "plaintextcontent";
    }

    /**
     * Inherited by ReasonCodeProperties, OutcomeCodeProperties, CategoryCodeProperties and
     * CategoryGroupProperties, so editing one of these four values changes it for each of them.
     */
    class CodeProperties
    {
        public static final String DESCRIPTION = "description";
        public static final String DISPLAYNAME = "displayname";
        public static final String NAME = "name";
        public static final String TENANT = "tenant";
    }
    
    /**
     * Adds the NODE_OUTCOMECODES and NODE_REASONCODES names to the four inherited code keys, while
     * CategoryGroupProperties adds NODE_CATEGORYCODES instead.
     */
    class CategoryCodeProperties extends CodeProperties
    {
        public static final String NODE_OUTCOMECODES = "outcomecodes";
        public static final String NODE_REASONCODES = "reasoncodes";
    }
    
    class CategoryCodesListProperties
    {
    }

    class CategoryGroupListProperties
    {
    }
    
    class CategoryGroupProperties extends CodeProperties
    { 
        public static final String NODE_CATEGORYCODES = "categorycodes";
    }

    /**
     * Its keys, such as "categorycode", differ from WrapupRecordProperties keys such as
     * "categorycodename", so neither structure can be read with the other's constants.
     */
    class WrapupSelectionProperties
    {
        public static final String NODE_CATEGORYCODE = "categorycode";

        public static final String NODE_REASONCODE = "reasoncode";

        public static final String NODE_OUTCOMECODE = "outcomecode";
    }
    
    class WrapupSelectionListProperties
    {
    }
    
    class RecordsListProperties
    {
    }

    class ICPropertyStoreProperties
    {
    }
    
    /**
     * Base of the record classes below. Through the chain from
     * ChatMediaInteractionRecordProperties to MediaInteractionRecordProperties to this class,
     * ChatMediaInteractionRecordProperties.NODE_WRAPUPRECORDS resolves to "wrapuprecords".
     */
    class CustomerHistoryRecordProperties extends NameValueListProperties
    {
        public static final String NODE_WRAPUPRECORDS = "wrapuprecords";
        public static final String NODE_WORKITEMHISTORY = "workitemhistory";
    }
    
    class MediaInteractionRecordProperties extends CustomerHistoryRecordProperties
    {
    }
    
    class DocumentRecordProperties extends CustomerHistoryRecordProperties
    {
    }
    
    class ChatMediaInteractionRecordProperties extends MediaInteractionRecordProperties
    {
        public static final String TRANSCRIPT = "transcript";
    }
    
    class VoiceMediaInteractionRecordProperties extends MediaInteractionRecordProperties
    {
    }
    
    /**
     * Adds NODE_EMAILMESSAGE to NODE_WRAPUPRECORDS and NODE_WORKITEMHISTORY, which it inherits
     * through DocumentRecordProperties.
     */
    class EmailMessageRecordProperties extends DocumentRecordProperties
    {
        public static final String NODE_EMAILMESSAGE = "emailmessage";
    }
    
    class WrapupRecordProperties
    {
        public static final String CATEGORYCODENAME = "categorycodename";
        public static final String REASONCODENAME = "reasoncodename";
        public static final String OUTCOMECODENAME = "outcomecodename";
        public static final String AGENTID = "agentid";
    }

    class LoginOptionsProperties
    {
    }

    class LoginOptionProperties
    {
    }

    class CallOptionsProperties
    {
    }

    class CallOptionProperties
    {
    }
}
