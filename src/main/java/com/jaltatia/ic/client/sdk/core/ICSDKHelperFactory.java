/*
 * Declares the factory that builds helper objects, with one creation method per helper kind, each
 * taking an SDKObject and returning that helper type. Client subsystems reach an implementation
 * through ICSDKClientSession.getHelperFactory rather than building helpers directly. The interface
 * holds no state and sets no call order.
 */
package com.jaltatia.ic.client.sdk.core;

import com.jaltatia.client.sdk.framework.SDKObject;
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

/**
 * This interface is responsible for creating SDKHelpers for each helper type
 *
 */
public interface ICSDKHelperFactory
{
  /**
   * Every method takes the same SDKObject argument, named parent. A caller picks the helper by the
   * method it calls, not by anything inside the argument.
   */
  SessionHelper createSessionHelper(SDKObject parent);

  WorkListHelper createWorkListHelper(SDKObject parent);

  WorkItemHelper createWorkItemHelper(SDKObject parent);

  AddressBookHelper createAddressBookHelper(SDKObject parent);

  MediaInteractionHelper createMediaInteractionHelper(SDKObject parent);

  /**
   * List helpers are separate from the single-item helper above. Code that works on a whole list
   * of media interactions asks for this one.
   */
  MediaInteractionListHelper createMediaInteractionListHelper(SDKObject parent);

  /**
   * Email and transcript documents get separate helpers, even though
   * BulkUtil.getHistoricalEmailAttachment serves attachments for both kinds through one method.
   */
  EmailDocumentHelper createEmailDocumentHelper(SDKObject parent);

  TranscriptDocumentHelper createTranscriptDocumentHelper(SDKObject parent);

  EmailDraftHelper createEmailDraftHelper(SDKObject parent);

  NameValueListHelper createNameValueListHelper(SDKObject parent);

  AttachmentHelper createAttachmentHelper(SDKObject parent);

  EmailMessageHelper createEmailMessageHelper(SDKObject parent);

  CategoryGroupHelper createCategoryGroupHelper(SDKObject parent);

  WrapupSelectionListHelper createWrapupSelectionListHelper(SDKObject parent);

  /**
   * The three record helpers that follow work the same way: one SDKObject argument each, with the
   * matching record helper type returned.
   */
  CustomerHistoryRecordHelper createCustomerHistoryRecordHelper(SDKObject parent);

  ChatMediaInteractionRecordHelper createChatMediaInteractionRecordHelper(SDKObject parent);

  EmailMessageRecordHelper createEmailMessageRecordHelper(SDKObject parent);
}
