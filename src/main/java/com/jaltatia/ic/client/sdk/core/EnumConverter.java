package com.jaltatia.ic.client.sdk.core;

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

/**
 *
 * This interface is used as a mechanism to convert enums that are represented as Strings passed for
 * the event consumer for those Strings to be returned as the instances of the enum.
 * This interface will be provided by the subsystem
 *
 */
public interface EnumConverter 
{
  /**
   * converts a String to SessionState instance 
   * @param value
   * @return
   */
  Session.State convertToSession_State(String value); 
  /**
   * converts a String to ConnectionStatus instance
   * @param value
   * @return
   */
  Session.ConnectionStatus convertToSession_ConnectionStatus(String value);
  /**
   * converts a String to Status instance
   * @param value
   * @return
   */
  Session.Status convertToSession_Status(String value);
  /**
   * converts a String to ShutdownReason instance
   * @param value
   * @return
   */
  Session.ShutdownReason convertToSession_ShutdownReason(String value);
  /**
   * converts a String to SupervisorStatus instance
   * @param value
   * @return
   */
  Session.SupervisorStatus convertToSession_SupervisorStatus(String value);
  /**
   * converts a String to SupervisorSessionStatus instance
   * @param value
   * @return
   */
  Session.SupervisorSessionStatus convertToSession_SupervisorSessionStatus(String value);
  /**
   * converts a String to AgentStatus instance
   * @param value
   * @return
   */
  Session.AgentStatus convertToSession_AgentStatus(String value);
  /**
   * converts a String to ChannelType instance
   * @param value
   * @return
   */
  Channel.Type convertToChannel_Type(String value);
  /**
   * converts a String to DeliveryStatus instance
   * @param value
   * @return
   */
  Channel.DeliveryStatus convertToChannel_DeliveryStatus(String value);
  /**
   * converts a String to HealthStatus instance
   * @param value
   * @return
   */

  Channel.HealthStatus convertToChannel_HealthStatus(String value);
  /**
   * converts a String to State instance
   * @param value
   * @return
   */
  Channel.State convertToChannel_State(String value);
  /**
   * converts a String to CollaborationIntent instance
   * @param value
   * @return
   */
  WorkItem.CollaborationIntent convertToWorkItem_CollaborationIntent(String value);
  /**
   * converts a String to State instance
   * @param value
   * @return
   */
  WorkItem.State convertToWorkItem_State(String value);
  /**
   * converts a String to TerminateReason instance
   * @param value
   * @return
   */
  WorkItem.TerminateReason convertToWorkItem_TerminateReason(String value);
  /**
   * converts a String to CallType instance
   * @param value
   * @return
   */
  WorkItem.CallType convertToWorkItem_CallType(String value);
  /**
   * converts a String to DestinationType instance
   * @param value
   * @return
   */
  AddressBook.DestinationType convertToAddressBook_DestinationType(String value);
  /**
   * converts a String to Key instance
   * @param value
   * @return
   */
  AddressBookAgentQuery.Key convertToAddressBookAgentQuery_Key(String value);
  /**
   * converts a String to Key instance
   * @param value
   * @return
   */
  AddressBookQueueQuery.Key convertToAddressBookQueueQuery_Key(String value);
  /**
   * converts a String to Type instance
   * @param value
   * @return
   */
  MediaInteraction.Type convertToMediaInteraction_Type(String value);
  /**
   * converts a String to State instance
   * @param value
   * @return
   */
  MediaInteraction.State convertToMediaInteraction_State(String value);
  /**
   * converts a String to Mode instance
   * @param value
   * @return
   */

  ChatMediaInteraction.Mode convertToChatMediaInteraction_Mode(String value);
  /**
   * converts a String to AudioSource instance
   * @param value
   * @return
   */
  VoiceMediaInteraction.AudioSource convertToVoiceMediaInteraction_AudioSource(String value);
  /**
   * converts a String to Type instance
   * @param value
   * @return
   */
  Document.Type convertToDocument_Type(String value);
  /**
   * converts a String to Type instance
   * @param value
   * @return
   */
  EmailDraft.Type convertToEmailDraft_Type(String value);
  /**
   * converts a String to QueryCriteria instance
   * @param value
   * @return
   */
  CustomerHistory.QueryCriteria convertToCustomerHistory_QueryCriteria(String value);
  /**
   * converts a String to MessageType instance
   * @param value
   * @return
   */
  TranscriptLine.MessageType convertToTranscriptLine_MessageType(String value);
  /**
   * converts a String to OriginType instance
   * @param value
   * @return
   */
  TranscriptLine.OriginType convertToTranscriptLine_OriginType(String value);
  /**
   * converts a String to Type instance
   * @param value
   * @return
   */
  Party.Type convertToParty_Type(String value);
  /**
   * converts a String to ContentType instance
   * @param value
   * @return
   */
  EmailMessage.ContentType convertToEmailMessage_ContentType(String value);
  /**
   * converts a String to Type instance
   * @param value
   * @return
   */
  EmailMessage.Type convertToEmailMessage_Type(String value);
  /**
   * converts a String to Name instance
   * @param value
   * @return
   */
  LoginOption.Name convertToLoginOption_Name(String value);
  /**
   * converts a String to Name instance
   * @param value
   * @return
   */
  CallOption.Name convertToCallOption_Name(String value);
}
