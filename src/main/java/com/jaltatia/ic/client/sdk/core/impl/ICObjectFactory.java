package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.impl.AddressBookAgentEntryImpl;
import com.jaltatia.ic.client.sdk.impl.AddressBookQueueEntryImpl;
import com.jaltatia.ic.client.sdk.impl.AttachmentImpl;
import com.jaltatia.ic.client.sdk.impl.CategoryCodeImpl;
import com.jaltatia.ic.client.sdk.impl.CategoryGroupImpl;
import com.jaltatia.ic.client.sdk.impl.ChatChannelImpl;
import com.jaltatia.ic.client.sdk.impl.ChatMediaInteractionImpl;
import com.jaltatia.ic.client.sdk.impl.EmailChannelImpl;
import com.jaltatia.ic.client.sdk.impl.EmailDocumentImpl;
import com.jaltatia.ic.client.sdk.impl.EmailDraftImpl;
import com.jaltatia.ic.client.sdk.impl.EmailMessageImpl;
import com.jaltatia.ic.client.sdk.impl.NameValueImpl;
import com.jaltatia.ic.client.sdk.impl.NameValueListImpl;
import com.jaltatia.ic.client.sdk.impl.OutcomeCodeImpl;
import com.jaltatia.ic.client.sdk.impl.PartyImpl;
import com.jaltatia.ic.client.sdk.impl.ReasonCodeImpl;
import com.jaltatia.ic.client.sdk.impl.TranscriptLineImpl;
import com.jaltatia.ic.client.sdk.impl.VoiceChannelImpl;
import com.jaltatia.ic.client.sdk.impl.VoiceMediaInteractionImpl;
import com.jaltatia.ic.client.sdk.impl.WorkItemImpl;
import com.jaltatia.ic.sdk.AddressBookAgentEntry;
import com.jaltatia.ic.sdk.AddressBookQueueEntry;
import com.jaltatia.ic.sdk.Attachment;
import com.jaltatia.ic.sdk.CategoryCode;
import com.jaltatia.ic.sdk.CategoryGroup;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.Code;
import com.jaltatia.ic.sdk.Document;
import com.jaltatia.ic.sdk.EmailDraft;
import com.jaltatia.ic.sdk.EmailMessage;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.NameValue;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.Party;
import com.jaltatia.ic.sdk.TranscriptLine;
import com.jaltatia.ic.sdk.WorkItem;

/**
 * Factory class for creation of IC SDK interface objects.
 */
public class ICObjectFactory {

    /**
     * Factory method for creation of <code>NameValueList</code> objects.
     *
     * @param item         the <code>SDKDataNode</code> whose ID is used as the NameValueList's ID.
     * @param parent       the <code>SDKObject</code> parent, or <code>null</code> if the NameValueList has no parent in the SDK object hierarchy.
     * @param clientSession the <code>SDKClientSession</code> containing this NameValueList.
     * @return an instance of the <code>NameValueList</code> interface with the same ID as the SDKDataNode.
     */
    public static NameValueList createNameValueList(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        // Every factory method is static. Unless noted otherwise, the new object takes the data
        // node's ID, and the parent and client session are passed through unchanged.
        return new NameValueListImpl(item.getId(), parent, clientSession);
    }

    /**
     * Factory method for creation of <code>CategoryCode</code> objects.
     *
     * @param item          the <code>SDKDataNode</code> whose ID is used as the CategoryCode's ID.
     * @param parent        the <code>SDKObject</code> parent, or <code>null</code> if the CategoryCode has no parent in the SDK object hierarchy.
     * @param clientSession the <code>SDKClientSession</code> containing this CategoryCode.
     * @return an instance of the <code>CategoryCode</code> interface with the same ID as the SDKDataNode.
     */
    public static CategoryCode createCategoryCode(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        return new CategoryCodeImpl(item.getId(), parent, clientSession);
    }

    /**
     * Factory method for creation of <code>CategoryGroup</code> objects.
     *
     * @param item          the <code>SDKDataNode</code> whose ID is used as the CategoryGroup's ID.
     * @param parent        the <code>SDKObject</code> parent, or <code>null</code> if the CategoryGroup has no parent in the SDK object hierarchy.
     * @param clientSession the <code>SDKClientSession</code> containing this CategoryGroup.
     * @return an instance of the <code>CategoryGroup</code> interface with the same ID as the SDKDataNode.
     */
    public static CategoryGroup createCategoryGroup(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        return new CategoryGroupImpl(item.getId(), parent, clientSession);
    }

    /**
     * Factory method for creation of <code>Code</code> objects.
     *
     * @param item         the <code>SDKDataNode</code> whose ID is used as the Code's ID.
     * @param parent       the <code>SDKObject</code> parent whose ID selects the kind of code.
     * @param clientSession the <code>SDKClientSession</code> containing this Code.
     * @return an instance of the <code>Code</code> interface with the same ID as the SDKDataNode, or <code>null</code>
     *         if the parent is not a known code list.
     */
    public static Code createCode(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        // Unlike the other factories, the parent must not be null here, because its ID picks the
        // kind of code. The reason, auxiliary reason and logout reason lists all produce
        // ReasonCodeImpl; only outcomecodes produces OutcomeCodeImpl. Matching is exact and
        // case-sensitive, and any other list ID returns null.
        if ("reasoncodes".equals(parent.getId())) {
            return new ReasonCodeImpl(item.getId(), parent, clientSession);
        } else if ("outcomecodes".equals(parent.getId())) {
            return new OutcomeCodeImpl(item.getId(), parent, clientSession);
        } else if ("auxreasoncodes".equals(parent.getId())) {
            return new ReasonCodeImpl(item.getId(), parent, clientSession);
        } else if ("logoutreasoncodes".equals(parent.getId())) {
            return new ReasonCodeImpl(item.getId(), parent, clientSession);
        } else {
            return null;
        }
    }

    /**
     * Factory method for creation of <code>EmailDraft</code> objects.
     *
     * @param draftType
     *                     The type of Draft to be created.
     * @param parent
     *                     The <code>SDKObject</code> parent.
     * @param clientSession
     *                     The <code>SDKClientSession</code> containing this EmailDraft.
     * @return an instance of the <code>EmailDraft</code> interface whose ID is the draft type's string value.
     */
    public static EmailDraft createEmailDraft(EmailDraft.Type draftType, SDKObject parent,
            SDKClientSession clientSession) {
        // The ID is the draft type's string value, not a node ID, so drafts of the same type get
        // the same ID.
        return new EmailDraftImpl(draftType.strValue(), parent, clientSession);
    }

    /**
     * Factory method for creation of <code>EmailDraft</code> objects.
     *
     * @param item         the <code>SDKDataNode</code> whose ID is used as the EmailDraft's ID.
     * @param parent       the <code>SDKObject</code> parent, or <code>null</code> if the EmailDraft has no parent in the SDK object hierarchy.
     * @param clientSession the <code>SDKClientSession</code> containing this EmailDraft.
     * @return an instance of the <code>EmailDraft</code> interface with the same ID as the SDKDataNode.
     */
    public static EmailDraft createEmailDraft(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        return new EmailDraftImpl(item.getId(), parent, clientSession);
    }

    /**
     * Factory method for creation of <code>EmailMessage</code> objects.
     *
     * @param item         the <code>SDKDataNode</code> whose ID is used as the EmailMessage's ID.
     * @param parent       the <code>SDKObject</code> parent, or <code>null</code> if the EmailMessage has no parent in the SDK object hierarchy.
     * @param clientSession the <code>SDKClientSession</code> containing this EmailMessage.
     * @return an instance of the <code>EmailMessage</code> interface with the same ID as the SDKDataNode.
     */
    public static EmailMessage createEmailMessage(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        return new EmailMessageImpl(item.getId(), parent, clientSession);
    }

    /**
     * Factory method for creation of <code>Attachment</code> objects.
     *
     * @param item         the <code>SDKDataNode</code> whose ID is used as the Attachment's ID.
     * @param parent       the <code>SDKObject</code> parent, or <code>null</code> if the Attachment has no parent in the SDK object hierarchy.
     * @param clientSession the <code>SDKClientSession</code> containing this Attachment.
     * @return an instance of the <code>Attachment</code> interface with the same ID as the SDKDataNode.
     */
    public static Attachment createAttachment(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        return new AttachmentImpl(item.getId(), parent, clientSession);
    }

    /**
     * Factory method for creation of <code>Attachment</code> objects.
     *
     * @param id
     *                      the Attachment's ID.
     * @param parent
     *                      the <code>SDKObject</code> parent, or <code>null</code> if the Attachment has no parent in the SDK object hierarchy.
     * @param clientSession
     *                      the <code>SDKClientSession</code> containing this Attachment.
     * @return an instance of the <code>Attachment</code> interface with the given ID.
     */
    public static Attachment createAttachment(String id, SDKObject parent, SDKClientSession clientSession) {
        return new AttachmentImpl(id, parent, clientSession);
    }

    /**
     * Factory method for creation of <code>NameValue</code> objects.
     *
     * @param item         the <code>SDKDataNode</code> whose ID is used as the NameValue's ID.
     * @param parent       the <code>SDKObject</code> parent, or <code>null</code> if the NameValue has no parent in the SDK object hierarchy.
     * @param clientSession the <code>SDKClientSession</code> containing this NameValue.
     * @return an instance of the <code>NameValue</code> interface with the same ID as the SDKDataNode, or <code>null</code>
     *         if the node is not an attribute.
     */
    public static NameValue createNameValue(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        // Only attribute nodes become name-value pairs; other nodes return null. The "name"
        // reference holds the node ID and the "value" reference holds the node value.
        if (!item.isAttribute()) return null;
        final SDKObject newNameValue = new NameValueImpl(item.getId(), parent, clientSession);
        newNameValue.addReference("name", item.getId());
        newNameValue.addReference("value", item.getValue());
        return (NameValue) newNameValue;
    }

    /**
     * Factory method for creation of <code>Channel</code> objects.
     *
     * @param item         the <code>SDKDataNode</code> whose <code>type</code> attribute selects the kind of Channel.
     * @param parent       the <code>SDKObject</code> parent, or <code>null</code> if the Channel has no parent in the SDK object hierarchy.
     * @param clientSession the <code>SDKClientSession</code> containing this Channel.
     * @return an instance of the <code>Channel</code> interface whose ID is the channel type, or <code>null</code>
     *         if the type is unknown.
     */
    public static Channel createChannel(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        // A missing or unknown type attribute returns null. The channel ID is the enum's toString
        // rather than the node ID, so channels of the same type share one ID.
        String type = item.getAttributeValue("type");

        // Calling equals on the constant keeps a null type from throwing.
        if (Channel.Type.VOICE.strValue().equals(type)) {
            return new VoiceChannelImpl(Channel.Type.VOICE.toString(), parent, clientSession);
        } else if (Channel.Type.EMAIL.strValue().equals(type)) {
            return new EmailChannelImpl(Channel.Type.EMAIL.toString(), parent, clientSession);
        }else if (Channel.Type.CHAT.strValue().equals(type)) {
            return new ChatChannelImpl(Channel.Type.CHAT.toString(), parent, clientSession);
        }else {
            return null;
        }
    }

    /**
     * No type check: any node becomes a TranscriptLine with the node's ID.
     */
    public static TranscriptLine createTranscriptLine(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        return new TranscriptLineImpl(item.getId(), parent, clientSession);
    }

    /**
     * No type check: any node becomes a WorkItem with the node's ID.
     */
    public static WorkItem createWorkItem(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        return new WorkItemImpl(item.getId(), parent, clientSession);
    }

    /**
     * Only voice and chat types produce an interaction; any other type returns null, and the cast
     * of null is allowed.
     */
    public static MediaInteraction createMediaInteraction(SDKDataNode item, SDKObject parent,
            SDKClientSession clientSession) {
        String mediaType = item.getAttributeValue("type");
        SDKObject mi = null;

        if (MediaInteraction.Type.VOICE.strValue().equals(mediaType)) {
            mi = new VoiceMediaInteractionImpl(item.getId(), parent, clientSession);
            // The parentworkitem reference skips the direct parent and points to the parent's own
            // parent, so parent must not be null here.
            mi.addReference("parentworkitem", parent.getParent());
        }
        if (MediaInteraction.Type.CHAT.strValue().equals(mediaType)) {
            mi = new ChatMediaInteractionImpl(item.getId(), parent, clientSession);
            mi.addReference("parentworkitem", parent.getParent());
        }
        return (MediaInteraction) mi;
    }

    /**
     * Only the email document type is built; other types return null. As for media interactions,
     * parentworkitem is the parent's parent, so parent must not be null.
     */
    public static Document createDocument(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        String docType = item.getAttributeValue("type");
        SDKObject doc = null;

        if (Document.Type.EMAIL.strValue().equals(docType)) {
            doc = new EmailDocumentImpl(item.getId(), parent, clientSession);
            doc.addReference("parentworkitem", parent.getParent());
        }
        return (Document) doc;
    }

    /**
     * Factory method for creation of <code>AddressBookAgentEntry</code> objects.
     *
     * @param item
     *                      the <code>SDKDataNode</code> whose ID is used as the AddressBookAgentEntry's ID.
     * @param parent
     *                      the <code>SDKObject</code> parent, or <code>null</code> if the AddressBookAgentEntry has no parent
     *                      in the SDK object hierarchy.
     * @param clientSession
     *                      the <code>SDKClientSession</code> containing this AddressBookAgentEntry.
     * @return an instance of the <code>AddressBookAgentEntry</code> interface with the same ID as the SDKDataNode.
     */
    public static AddressBookAgentEntry createAddressBookAgentEntry(SDKDataNode item, SDKObject parent,
            SDKClientSession clientSession) {
        return new AddressBookAgentEntryImpl(item.getId(), parent, clientSession);
    }

    /**
     * Factory method for creation of <code>AddressBookQueueEntry</code> objects.
     *
     * @param item
     *                      the <code>SDKDataNode</code> whose ID is used as the AddressBookQueueEntry's ID.
     * @param parent
     *                      the <code>SDKObject</code> parent, or <code>null</code> if the AddressBookQueueEntry has no parent
     *                      in the SDK object hierarchy.
     * @param clientSession
     *                      the <code>SDKClientSession</code> containing this AddressBookQueueEntry.
     * @return an instance of the <code>AddressBookQueueEntry</code> interface with the same ID as the SDKDataNode.
     */
    public static AddressBookQueueEntry createAddressBookQueueEntry(SDKDataNode item, SDKObject parent,
            SDKClientSession clientSession) {
        return new AddressBookQueueEntryImpl(item.getId(), parent, clientSession);
    }

    /**
     * Factory method for creation of <code>Party</code> objects.
     *
     * @param item
     *                      the <code>SDKDataNode</code> whose ID is used as the Party's ID.
     * @param parent
     *                      the <code>SDKObject</code> parent, or <code>null</code> if the Party has no parent
     *                      in the SDK object hierarchy.
     * @param clientSession
     *                      the <code>SDKClientSession</code> containing this Party.
     * @return an instance of the <code>Party</code> interface with the same ID as the SDKDataNode.
     */
    public static Party createParty(SDKDataNode item, SDKObject parent, SDKClientSession clientSession) {
        return new PartyImpl(item.getId(), parent, clientSession);
    }
}
