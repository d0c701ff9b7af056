/*
 * Builds and drives an email draft that sits two levels below an email document in the object
 * tree. The constructor calls initialize. When the draft's data node has a non-null but empty
 * child list, newDraft fills in addresses, subject and bodies copied from that document, chosen by
 * the draft's id, and pushes them in one sendData call. Save, send, cancel and removeAttachment
 * each wrap the document id and draft data into a named event for sendEvent. addAttachment uploads
 * the file bytes through the session's bulk utility first, then records filename and size under
 * attachmentlist/<id>.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.EmailDraftHelper;
import com.jaltatia.ic.client.sdk.impl.AttachmentListImpl;
import com.jaltatia.ic.client.sdk.impl.EmailDraftImpl;
import com.jaltatia.ic.sdk.Attachment;
import com.jaltatia.ic.sdk.Document;
import com.jaltatia.ic.sdk.EmailDocument;
import com.jaltatia.ic.sdk.EmailDraft;
import com.jaltatia.ic.sdk.EmailMessage;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmailDraftHelperImpl
  extends AbstractHelper
  implements EmailDraftHelper
{
  /**
   * Logger keyed by the runtime class name, so a subclass logs under its own name rather than this
   * one.
   */
  private final Log _logger = LogFactory.getLog(getClass().getName());

  protected Log getLogger()
  {
    return _logger;
  }

  public EmailDraftHelperImpl(SDKObject o, SDKClientSession clientSession)
  {
    super(o, clientSession);

    // Because initialize runs inside the constructor, a fresh draft is populated before the caller
    // receives the helper; an override of initialize in a subclass would run before that
    // subclass's own field initializers.
    initialize();
  }

  /**
   * The draft's grandparent is cast to EmailDocument, so a different grandparent type fails with
   * ClassCastException, and a null direct parent fails with NullPointerException before any null
   * check can run.
   */
  private EmailDocument getEmailDocument()
  {
    return (EmailDocument)getSDKObject().getParent().getParent();
  }

  public void save(SDKObject draft)
  {
    // The null check below catches only a missing grandparent; a missing direct parent already
    // throws from the second getParent() call.
    EmailDocument doc = (EmailDocument)getSDKObject().getParent().getParent();

    if (null == doc) {
      throw new NullPointerException(
        "save: doc object can not be null...");
    }

    // The event carries the document id plus everything getData() currently returns for the draft;
    // the draft argument itself is not read.
    SDKEvent evt = createEvent("emaildraft.save");

    evt.setAttribute("id", doc.getId());

    evt.setAttributes(getData());

    sendEvent(evt);
  }

  public void send(SDKObject draft)
  {
    EmailDocument doc = (EmailDocument)getSDKObject().getParent().getParent();

    if (null == doc) {
      throw new NullPointerException(
        "send: doc object can not be null...");
    }

    // Same shape as save, differing only in the event name.
    SDKEvent evt = createEvent("emaildraft.send");

    evt.setAttribute("id", doc.getId());

    evt.setAttributes(getData());

    sendEvent(evt);
  }

  public void cancel(SDKObject o)
  {
    EmailDocument doc = (EmailDocument)getSDKObject().getParent().getParent();

    if (null == doc) {
      throw new NullPointerException(
        "cancel: doc object can not be null...");
    }

    // Same shape as save and send; only the event name differs.
    SDKEvent evt = createEvent("emaildraft.cancel");

    evt.setAttribute("id", doc.getId());

    evt.setAttributes(getData());

    sendEvent(evt);
  }

  public void removeAttachment(SDKObject o, String attachmentId)
  {
    EmailDocument doc = (EmailDocument)getSDKObject().getParent().getParent();

    if (null == doc) {
      throw new NullPointerException(
        "removeAttachment: doc object can not be null...");
    }

    SDKEvent evt = createEvent("emaildraft.removeattachment");
    evt.setAttribute("id", doc.getId());
    // Both type and emaildrafttype carry the draft's own id, which newDraft also uses as the draft
    // kind.
    evt.setAttribute("type", getSDKObject().getId());
    evt.setAttribute("emaildrafttype", getSDKObject().getId());

    // The map holds a single entry: the attachment id mapped to that attachment's data. For
    // example, id "a7" reads the path "attachmentlist/a7".
    Map attachmentData = new HashMap();

    attachmentData.put(attachmentId, getData(new StringBuilder()
      .append("attachmentlist/").append(attachmentId).toString()));
    evt.setAttribute("attachmentlist", attachmentData);
    sendEvent(evt);
  }

  public Attachment addAttachment(SDKObject o, String filePath)
  {
    File f = new File(filePath);

    // Existence is checked first, so a missing path fails with IllegalArgumentException before any
    // upload or document lookup.
    if (!f.exists())
    {
      throw new IllegalArgumentException(new StringBuilder().append(filePath).append(" does not exist").toString());
    }
    EmailDocument doc = (EmailDocument)getSDKObject().getParent().getParent();

    String sep = System.getProperty("file.separator");
    // Keeps the text after the last platform separator. With "/" as separator, "/tmp/report.pdf"
    // gives "report.pdf"; with no separator present, lastIndexOf returns -1 and the whole path is
    // kept.
    int index = filePath.lastIndexOf(sep);
    String fileName = filePath.substring(index + 1);
    try
    {
      // The upload happens first, and the id it returns keys the local attachment entry and the
      // returned Attachment object.
      String attachmentId = ((ICSDKClientSession)getClientSession())
        .getBulkUtil().saveEmailAttachment(doc.getId(),
        getId(), fileName, new FileInputStream(f));

      EmailDraft emailDraft = (EmailDraft)getSDKObject();

      Map attribs = new HashMap();
      attribs.put("filename", fileName);
      // Size is the file length in bytes as a decimal string, for example "2048".
      attribs.put("size", new Long(f.length()).toString());

      sendData(new StringBuilder().append("attachmentlist/").append(attachmentId).toString(), attribs);
      return ICObjectFactory.createAttachment(attachmentId, (SDKObject)emailDraft.getAttachmentList(), getClientSession());
    }
    catch (IOException ioe) {
      getLogger().error("Failed to upload attachment", ioe);
    }

    throw new RuntimeException("Failed to upload attachment");
  }

  public String getAttachmentUploadUrl(SDKObject o, String fileName)
  {
    // Always throws; callers must use addAttachment instead.
    throw new UnsupportedOperationException(
      "getAttachmentUploadUrl is not implemented");
  }

  public void setContent(SDKObject o, String content, EmailMessage.ContentType contentType)
  {
    Map attribs = new HashMap();

    // contenttype is always sent. A body is stored only for PLAIN or HTML, so any other type
    // changes just the type and leaves both stored bodies as they were.
    attribs.put("contenttype", contentType.strValue());

    if (contentType == EmailMessage.ContentType.PLAIN)
      attribs.put("plaintextcontent", content);
    else if (contentType == EmailMessage.ContentType.HTML) {
      attribs.put("htmlcontent", content);
    }

    sendData(attribs);
  }

  public void initialize()
  {
    List nodes = getChildDataNodes();

    // A null child list skips newDraft, as does a non-empty one; only a present but empty list
    // creates the defaults.
    if ((nodes != null) && (nodes.isEmpty()))
      newDraft();
  }

  void newDraft()
  {
    // Same grandparent lookup as save, but newDraft logs at trace level before throwing when the
    // document is missing.
    EmailDocument doc = (EmailDocument)getSDKObject().getParent().getParent();

    if (null == doc) {
      if (getLogger().isTraceEnabled()) {
        getLogger().trace("initialize: doc object can not be null... ");
      }

      throw new NullPointerException("doc object cannot be null");
    }

    Map attribs = new HashMap();

    String id = getId();

    // createdate is epoch milliseconds as a string.
    attribs.put("createdate", String.valueOf(System.currentTimeMillis()));

    // The Document.Type constant is stored as the object itself, not as a string value.
    attribs.put("type", Document.Type.EMAIL_DRAFT);

    ((EmailDraftImpl)getSDKObject()).addReference("parentworkitem", doc.getParentWorkItem());

    ((EmailDraftImpl)getSDKObject()).addReference("parentdocument", doc);

    // The draft's from is the document's to address.
    attribs.put("from", doc.getTo());
    // Blank defaults that the type branches below may override.
    attribs.put("to", "");
    attribs.put("cc", "");
    attribs.put("bcc", "");
    attribs.put("subject", "");
    attribs.put("emaildrafttype", id);

    // Both bodies and their content type and charset are copied from the document whatever the
    // draft type.
    attribs.put("plaintextcontent", doc
      .getContent(EmailMessage.ContentType.PLAIN));

    attribs.put("htmlcontent", doc
      .getContent(EmailMessage.ContentType.HTML));

    attribs.put("contenttype", doc.getContentType());

    attribs.put("charset", doc.getCharSet());

    // The draft id doubles as its kind and is compared with each EmailDraft.Type string. Reply
    // sets to from the document's from and prefixes "RE: ". Reply-all also copies cc but not the
    // original to list. An unmatched id keeps the blank to and subject.
    if (EmailDraft.Type.NORMAL_REPLY.strValue().equals(id))
    {
      attribs.put("to", doc.getFrom());

      attribs.put("subject", new StringBuilder().append("RE: ").append(doc.getSubject()).toString());
    }
    else if (EmailDraft.Type.NORMAL_REPLY_ALL.strValue().equals(id))
    {
      attribs.put("to", doc.getFrom());

      attribs.put("cc", doc.getCc());

      attribs.put("subject", new StringBuilder().append("RE: ").append(doc.getSubject()).toString());
    }
    else if (EmailDraft.Type.FORWARD.strValue().equals(id))
    {
      attribs.put("subject", new StringBuilder().append("FW: ").append(doc.getSubject()).toString());

      // Forwarding starts the draft with a copy of the document's attachment list data.
      attribs.put("attachmentlist", getAttachmentListData(doc));
    }
    else if (EmailDraft.Type.SME_REQUEST.strValue().equals(id))
    {
      attribs.put("subject", new StringBuilder().append("SME: ").append(doc.getSubject()).toString());

      attribs.put("attachmentlist", getAttachmentListData(doc));
    }
    else if (EmailDraft.Type.REQUEST_ADDITIONAL_INFO.strValue().equals(id))
    {
      attribs.put("to", doc.getFrom());

      attribs.put("subject", new StringBuilder().append("INFO: ").append(doc.getSubject()).toString());
    }
    else if (EmailDraft.Type.QUALITY_ASSURANCE.strValue().equals(id))
    {
      attribs.put("subject", doc.getSubject());
    }
    else if (EmailDraft.Type.QA_APPROVAL.strValue().equals(id))
    {
      attribs.put("subject", doc.getSubject());
    }
    else if (EmailDraft.Type.QA_REJECTION.strValue().equals(id))
    {
      attribs.put("subject", doc.getSubject());
    }
    // All defaults go out in a single sendData call.
    sendData(attribs);
  }

  public InputStream getAttachment(SDKObject o, String attachmentId)
  {
    try
    {
      // On IOException the error is logged and null is returned, so callers must handle a null
      // stream.
      return ((ICSDKClientSession)getClientSession()).getBulkUtil()
        .getEmailAttachment(getEmailDocument().getId(), attachmentId, true);
    }
    catch (IOException e)
    {
      getLogger().error(e);
    }
    return null;
  }

  public String getContent()
  {
    // The no-argument form always reads the plain-text body.
    return getDataAttribute("plaintextcontent");
  }

  public String getContent(SDKObject o, EmailMessage.ContentType contentType)
  {
    // Any type other than HTML, including null, reads plaintextcontent.
    if (contentType == EmailMessage.ContentType.HTML) {
      return getDataAttribute("htmlcontent");
    }

    return getDataAttribute("plaintextcontent");
  }

  /**
   * Returns an empty map when the document or its attachment list is null. Otherwise it returns a
   * copy of the list's data, fetched from the communication facade by fully qualified id.
   */
  private Map getAttachmentListData(EmailDocument emailDoc)
  {
    Map data = new HashMap();
    if (emailDoc != null) {
      AttachmentListImpl attList = (AttachmentListImpl)emailDoc
        .getAttachmentList();
      if (attList != null) {
        data.putAll(getCommunicationFacade().getData(
          attList.getFullyQualifiedId()));
      }
    }

    return data;
  }
}
