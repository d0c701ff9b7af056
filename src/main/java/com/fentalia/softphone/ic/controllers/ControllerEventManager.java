package com.fentalia.softphone.ic.controllers;

import com.jaltatia.ic.sdk.AddressBook;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.ChatMediaInteraction;
import com.jaltatia.ic.sdk.EmailDraft;
import com.jaltatia.ic.sdk.RecordsList;
import com.jaltatia.ic.sdk.TranscriptDocument;
import com.jaltatia.ic.sdk.TranscriptLine;
import com.jaltatia.ic.sdk.WorkItem;
import com.fentalia.softphone.ic.Contact;

/**
 * Event manager for the controller
 */
public interface ControllerEventManager extends EventManager
{
	/**
	 * Initial update of agents
	 *
	 */
	static public class AddressBookUpdateAgents extends Event
	{
		/**
		 * The explicit serialVersionUID keeps the serialized form stable. Change it only when the
		 * fields change incompatibly. The agent list travels as the event source.
		 */
		private static final long serialVersionUID = -5128829872870757764L;

		/**
		 * Return the list of agents
		 *
		 * @return RecordsList the RecordsList object containing the agents
		 */
		public RecordsList getAgents()
		{
			// The cast holds because the constructor accepts only a RecordsList.
			return (RecordsList) getSource();
		}

		/**
		 * Constructor
		 *
		 * @param agents list of Agent objects.
		 */

		public AddressBookUpdateAgents(final RecordsList agents)
		{
			super(agents);
		}
	}

	/**
	 * Initial update of queues
	 *
	 */
	static public class AddressBookUpdateQueues extends Event
	{
		/**
		 * The queue list travels as the event source, as in AddressBookUpdateAgents.
		 */
		private static final long serialVersionUID = 4267762704997380633L;

		/**
		 * Return the list of queues
		 *
		 * @return RecordsList the RecordsList object containing the queues
		 */
		public RecordsList getQueues()
		{
			return (RecordsList) getSource();
		}

		/**
		 * Constructor
		 *
		 * @param queues list of Queue objects.
		 */

		public AddressBookUpdateQueues(final RecordsList queues)
		{
			super(queues);
		}
	}

	/**
	 * Update customer history
	 *
	 */
	static public class UpdateCustomerHistory extends Event
	{
		/**
		 * The WorkItem is the event source. The customer and work item history events carry
		 * nothing else.
		 */
		private static final long serialVersionUID = -1591955319800576993L;

		/**
		 * Return the associated WorkItem
		 *
		 * @return WorkItem the corresponding WorkItem object
		 */
		public WorkItem getWorkItem()
		{
			return (WorkItem) getSource();
		}

		/**
		 * Create new UpdateCustomerHistoryEvent
		 *
		 * @param wi WorkItem Object
		 */
		public UpdateCustomerHistory(final WorkItem wi)
		{
			super(wi);
		}
	}

	/**
	 * Update workitem history
	 *
	 */
	static public class UpdateWorkItemHistory extends Event
	{
		private static final long serialVersionUID = 572570886294720000L;

		/**
		 * Return the associated WorkItem
		 *
		 * @return WorkItem the corresponding WorkItem object
		 */
		public WorkItem getWorkItem()
		{
			return (WorkItem) getSource();
		}

		/**
		 * Create new UpdateWorkItemHistoryEvent
		 *
		 * @param wi WorkItem Object
		 */
		public UpdateWorkItemHistory(final WorkItem wi)
		{
			super(wi);
		}
	}

	/**
	 * Each constant pairs a numeric code with a name string. Codes are written by hand rather than
	 * taken from declaration order. For example, CREATE_OUTBOUND is declared after
	 * REQUEST_COLLABORATION (10) but has code 19.
	 */
	static public class EventType extends EventManager.EventType
	{
		public EventType(final int intValue, final String strValue)
		{
			super(intValue, strValue);
		}

		/**
		 * Event when new WorkItem is added
		 */
		static public final EventType WORKITEM_ADDED = new EventType(1, "WorkItemAdded");

		/**
		 * Event when a WorkItem is removed.
		 */
		static public final EventType WORKITEM_REMOVED = new EventType(2, "WorkItemRemoved");

		/**
		 * Event when a WorkItem changes State
		 */
		static public final EventType WORKITEM_STATECHANGED = new EventType(3, "WorkItemStateChanged");

		/**
		 * Event when a WorkItem CurrentContext Changes
		 */
		static public final EventType WORKITEM_CURRENTCONTEXTCHANGED = new EventType(13, "WorkItemCurrentContextChanged");

		/**
		 * Event when the contact attributes of a WorkItem change
		 */
		static public final EventType WORKITEM_CONTACTATTRIBUTESCHANGED = new EventType(13,
				"WorkItemContactAttributesChanged");

		/**
		 * Event when a contact is activated
		 */
		static public final EventType CONTACT_ACTIVATED = new EventType(4, "ContactActivated");

		/**
		 * Event for displaying status messages
		 */
		static public final EventType DISPLAY_STATUS_MESSAGE = new EventType(5, "DisplayStatusMessage");

		/**
		 * Event for notifying of a Locale change
		 */
		static public final EventType LOCALE_CHANGED = new EventType(6, "LocaleChanged");

		/**
		 * Event for notifying of a LookAndFeel change
		 */
		static public final EventType LOOK_AND_FEEL_CHANGED = new EventType(7, "LookFeelChanged");

		/**
		 * Event for contact focus changed
		 */
		static public final EventType CONTACT_FOCUS_CHANGED = new EventType(8, "ContactFocusChanged");

		/**
		 * Event for selecting a new contact
		 */
		static public final EventType SELECTED_CONTACT_CHANGED = new EventType(9, "SelectedContactChanged");

		/**
		 * Event for requesting collaboration
		 */
		static public final EventType REQUEST_COLLABORATION = new EventType(10, "RequestCollaboration");

		/**
		 * Event for creating an outbound contact
		 */
		static public final EventType CREATE_OUTBOUND = new EventType(19, "CreateOutbound");

		/**
		 * Generated when the session state changes
		 */
		static public final EventType SESSION_STATECHANGED = new EventType(11, "SessionStateChanged");

		/**
		 * Generated when the session status changes
		 */
		static public final EventType SESSION_STATUSCHANGED = new EventType(12, "SessionStatusChanged");

		/**
		 * Generated when a channel state changes
		 */
		static public final EventType CHANNEL_STATECHANGED = new EventType(14, "ChannelStateChanged");

		/**
		 * Generated when the health status of a channel changes
		 */
		static public final EventType CHANNEL_HEALTHSTATUSCHANGED = new EventType(15, "ChannelHealthStatusChanged");

		/**
		 * Generated when the delivery status of a channel changes
		 */
		static public final EventType CHANNEL_DELIVERYSTATUSCHANGED = new EventType(16, "ChannelDeliveryStatusChanged");

		/**
		 * Generated when a Chat Action Request Event Occurs
		 */
		static public final EventType CHAT_ACTION_REQUEST = new EventType(17, "ChatActionRequest");

		/**
		 * Generated when a Transcript line Added to a Chat Doc
		 */
		static public final EventType CHAT_TRANSCRIPTLINEADDED = new EventType(18, "ChatTranscriptLineAdded");

		/**
		 * Generated when an addressbook agent update occurs
		 */
		static public final EventType ADDRESSBOOK_UPDATEAGENTS = new EventType(20, "AddressBookUpdateAgents");

		/**
		 * Generated when an addressbook queue update occurs
		 */
		static public final EventType ADDRESSBOOK_UPDATEQUEUES = new EventType(21, "AddressBookUpdateQueues");

		/**
		 * Generated when an customer history update occurs
		 */
		static public final EventType WORKITEM_UPDATECUSTHISTORY = new EventType(22, "UpdateCustomerHistory");

		/**
		 * Generated when an workitem history update occurs
		 */
		static public final EventType WORKITEM_UPDATEHISTORY = new EventType(23, "UpdateWorkItemHistory");

		static public final EventType MediaInteraction_OperationFailed = new EventType(24, "OperationFailed");

		static public final EventType MediaInteraction_OperationSucceeded = new EventType(24, "OperationSucceeded");
	}

	/**
	 * Carries the WorkItem object itself, unlike the state-changed and removed events, which carry
	 * only its id.
	 */
	static public class WorkItemAdded extends Event
	{
		private static final long serialVersionUID = -495763155542494609L;

		/**
		 * Return the associated WorkItem
		 *
		 * @return WorkItem the corresponding WorkItem object
		 */
		public WorkItem getWorkItem()
		{
			return (WorkItem) getSource();
		}

		/**
		 * Create new WorkItemAddedEvent
		 *
		 * @param wi WorkItem Object
		 */
		public WorkItemAdded(final WorkItem wi)
		{
			super(wi);
		}
	}

	static public class WorkItemStateChanged extends Event
	{
		private static final long serialVersionUID = 7413280121094471039L;

		/**
		 * The new state is held beside the id. It is not final, so code in this package can
		 * overwrite it after construction.
		 */
		WorkItem.State _state;

		/**
		 * Return the associated WorkItem ID
		 *
		 * @return String corresponding to WorkItem ID
		 */
		public String getWorkItemID()
		{
			// The source here is the work item id String, not a WorkItem.
			return (String) getSource();
		}

		/**
		 * Return a state change to a given WorkItem
		 *
		 * @return WorkItem.State
		 */
		public WorkItem.State getState()
		{
			return _state;
		}

		/**
		 * Create new WorkItemStateChangedEvent
		 *
		 * @param workitemID String corresponding to WorkItem ID
		 * @param state WorkItem state object
		 */
		public WorkItemStateChanged(final String workitemID, final WorkItem.State state)
		{
			super(workitemID);
			_state = state;
		}
	}

	/**
	 * Only the id string travels, so listeners cannot reach the WorkItem object through this
	 * event.
	 */
	static public class WorkItemRemoved extends Event
	{
		private static final long serialVersionUID = -2917996493728098572L;

		/**
		 * Return the associated WorkItem ID
		 *
		 * @return String corresponding to WorkItem ID
		 */
		public String getWorkItemID()
		{
			return (String) getSource();
		}

		/**
		 * Create new WorkItemRemovedEvent
		 *
		 * @param workitemID String corresponding to WorkItem ID
		 */
		public WorkItemRemoved(final String workitemID)
		{
			super(workitemID);
		}
	}

	/**
	 * The source is the WorkItem whose current context changed.
	 */
	static public class WorkItemCurrentContextChanged extends Event
	{
		private static final long serialVersionUID = -8893901367708251349L;

		/**
		 * Return WorkItem
		 *
		 * @return WorkItem
		 */
		public WorkItem getWorkItem()
		{
			return (WorkItem) getSource();
		}

		/**
		 * Create a new WorkItemCurrentContextChangedEvent
		 *
		 * @param wi WorkItem Object
		 */
		public WorkItemCurrentContextChanged(final WorkItem wi)
		{
			super(wi);
		}
	}

	/**
	 * Package-private, so only code in this package can create or name this event. The WorkItem is
	 * the source.
	 */
	static class WorkItemContactAttributesChanged extends Event
	{
		private static final long serialVersionUID = -7974015897438944304L;

		/**
		 * Return WorkItem
		 *
		 * @return WorkItem
		 */
		public WorkItem getWorkItem()
		{
			return (WorkItem) getSource();
		}

		/**
		 * Create a new WorkItemContactAttributesChangedEvent
		 *
		 * @param wi WorkItem Object
		 */
		public WorkItemContactAttributesChanged(final WorkItem wi)
		{
			super(wi);
		}
	}

	/**
	 * Has no typed getter. Listeners must cast getSource() themselves, and any object is accepted.
	 */
	static public class ContactActivated extends Event
	{
		private static final long serialVersionUID = 3199995549050118285L;

		/**
		 * Create a ContactActivatedEvent
		 *
		 * @param source Object
		 */
		public ContactActivated(final Object source)
		{
			super(source);
		}
	}

	/**
	 * The Contact may wrap null or an unrecognised object. Check isNull() and the type flags
	 * before using its document or media.
	 */
	static public class ContactFocusChanged extends Event
	{
		private static final long serialVersionUID = -1681251992320577299L;

		/**
		 * Return the associated contact
		 *
		 * @return Contact corresponding to contact object
		 */
		public Contact getContact()
		{
			return (Contact) getSource();
		}

		/**
		 * Create new ContactFocusedEvent
		 *
		 * @param contact Contact to be focused
		 */
		public ContactFocusChanged(final Contact contact)
		{
			super(contact);
		}
	}

	/**
	 * The source is untyped, and the event carries no locale value of its own.
	 */
	static public class LocaleChanged extends Event
	{
		private static final long serialVersionUID = -7850315673090449934L;

		/**
		 * Constructor
		 *
		 * @param source Object
		 */
		public LocaleChanged(final Object source)
		{
			super(source);
		}
	}

	/**
	 * Same shape as LocaleChanged: an untyped source and no payload.
	 */
	static public class LookFeelChanged extends Event
	{
		private static final long serialVersionUID = 2637830247745933429L;

		public LookFeelChanged(final Object source)
		{
			super(source);
		}
	}

	/**
	 * RequestCollaboration Event
	 *
	 */
	static public class RequestCollaboration extends Event
	{
		private static final long serialVersionUID = -4561256253354752737L;

		/**
		 * The action command id is the source, and these fields hold the rest of the request. The
		 * contact is the one selected when the request was made.
		 */
		final String _destination;
		final Contact _contact;
		final AddressBook.DestinationType _destType;

		/**
		 * Get the actionCommandId
		 *
		 * @return String containing the name of this
		 */
		public String getActionCommandId()
		{
			return (String) getSource();
		}

		/**
		 * Get the destination address
		 *
		 * @return String containing the destination address
		 */
		public String getDestination()
		{
			return _destination;
		}

		/**
		 * Get the contact
		 *
		 * @return Contact
		 */
		public Contact getContact()
		{
			return _contact;
		}

		/**
		 * Get the destination type
		 *
		 * @return DestinationType of the destination
		 */
		public AddressBook.DestinationType getDestinationType()
		{
			return _destType;
		}

		/**
		 * Create new RequestCollaborationEvent
		 *
		 * @param actionCommandId String name of this action
		 * @param contact Contact which was selected when the request was made
		 * @param destType type of the destination
		 * @param destination Address of destination
		 */
		public RequestCollaboration(final String actionCommandId, final Contact contact, final String destination,
				final AddressBook.DestinationType destType)
		{
			super(actionCommandId);
			_destination = destination;
			_contact = contact;
			_destType = destType;
		}
	}

	/**
	 * SessionStateChanged Event
	 *
	 */
	static public class SessionStateChanged extends Event
	{
		private static final long serialVersionUID = -8337339223423984791L;

		/**
		 * The session state arrives already converted to a String, not as an SDK state object.
		 */
		public String getState()
		{
			return (String) getSource();
		}

		/**
		 * Create a new SessionStateChange event
		 *
		 * @param state String containing the SessionState
		 */
		public SessionStateChanged(final String state)
		{
			super(state);
		}
	}

	/**
	 * SessionStatusChanged Event
	 *
	 */
	static public class SessionStatusChanged extends Event
	{
		private static final long serialVersionUID = -5952197491564554955L;

		/**
		 * Get the new SessionStatus
		 *
		 * @return String containing the SessionStatus
		 */
		public String getSessionStatus()
		{
			// The status is likewise a String, carried as the source.
			return (String) getSource();
		}

		/**
		 * Create a new SessionStatusChanged Event
		 *
		 * @param status String containing the SessionStatus
		 */
		public SessionStatusChanged(final String status)
		{
			super(status);
		}
	}

	/**
	 * CreateOutbound Event
	 *
	 */
	static public class CreateOutbound extends Event
	{
		private static final long serialVersionUID = 5677819177373121087L;

		/**
		 * The action command id is the source. Only the destination is stored alongside it.
		 */
		final String _destination;

		/**
		 * Get the actionCommandId
		 *
		 * @return String containing the name of this
		 */
		public String getActionCommandId()
		{
			return (String) getSource();
		}

		/**
		 * Get the destination address
		 *
		 * @return String containing the destination address
		 */
		public String getDestination()
		{
			return _destination;
		}

		/**
		 * Create new CreateOutboundEvent
		 *
		 * @param actionCommandId String name of this action
		 * @param destination Address of destination
		 */
		public CreateOutbound(final String actionCommandId, final String destination)
		{
			super(actionCommandId);
			_destination = destination;
		}
	}

	/**
	 * ChannelStateChanged Event
	 *
	 */
	static public class ChannelStateChanged extends Event
	{
		private static final long serialVersionUID = -3829679458651723248L;

		/**
		 * The source is the Channel, and the new state is a String held beside it. The two channel
		 * status events below follow the same layout.
		 */
		final String _state;

		/**
		 * Get the channel
		 *
		 * @return Channel
		 */
		public Channel getChannel()
		{
			return (Channel) getSource();
		}

		/**
		 * Get the state
		 *
		 * @return String containing the new state
		 */
		public String getState()
		{
			return _state;
		}

		/**
		 * Create a new ChannelStateChanged Event
		 *
		 * @param ch Channel whose status has changed
		 * @param state The new state for the channel
		 */
		public ChannelStateChanged(final Channel ch, final String state)
		{
			super(ch);
			_state = state;
		}
	}

	/**
	 * ChannelHealthStatusChanged Event
	 *
	 */
	static public class ChannelHealthStatusChanged extends Event
	{
		private static final long serialVersionUID = 442372276632197160L;

		final String _status;

		/**
		 * Get the channel
		 *
		 * @return Channel
		 */
		public Channel getChannel()
		{
			return (Channel) getSource();
		}

		/**
		 * Get the status
		 *
		 * @return String containing the new status
		 */
		public String getStatus()
		{
			return _status;
		}

		/**
		 * Create a new ChannelHealthStatusChanged Event
		 *
		 * @param ch Channel whose status has changed
		 * @param status The new status for the channel
		 */
		public ChannelHealthStatusChanged(final Channel ch, final String status)
		{
			super(ch);
			_status = status;
		}
	}

	/**
	 * ChannelDeliveryStatusChanged Event
	 *
	 */
	static public class ChannelDeliveryStatusChanged extends Event
	{
		private static final long serialVersionUID = -4609421195958318357L;

		final String _status;

		/**
		 * Get the channel
		 *
		 * @return Channel
		 */
		public Channel getChannel()
		{
			return (Channel) getSource();
		}

		/**
		 * Get the status
		 *
		 * @return String containing the new status
		 */
		public String getStatus()
		{
			return _status;
		}

		/**
		 * Create a new ChannelDeliveryStatusChanged Event
		 *
		 * @param ch Channel whose status has changed
		 * @param status The new status for the channel
		 */
		public ChannelDeliveryStatusChanged(final Channel ch, final String status)
		{
			super(ch);
			_status = status;
		}
	}

	/**
	 * ChatActionRequest Event
	 *
	 */
	static public class ChatActionRequest extends Event
	{
		/**
		 * The source is the chat. The constructor takes the action command before the message.
		 */
		private static final long serialVersionUID = 2291218990471164316L;

		final String _message;
		final String _actionCommand;

		/**
		 * Get the message from the Action Request
		 *
		 * @return String containing the message
		 */
		public String getMessage()
		{
			return _message;
		}

		/**
		 * Get the string command from the Action Request
		 *
		 * @return String containing the command
		 */
		public String getActionCommand()
		{
			return _actionCommand;
		}

		/**
		 * Get the chat ChatMediaInteraction
		 *
		 * @return ChatMediaInteraction
		 */
		public ChatMediaInteraction getChat()
		{
			return (ChatMediaInteraction) getSource();
		}

		/**
		 * Create new ChatActionRequest Event
		 *
		 * @param chat The chat being acted on
		 * @param actionCommand The command
		 * @param message The message
		 */
		public ChatActionRequest(final ChatMediaInteraction chat, final String actionCommand, final String message)
		{
			super(chat);
			_message = message;
			_actionCommand = actionCommand;
		}
	}

	/**
	 * TranscriptLineAdded Event
	 *
	 */
	static public class ChatTranscriptLineAdded extends Event
	{
		private static final long serialVersionUID = 2832044433224941154L;

		/**
		 * The source is the TranscriptDocument, and the added line is held separately.
		 */
		final TranscriptLine _line;

		/**
		 * Get the transcript document
		 *
		 * @return TranscriptDocument
		 */
		public TranscriptDocument getTranscriptDocument()
		{
			return (TranscriptDocument) getSource();
		}

		/**
		 * Get the line
		 *
		 * @return TranscriptLine
		 */
		public TranscriptLine getTranscriptLine()
		{
			return _line;
		}

		/**
		 * Create new TranscriptLineAddedEvent
		 *
		 * @param doc TranscriptDocument to which the line was added
		 * @param line TranscriptLine that was added
		 */
		public ChatTranscriptLineAdded(final TranscriptDocument doc, final TranscriptLine line)
		{
			super(doc);
			_line = line;
		}
	}

	static public class DraftCompleted extends Event
	{
		/**
		 * The source is the completed EmailDraft, and nothing else is carried.
		 */
		private static final long serialVersionUID = -794972288430328790L;

		/**
		 * Get the EmailDraft
		 *
		 * @return EmailDraft
		 */
		public EmailDraft getDraft()
		{
			return (EmailDraft) getSource();
		}

		/**
		 * Constructor
		 *
		 * @param draft The draft
		 */
		public DraftCompleted(final EmailDraft draft)
		{
			super(draft);
		}
	}
}
