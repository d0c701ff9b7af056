/*
 * Turns text names into the SDK's typed constants for sessions, channels, work items, address
 * books, media interactions, documents, email, transcripts, parties, and login or call options. A
 * static initializer fills one HashMap per constant type before any method can run. Each map is
 * keyed by the constant's name in upper case. Each convertTo method upper-cases its argument and
 * looks it up in its matching map, so matching ignores letter case but not spaces, hyphens or
 * other characters. An unrecognised name yields null rather than an exception, while a null
 * argument throws NullPointerException from toUpperCase().
 */
package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.ic.client.sdk.core.EnumConverter;
import com.jaltatia.ic.sdk.AddressBook;
import com.jaltatia.ic.sdk.AddressBookAgentQuery;
import com.jaltatia.ic.sdk.AddressBookQueueQuery;
import com.jaltatia.ic.sdk.CallOption;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.ChatMediaInteraction;
import com.jaltatia.ic.sdk.CustomerHistory;
import com.jaltatia.ic.sdk.Document;
import com.jaltatia.ic.sdk.EmailDraft;
import com.jaltatia.ic.sdk.EmailMessage;
import com.jaltatia.ic.sdk.LoginOption;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.Party;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.ic.sdk.TranscriptLine;
import com.jaltatia.ic.sdk.VoiceMediaInteraction;
import com.jaltatia.ic.sdk.WorkItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state, so every instance reads the same static maps and all instances answer
 * identically for the same input.
 */
public class EnumConverterImpl implements EnumConverter
{
    /**
     * Each map pairs upper-case names with constants of a single nested type. Names repeat across
     * maps: "FAILED" appears in three and "AGENT" in three. That is why each type needs its own
     * map rather than one shared table. With raw types, get returns Object, so each method casts
     * the result back.
     */
    private static Map _mapSession_State = new HashMap();
    private static Map _mapSession_ConnectionStatus = new HashMap();
    private static Map _mapSession_Status = new HashMap();
    private static Map _mapSession_ShutdownReason = new HashMap();
    private static Map _mapSession_SupervisorStatus = new HashMap();
    private static Map _mapSession_SupervisorSessionStatus = new HashMap();
    private static Map _mapSession_AgentStatus = new HashMap();
    private static Map _mapChannel_Type = new HashMap();
    private static Map _mapChannel_DeliveryStatus = new HashMap();
    private static Map _mapChannel_HealthStatus = new HashMap();
    private static Map _mapChannel_State = new HashMap();
    private static Map _mapWorkItem_CollaborationIntent = new HashMap();
    private static Map _mapWorkItem_State = new HashMap();
    private static Map _mapWorkItem_TerminateReason = new HashMap();
    private static Map _mapWorkItem_CallType = new HashMap();
    private static Map _mapAddressBook_DestinationType = new HashMap();
    private static Map _mapAddressBookAgentQuery_Key = new HashMap();
    private static Map _mapAddressBookQueueQuery_Key = new HashMap();
    private static Map _mapMediaInteraction_Type = new HashMap();
    private static Map _mapMediaInteraction_State = new HashMap();
    private static Map _mapChatMediaInteraction_Mode = new HashMap();
    private static Map _mapVoiceMediaInteraction_AudioSource = new HashMap();
    private static Map _mapDocument_Type = new HashMap();
    private static Map _mapEmailDraft_Type = new HashMap();
    private static Map _mapCustomerHistory_QueryCriteria = new HashMap();
    private static Map _mapTranscriptLine_MessageType = new HashMap();
    private static Map _mapTranscriptLine_OriginType = new HashMap();
    private static Map _mapParty_Type = new HashMap();
    private static Map _mapEmailMessage_ContentType = new HashMap();
    private static Map _mapEmailMessage_Type = new HashMap();
    private static Map _mapLoginOption_Name = new HashMap();
    private static Map _mapCallOption_Name = new HashMap();

    /**
     * Runs once during class initialization, which the JVM completes before any method of this
     * class executes, so no lookup can see a partly filled map. Keys must be upper case, because
     * lookups upper-case their input; a key written with any lower-case letter here could never be
     * matched. Within one map, a repeated key would replace the earlier constant.
     */
    static 
    {
        // The transitional states INIT_AUXWORK and INIT_AVAILABLE have keys separate from AUXWORK
        // and AVAILABLE, so "init_available" and "available" resolve to different constants.
        _mapSession_State.put("UNINITIALIZED", Session.State.UNINITIALIZED);
        _mapSession_State.put("INITIALIZED", Session.State.INITIALIZED);
        _mapSession_State.put("LOGGED_IN", Session.State.LOGGED_IN);
        _mapSession_State.put("LOGGED_OUT", Session.State.LOGGED_OUT);
        _mapSession_State.put("INIT_AUXWORK", Session.State.INIT_AUXWORK);
        _mapSession_State.put("AUXWORK", Session.State.AUXWORK);
        _mapSession_State.put("INIT_AVAILABLE", Session.State.INIT_AVAILABLE);
        _mapSession_State.put("AVAILABLE", Session.State.AVAILABLE);
        _mapSession_ConnectionStatus.put("FAILED", Session.ConnectionStatus.FAILED);
        _mapSession_ConnectionStatus.put("IMPAIRED", Session.ConnectionStatus.IMPAIRED);
        _mapSession_ConnectionStatus.put("OK", Session.ConnectionStatus.OK);
        _mapSession_Status.put("FAILED", Session.Status.FAILED);
        _mapSession_Status.put("UNAVAILABLE", Session.Status.UNAVAILABLE);
        _mapSession_Status.put("AVAILABLE", Session.Status.AVAILABLE);
        _mapSession_ShutdownReason.put("NORMAL", Session.ShutdownReason.NORMAL);
        _mapSession_ShutdownReason.put("CLIENT_DISCONNECT", Session.ShutdownReason.CLIENT_DISCONNECT);
        _mapSession_ShutdownReason.put("IDLE_SESSION_TIMEOUT", Session.ShutdownReason.IDLE_SESSION_TIMEOUT);
        _mapSession_ShutdownReason.put("TOOLKIT_INITIATED", Session.ShutdownReason.TOOLKIT_INITIATED);
        _mapSession_ShutdownReason.put("CONNECTION_RESET", Session.ShutdownReason.CONNECTION_RESET);
        _mapSession_ShutdownReason.put("FAILED_STARTUP", Session.ShutdownReason.FAILED_STARTUP);
        _mapSession_ShutdownReason.put("DUPLICATE_LOGIN", Session.ShutdownReason.DUPLICATE_LOGIN);
        _mapSession_ShutdownReason.put("ADU_UNRECOVERABLE", Session.ShutdownReason.ADU_UNRECOVERABLE);
        _mapSession_ShutdownReason.put("EDU_UNRECOVERABLE", Session.ShutdownReason.EDU_UNRECOVERABLE);
        _mapSession_ShutdownReason.put("APPLICATION_STOPPED", Session.ShutdownReason.APPLICATION_STOPPED);
        _mapSession_SupervisorStatus.put("ONLINE", Session.SupervisorStatus.ONLINE);
        _mapSession_SupervisorStatus.put("OFFLINE", Session.SupervisorStatus.OFFLINE);
        _mapSession_SupervisorSessionStatus.put("BEGAN", Session.SupervisorSessionStatus.BEGAN);
        _mapSession_SupervisorSessionStatus.put("ENDED", Session.SupervisorSessionStatus.ENDED);
        _mapSession_AgentStatus.put("ONLINE", Session.AgentStatus.ONLINE);
        _mapSession_AgentStatus.put("OFFLINE", Session.AgentStatus.OFFLINE);
        // Channel.Type covers VOICE, EMAIL and CHAT, but the MediaInteraction.Type map further
        // down has only VOICE and CHAT. So "email" converts as a channel type but gives null as a
        // media interaction type.
        _mapChannel_Type.put("VOICE", Channel.Type.VOICE);
        _mapChannel_Type.put("EMAIL", Channel.Type.EMAIL);
        _mapChannel_Type.put("CHAT", Channel.Type.CHAT);
        _mapChannel_DeliveryStatus.put("UP", Channel.DeliveryStatus.UP);
        _mapChannel_DeliveryStatus.put("DOWN", Channel.DeliveryStatus.DOWN);
        _mapChannel_HealthStatus.put("FAILED", Channel.HealthStatus.FAILED);
        _mapChannel_HealthStatus.put("IMPAIRED", Channel.HealthStatus.IMPAIRED);
        _mapChannel_HealthStatus.put("OK", Channel.HealthStatus.OK);
        _mapChannel_State.put("ACTIVE", Channel.State.ACTIVE);
        _mapChannel_State.put("BUSY", Channel.State.BUSY);
        _mapChannel_State.put("IDLE", Channel.State.IDLE);
        _mapChannel_State.put("INITIALIZED", Channel.State.INITIALIZED);
        _mapChannel_State.put("INITIALIZING", Channel.State.INITIALIZING);
        _mapChannel_State.put("LOGGED_IN", Channel.State.LOGGED_IN);
        _mapChannel_State.put("LOGGED_OUT", Channel.State.LOGGED_OUT);
        _mapChannel_State.put("OCCUPIED", Channel.State.OCCUPIED);
        _mapChannel_State.put("UNINITIALIZED", Channel.State.UNINITIALIZED);
        _mapChannel_State.put("UNINITIALIZING", Channel.State.UNINITIALIZING);
        _mapWorkItem_CollaborationIntent.put("CONFERENCE", WorkItem.CollaborationIntent.CONFERENCE);
        _mapWorkItem_CollaborationIntent.put("CONSULT", WorkItem.CollaborationIntent.CONSULT);
        _mapWorkItem_State.put("NONVIABLE", WorkItem.State.NONVIABLE);
        _mapWorkItem_State.put("INITIATING", WorkItem.State.INITIATING);
        _mapWorkItem_State.put("ALERTING", WorkItem.State.ALERTING);
        _mapWorkItem_State.put("DEFERRED", WorkItem.State.DEFERRED);
        _mapWorkItem_State.put("WORKING", WorkItem.State.WORKING);
        _mapWorkItem_State.put("PAUSED", WorkItem.State.PAUSED);
        _mapWorkItem_State.put("WRAPUP", WorkItem.State.WRAPUP);
        _mapWorkItem_State.put("CONFERENCING", WorkItem.State.CONFERENCING);
        _mapWorkItem_State.put("CONSULTING", WorkItem.State.CONSULTING);
        _mapWorkItem_State.put("TRANSFERRING", WorkItem.State.TRANSFERRING);
        _mapWorkItem_TerminateReason.put("ABANDONED", WorkItem.TerminateReason.ABANDONED);
        _mapWorkItem_TerminateReason.put("NORMAL", WorkItem.TerminateReason.NORMAL);
        _mapWorkItem_TerminateReason.put("CANCELLED", WorkItem.TerminateReason.CANCELLED);
        _mapWorkItem_TerminateReason.put("SYSTEM", WorkItem.TerminateReason.SYSTEM);
        _mapWorkItem_TerminateReason.put("REQUEUED", WorkItem.TerminateReason.REQUEUED);
        _mapWorkItem_TerminateReason.put("INVALID_DESTINATION", WorkItem.TerminateReason.INVALID_DESTINATION);
        _mapWorkItem_TerminateReason.put("DESTINATION_BUSY", WorkItem.TerminateReason.DESTINATION_BUSY);
        _mapWorkItem_TerminateReason.put("NO_ANSWER", WorkItem.TerminateReason.NO_ANSWER);
        _mapWorkItem_CallType.put("VOIP", WorkItem.CallType.VOIP);
        _mapWorkItem_CallType.put("CALLBACK", WorkItem.CallType.CALLBACK);
        _mapAddressBook_DestinationType.put("AGENT", AddressBook.DestinationType.AGENT);
        _mapAddressBook_DestinationType.put("LITERAL", AddressBook.DestinationType.LITERAL);
        _mapAddressBook_DestinationType.put("QUEUE", AddressBook.DestinationType.QUEUE);
        _mapAddressBook_DestinationType.put("UNRESOLVED", AddressBook.DestinationType.UNRESOLVED);
        _mapAddressBook_DestinationType.put("VIRTUAL_QUEUE", AddressBook.DestinationType.VIRTUAL_QUEUE);
        _mapAddressBookAgentQuery_Key.put("FIRSTNAME", AddressBookAgentQuery.Key.FIRSTNAME);
        _mapAddressBookAgentQuery_Key.put("LASTNAME", AddressBookAgentQuery.Key.LASTNAME);
        _mapAddressBookAgentQuery_Key.put("LOGINID", AddressBookAgentQuery.Key.LOGINID);
        _mapAddressBookAgentQuery_Key.put("NAME", AddressBookAgentQuery.Key.NAME);
        _mapAddressBookAgentQuery_Key.put("BOOKMARKED", AddressBookAgentQuery.Key.BOOKMARKED);
        _mapAddressBookQueueQuery_Key.put("NAME", AddressBookQueueQuery.Key.NAME);
        _mapAddressBookQueueQuery_Key.put("BOOKMARKED", AddressBookQueueQuery.Key.BOOKMARKED);
        _mapMediaInteraction_Type.put("VOICE", MediaInteraction.Type.VOICE);
        _mapMediaInteraction_Type.put("CHAT", MediaInteraction.Type.CHAT);
        _mapMediaInteraction_State.put("NONVIABLE", MediaInteraction.State.NONVIABLE);
        _mapMediaInteraction_State.put("INITIATING", MediaInteraction.State.INITIATING);
        _mapMediaInteraction_State.put("DELIVERED", MediaInteraction.State.DELIVERED);
        _mapMediaInteraction_State.put("ACTIVE", MediaInteraction.State.ACTIVE);
        _mapMediaInteraction_State.put("INACTIVE", MediaInteraction.State.INACTIVE);
        _mapMediaInteraction_State.put("DISCONNECTED", MediaInteraction.State.DISCONNECTED);
        _mapChatMediaInteraction_Mode.put("VISIBLE", ChatMediaInteraction.Mode.VISIBLE);
        _mapChatMediaInteraction_Mode.put("INVISIBLE", ChatMediaInteraction.Mode.INVISIBLE);
        _mapVoiceMediaInteraction_AudioSource.put("PRIMARY", VoiceMediaInteraction.AudioSource.PRIMARY);
        _mapVoiceMediaInteraction_AudioSource.put("SECONDARY", VoiceMediaInteraction.AudioSource.SECONDARY);
        _mapDocument_Type.put("EMAIL", Document.Type.EMAIL);
        _mapDocument_Type.put("EMAIL_DRAFT", Document.Type.EMAIL_DRAFT);
        _mapDocument_Type.put("TRANSCRIPT", Document.Type.TRANSCRIPT);
        // The EmailDraft.Type and EmailMessage.Type maps hold the same ten names. Each stores
        // constants of its own class, so the result of one method cannot stand where the other
        // type is expected.
        _mapEmailDraft_Type.put("FORWARD", EmailDraft.Type.FORWARD);
        _mapEmailDraft_Type.put("NEW_OUTBOUND", EmailDraft.Type.NEW_OUTBOUND);
        _mapEmailDraft_Type.put("NORMAL_REPLY", EmailDraft.Type.NORMAL_REPLY);
        _mapEmailDraft_Type.put("NORMAL_REPLY_ALL", EmailDraft.Type.NORMAL_REPLY_ALL);
        _mapEmailDraft_Type.put("QUALITY_ASSURANCE", EmailDraft.Type.QUALITY_ASSURANCE);
        _mapEmailDraft_Type.put("REQUEST_ADDITIONAL_INFO", EmailDraft.Type.REQUEST_ADDITIONAL_INFO);
        _mapEmailDraft_Type.put("SME_REQUEST", EmailDraft.Type.SME_REQUEST);
        _mapEmailDraft_Type.put("QA_APPROVAL", EmailDraft.Type.QA_APPROVAL);
        _mapEmailDraft_Type.put("QA_REJECTION", EmailDraft.Type.QA_REJECTION);
        _mapEmailDraft_Type.put("SYSTEM", EmailDraft.Type.SYSTEM);
        // Digits such as those in LAST_5_CONTACTS are unchanged by upper-casing, so
        // "last_5_contacts" finds this same constant.
        _mapCustomerHistory_QueryCriteria.put("LAST_5_CONTACTS", CustomerHistory.QueryCriteria.LAST_5_CONTACTS);
        _mapCustomerHistory_QueryCriteria.put("LAST_10_CONTACTS", CustomerHistory.QueryCriteria.LAST_10_CONTACTS);
        _mapCustomerHistory_QueryCriteria.put("TODAY", CustomerHistory.QueryCriteria.TODAY);
        _mapCustomerHistory_QueryCriteria.put("YESTERDAY", CustomerHistory.QueryCriteria.YESTERDAY);
        _mapCustomerHistory_QueryCriteria.put("LAST_7_DAYS", CustomerHistory.QueryCriteria.LAST_7_DAYS);
        _mapCustomerHistory_QueryCriteria.put("THIS_WEEK", CustomerHistory.QueryCriteria.THIS_WEEK);
        _mapCustomerHistory_QueryCriteria.put("LAST_WEEK", CustomerHistory.QueryCriteria.LAST_WEEK);
        _mapCustomerHistory_QueryCriteria.put("THIS_MONTH", CustomerHistory.QueryCriteria.THIS_MONTH);
        _mapCustomerHistory_QueryCriteria.put("ALL_DATES", CustomerHistory.QueryCriteria.ALL_DATES);
        _mapCustomerHistory_QueryCriteria.put("DEFAULT", CustomerHistory.QueryCriteria.DEFAULT);
        _mapTranscriptLine_MessageType.put("TEXT", TranscriptLine.MessageType.TEXT);
        _mapTranscriptLine_MessageType.put("URL", TranscriptLine.MessageType.URL);
        _mapTranscriptLine_OriginType.put("AGENT", TranscriptLine.OriginType.AGENT);
        _mapTranscriptLine_OriginType.put("CALLER", TranscriptLine.OriginType.CALLER);
        _mapTranscriptLine_OriginType.put("SYSTEM", TranscriptLine.OriginType.SYSTEM);
        _mapTranscriptLine_OriginType.put("UNKNOWN", TranscriptLine.OriginType.UNKNOWN);
        _mapParty_Type.put("AGENT", Party.Type.AGENT);
        _mapParty_Type.put("CUSTOMER", Party.Type.CUSTOMER);
        _mapEmailMessage_ContentType.put("PLAIN", EmailMessage.ContentType.PLAIN);
        _mapEmailMessage_ContentType.put("HTML", EmailMessage.ContentType.HTML);
        _mapEmailMessage_Type.put("FORWARD", EmailMessage.Type.FORWARD);
        _mapEmailMessage_Type.put("NEW_OUTBOUND", EmailMessage.Type.NEW_OUTBOUND);
        _mapEmailMessage_Type.put("NORMAL_REPLY", EmailMessage.Type.NORMAL_REPLY);
        _mapEmailMessage_Type.put("NORMAL_REPLY_ALL", EmailMessage.Type.NORMAL_REPLY_ALL);
        _mapEmailMessage_Type.put("QUALITY_ASSURANCE", EmailMessage.Type.QUALITY_ASSURANCE);
        _mapEmailMessage_Type.put("REQUEST_ADDITIONAL_INFO", EmailMessage.Type.REQUEST_ADDITIONAL_INFO);
        _mapEmailMessage_Type.put("SME_REQUEST", EmailMessage.Type.SME_REQUEST);
        _mapEmailMessage_Type.put("QA_APPROVAL", EmailMessage.Type.QA_APPROVAL);
        _mapEmailMessage_Type.put("QA_REJECTION", EmailMessage.Type.QA_REJECTION);
        _mapEmailMessage_Type.put("SYSTEM", EmailMessage.Type.SYSTEM);
        _mapLoginOption_Name.put("STATION_ID", LoginOption.Name.STATION_ID);
        _mapLoginOption_Name.put("PHONE_ID", LoginOption.Name.PHONE_ID);
        _mapLoginOption_Name.put("PHONE_PASSWORD", LoginOption.Name.PHONE_PASSWORD);
        _mapLoginOption_Name.put("PHONE_QUEUE", LoginOption.Name.PHONE_QUEUE);
        _mapCallOption_Name.put("VOICE_DESTINATION_TYPE", CallOption.Name.VOICE_DESTINATION_TYPE);
        _mapCallOption_Name.put("DESTINATION", CallOption.Name.DESTINATION);
        _mapCallOption_Name.put("COMMENTS", CallOption.Name.COMMENTS);
    }

    @Override
    public Session.State convertToSession_State(String enumType) 
    {
        // "logged_in" becomes "LOGGED_IN" and returns Session.State.LOGGED_IN. "LoggedIn" becomes
        // "LOGGEDIN", which has no key, so the result is null. toUpperCase() with no argument
        // follows the JVM default locale.
        return (Session.State) _mapSession_State.get(enumType.toUpperCase());
    }

    @Override
    public Session.ConnectionStatus convertToSession_ConnectionStatus(String enumType) 
    {
        // "ok" returns Session.ConnectionStatus.OK and "okay" returns null. Callers must test for
        // null, because a missing key never throws here.
        return (Session.ConnectionStatus) _mapSession_ConnectionStatus.get(enumType.toUpperCase());
    }

    @Override
    public Session.Status convertToSession_Status(String enumType) 
    {
        // "Available" returns Session.Status.AVAILABLE. The same text passed to
        // convertToSession_State returns Session.State.AVAILABLE, a constant of a different type
        // taken from a separate map.
        return (Session.Status) _mapSession_Status.get(enumType.toUpperCase());
    }

    @Override
    public Session.ShutdownReason convertToSession_ShutdownReason(String enumType) 
    {
        // "duplicate_login" returns DUPLICATE_LOGIN. "duplicate login" with a space becomes
        // "DUPLICATE LOGIN" and returns null, because nothing turns spaces into underscores.
        return (Session.ShutdownReason) _mapSession_ShutdownReason.get(enumType.toUpperCase());
    }

    @Override
    public Session.SupervisorStatus convertToSession_SupervisorStatus(String enumType) 
    {
        // Only "ONLINE" and "OFFLINE" resolve, in any letter case. Whitespace is not trimmed, so "
        // online" returns null.
        return (Session.SupervisorStatus) _mapSession_SupervisorStatus.get(enumType.toUpperCase());
    }

    @Override
    public Session.SupervisorSessionStatus convertToSession_SupervisorSessionStatus(String enumType) 
    {
        // "began" returns BEGAN and "ended" returns ENDED. Other forms such as "BEGIN" have no key
        // and give null.
        return (Session.SupervisorSessionStatus) _mapSession_SupervisorSessionStatus.get(enumType.toUpperCase());
    }

    @Override
    public Session.AgentStatus convertToSession_AgentStatus(String enumType) 
    {
        // Uses the same two names as the supervisor status map but yields Session.AgentStatus
        // constants, because the two maps are separate.
        return (Session.AgentStatus) _mapSession_AgentStatus.get(enumType.toUpperCase());
    }

    @Override
    public Channel.Type convertToChannel_Type(String enumType) 
    {
        // "chat" returns Channel.Type.CHAT. A null argument throws NullPointerException before the
        // map is consulted, unlike an unknown name, which returns null.
        return (Channel.Type) _mapChannel_Type.get(enumType.toUpperCase());
    }

    @Override
    public Channel.DeliveryStatus convertToChannel_DeliveryStatus(String enumType) 
    {
        // "up" and "down" resolve. The cast cannot fail, because this private map receives only
        // Channel.DeliveryStatus values in the static initializer.
        return (Channel.DeliveryStatus) _mapChannel_DeliveryStatus.get(enumType.toUpperCase());
    }

    @Override
    public Channel.HealthStatus convertToChannel_HealthStatus(String enumType) 
    {
        // Shares the names FAILED, IMPAIRED and OK with the session connection status map, but
        // "impaired" here returns Channel.HealthStatus.IMPAIRED.
        return (Channel.HealthStatus) _mapChannel_HealthStatus.get(enumType.toUpperCase());
    }

    @Override
    public Channel.State convertToChannel_State(String enumType) 
    {
        // "uninitializing" and "uninitialized" are distinct keys. A truncated or misspelled form
        // gets null rather than the nearest match.
        return (Channel.State) _mapChannel_State.get(enumType.toUpperCase());
    }

    @Override
    public WorkItem.CollaborationIntent convertToWorkItem_CollaborationIntent(String enumType) 
    {
        // "consult" returns CONSULT. The related work item state is keyed "CONSULTING" in a
        // different map, so "consulting" returns null here.
        return (WorkItem.CollaborationIntent) _mapWorkItem_CollaborationIntent.get(enumType.toUpperCase());
    }

    @Override
    public WorkItem.State convertToWorkItem_State(String enumType) 
    {
        // "wrapup" returns WRAPUP, while "wrap_up" with an underscore matches no key and returns
        // null.
        return (WorkItem.State) _mapWorkItem_State.get(enumType.toUpperCase());
    }

    @Override
    public WorkItem.TerminateReason convertToWorkItem_TerminateReason(String enumType) 
    {
        // "no_answer" returns NO_ANSWER. "system" is also a key in the email maps, but here it
        // returns WorkItem.TerminateReason.SYSTEM.
        return (WorkItem.TerminateReason) _mapWorkItem_TerminateReason.get(enumType.toUpperCase());
    }

    @Override
    public WorkItem.CallType convertToWorkItem_CallType(String enumType) 
    {
        // Only "voip" and "callback" resolve, in any letter case; every other name returns null.
        return (WorkItem.CallType) _mapWorkItem_CallType.get(enumType.toUpperCase());
    }

    @Override
    public AddressBook.DestinationType convertToAddressBook_DestinationType(String enumType) 
    {
        // "virtual_queue" returns VIRTUAL_QUEUE. "unresolved" is an ordinary key, so it comes back
        // as a constant, not as null.
        return (AddressBook.DestinationType) _mapAddressBook_DestinationType.get(enumType.toUpperCase());
    }

    @Override
    public AddressBookAgentQuery.Key convertToAddressBookAgentQuery_Key(String enumType) 
    {
        // Five names resolve; for example, "loginid" returns LOGINID and "firstname" returns
        // FIRSTNAME.
        return (AddressBookAgentQuery.Key) _mapAddressBookAgentQuery_Key.get(enumType.toUpperCase());
    }

    @Override
    public AddressBookQueueQuery.Key convertToAddressBookQueueQuery_Key(String enumType) 
    {
        // Only NAME and BOOKMARKED are keys, so "firstname", valid for agent queries, returns null
        // here.
        return (AddressBookQueueQuery.Key) _mapAddressBookQueueQuery_Key.get(enumType.toUpperCase());
    }

    @Override
    public MediaInteraction.Type convertToMediaInteraction_Type(String enumType) 
    {
        // "voice" returns VOICE, while "email" returns null, as this map has no EMAIL key.
        return (MediaInteraction.Type) _mapMediaInteraction_Type.get(enumType.toUpperCase());
    }

    @Override
    public MediaInteraction.State convertToMediaInteraction_State(String enumType) 
    {
        // "disconnected" returns DISCONNECTED. "WORKING" belongs to the work item state map only,
        // so it gives null here.
        return (MediaInteraction.State) _mapMediaInteraction_State.get(enumType.toUpperCase());
    }

    @Override
    public ChatMediaInteraction.Mode convertToChatMediaInteraction_Mode(String enumType) 
    {
        // "invisible" returns INVISIBLE and "visible" returns VISIBLE; nothing else resolves.
        return (ChatMediaInteraction.Mode) _mapChatMediaInteraction_Mode.get(enumType.toUpperCase());
    }

    @Override
    public VoiceMediaInteraction.AudioSource convertToVoiceMediaInteraction_AudioSource(String enumType) 
    {
        // "secondary" returns SECONDARY and "primary" returns PRIMARY; any other name gives null.
        return (VoiceMediaInteraction.AudioSource) _mapVoiceMediaInteraction_AudioSource.get(enumType.toUpperCase());
    }

    @Override
    public Document.Type convertToDocument_Type(String enumType) 
    {
        // "email_draft" returns EMAIL_DRAFT, while "email" returns EMAIL. The two are exact keys,
        // not prefix matches.
        return (Document.Type) _mapDocument_Type.get(enumType.toUpperCase());
    }

    @Override
    public EmailDraft.Type convertToEmailDraft_Type(String enumType) 
    {
        // "qa_rejection" returns EmailDraft.Type.QA_REJECTION, never the EmailMessage.Type
        // constant of the same name.
        return (EmailDraft.Type) _mapEmailDraft_Type.get(enumType.toUpperCase());
    }

    @Override
    public CustomerHistory.QueryCriteria convertToCustomerHistory_QueryCriteria(String enumType) 
    {
        // "last_7_days" returns LAST_7_DAYS. "default" is a key like any other and gets no special
        // treatment here.
        return (CustomerHistory.QueryCriteria) _mapCustomerHistory_QueryCriteria.get(enumType.toUpperCase());
    }

    @Override
    public TranscriptLine.MessageType convertToTranscriptLine_MessageType(String enumType) 
    {
        // "url" returns URL and "text" returns TEXT; other message kinds return null.
        return (TranscriptLine.MessageType) _mapTranscriptLine_MessageType.get(enumType.toUpperCase());
    }

    @Override
    public TranscriptLine.OriginType convertToTranscriptLine_OriginType(String enumType) 
    {
        // "unknown" returns the UNKNOWN constant, whereas an unrecognised name such as "bot"
        // returns null, so callers can tell the two apart.
        return (TranscriptLine.OriginType) _mapTranscriptLine_OriginType.get(enumType.toUpperCase());
    }

    @Override
    public Party.Type convertToParty_Type(String enumType) 
    {
        // "customer" returns CUSTOMER and "agent" returns Party.Type.AGENT, not the transcript or
        // address book constant of that name.
        return (Party.Type) _mapParty_Type.get(enumType.toUpperCase());
    }

    @Override
    public EmailMessage.ContentType convertToEmailMessage_ContentType(String enumType) 
    {
        // "html" returns HTML. A full media type such as "text/html" matches no key and returns
        // null.
        return (EmailMessage.ContentType) _mapEmailMessage_ContentType.get(enumType.toUpperCase());
    }

    @Override
    public EmailMessage.Type convertToEmailMessage_Type(String enumType) 
    {
        // Same names as the draft map; "forward" returns EmailMessage.Type.FORWARD.
        return (EmailMessage.Type) _mapEmailMessage_Type.get(enumType.toUpperCase());
    }

    @Override
    public LoginOption.Name convertToLoginOption_Name(String enumType) 
    {
        // "phone_password" returns PHONE_PASSWORD. Only the four option names are keys.
        return (LoginOption.Name) _mapLoginOption_Name.get(enumType.toUpperCase());
    }

    @Override
    public CallOption.Name convertToCallOption_Name(String enumType) 
    {
        // "comments" returns COMMENTS. Any name not among the three keys returns null.
        return (CallOption.Name) _mapCallOption_Name.get(enumType.toUpperCase());
    }

}
