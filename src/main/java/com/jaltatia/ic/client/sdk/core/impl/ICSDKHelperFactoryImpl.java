/*
 * Builds helper objects that each pair a caller-supplied SDK object with the one client session
 * this factory was given at construction. The session is checked for null once and then handed
 * unchanged to every helper, so all helpers from one factory share that session. Each create
 * method returns a new helper on every call, with no caching. The SDK object is passed on without
 * any check here, so any rule about null or the object's kind lies with the helper's constructor.
 */
package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKHelperFactory;
import com.jaltatia.ic.client.sdk.helper.AddressBookHelper;
import com.jaltatia.ic.client.sdk.helper.AttachmentHelper;
import com.jaltatia.ic.client.sdk.helper.CategoryGroupHelper;
import com.jaltatia.ic.client.sdk.helper.ChatMediaInteractionRecordHelper;
import com.jaltatia.ic.client.sdk.helper.CustomerHistoryRecordHelper;
import com.jaltatia.ic.client.sdk.helper.EmailDocumentHelper;
import com.jaltatia.ic.client.sdk.helper.EmailDraftHelper;
import com.jaltatia.ic.client.sdk.helper.EmailMessageHelper;
import com.jaltatia.ic.client.sdk.helper.EmailMessageRecordHelper;
import com.jaltatia.ic.client.sdk.helper.MediaInteractionHelper;
import com.jaltatia.ic.client.sdk.helper.MediaInteractionListHelper;
import com.jaltatia.ic.client.sdk.helper.NameValueListHelper;
import com.jaltatia.ic.client.sdk.helper.SessionHelper;
import com.jaltatia.ic.client.sdk.helper.TranscriptDocumentHelper;
import com.jaltatia.ic.client.sdk.helper.WorkItemHelper;
import com.jaltatia.ic.client.sdk.helper.WorkListHelper;
import com.jaltatia.ic.client.sdk.helper.WrapupSelectionListHelper;
import com.jaltatia.ic.client.sdk.helper.impl.AddressBookHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.AttachmentHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.CategoryGroupHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.ChatMediaInteractionRecordHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.CustomerHistoryRecordHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.EmailDocumentHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.EmailDraftHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.EmailMessageHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.EmailMessageRecordHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.MediaInteractionHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.MediaInteractionListHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.NameValueListHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.SessionHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.TranscriptDocumentHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.WorkItemHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.WorkListHelperImpl;
import com.jaltatia.ic.client.sdk.helper.impl.WrapupSelectionListHelperImpl;

/**
 * Implementation of the ICSDKHelperFactory interface.  
 * 
 */
public class ICSDKHelperFactoryImpl implements ICSDKHelperFactory {
    
    /**
     * Final, so the session cannot be replaced after construction, and helpers created early and
     * late always see the same one.
     */
    private final SDKClientSession _clientSession;
    /**
     * The session given here is the only one this factory ever uses, for every helper it builds.
     */
    public ICSDKHelperFactoryImpl(SDKClientSession clientSession) {
        // Fails fast at construction rather than at the first create call, so no helper can ever
        // be built with a null session.
        if (clientSession == null)
            throw new NullPointerException("clientSession cannot be null");
        _clientSession = clientSession;
    }
    
    /**
     * Calling this twice with the same SDK object yields two distinct helper instances, so callers
     * that rely on identity should keep the first one.
     */
    @Override
    public SessionHelper createSessionHelper(SDKObject sdkObject) {
        // Arguments go SDK object first, then session, and every constructor call in this class
        // uses that same order.
        return new SessionHelperImpl(sdkObject, _clientSession);
    }

    @Override
    public WorkListHelper createWorkListHelper(SDKObject sdkObject) {
        return new WorkListHelperImpl(sdkObject, _clientSession);
    }

    @Override
    public WorkItemHelper createWorkItemHelper(SDKObject sdkObject) {
        // The work item helper wraps a single object, while the work list helper above takes its
        // own SDK object the same way; the factory does not link the two.
        return new WorkItemHelperImpl(sdkObject, _clientSession);
    }

    @Override
    public AddressBookHelper createAddressBookHelper(SDKObject sdkObject) {
        return new AddressBookHelperImpl(sdkObject, _clientSession);
    }
    
    @Override
    public MediaInteractionHelper createMediaInteractionHelper(SDKObject sdkObject) {
        return new MediaInteractionHelperImpl(sdkObject, _clientSession);
    }

    @Override
    public MediaInteractionListHelper createMediaInteractionListHelper(SDKObject sdkObject) {
        return new MediaInteractionListHelperImpl(sdkObject, _clientSession);
    }

    /**
     * The email document and transcript document helpers are separate types, but each is built in
     * the same way from the given object and the shared session.
     */
    @Override
    public EmailDocumentHelper createEmailDocumentHelper(SDKObject sdkObject) {
        return new EmailDocumentHelperImpl(sdkObject, _clientSession);
    }

    @Override
    public TranscriptDocumentHelper createTranscriptDocumentHelper(SDKObject sdkObject) {
        return new TranscriptDocumentHelperImpl(sdkObject, _clientSession);
    }
    
    @Override
    public EmailDraftHelper createEmailDraftHelper(SDKObject sdkObject) {
        return new EmailDraftHelperImpl(sdkObject, _clientSession);
    }
    
    @Override
    public NameValueListHelper createNameValueListHelper(SDKObject sdkObject) {
        return new NameValueListHelperImpl(sdkObject, _clientSession);
    }

    @Override
    public AttachmentHelper createAttachmentHelper(SDKObject sdkObject) {
        return new AttachmentHelperImpl(sdkObject, _clientSession);
    }

    @Override
    public EmailMessageHelper createEmailMessageHelper(SDKObject sdkObject) {
        return new EmailMessageHelperImpl(sdkObject, _clientSession);
    }
    
    @Override
    public CategoryGroupHelper createCategoryGroupHelper(SDKObject sdkObject) {
        return new CategoryGroupHelperImpl(sdkObject, _clientSession);
    }

    /**
     * The result depends only on the SDK object passed in and the stored session, since the
     * factory keeps no other state.
     */
    @Override
    public WrapupSelectionListHelper createWrapupSelectionListHelper(SDKObject sdkObject) {
        return new WrapupSelectionListHelperImpl(sdkObject, _clientSession);
    }
    

    /**
     * The three record helpers from here down follow the same pattern as the rest, with no extra
     * setup.
     */
    @Override
    public CustomerHistoryRecordHelper createCustomerHistoryRecordHelper(SDKObject sdkObject) {
        return new CustomerHistoryRecordHelperImpl(sdkObject, _clientSession);
    }

    @Override
    public ChatMediaInteractionRecordHelper createChatMediaInteractionRecordHelper(SDKObject sdkObject) {
        return new ChatMediaInteractionRecordHelperImpl(sdkObject, _clientSession);
    }

   @Override
    public EmailMessageRecordHelper createEmailMessageRecordHelper(SDKObject sdkObject) {
        // Like the other create methods, this builds a fresh helper on each call and ties it to
        // the shared session.
        return new EmailMessageRecordHelperImpl(sdkObject, _clientSession);
    }
}
