/*
 * Requests an email message for a record and turns its arrival into an event. requestEmailMessage
 * sends an emailmessagerecord.requestemailmessage event carrying an id. The child-added listener
 * registered in the constructor watches for a child node with id emailmessage. When one appears,
 * it builds the EmailMessage object under the record and notifies RequestEmailMessageResponse
 * listeners, passing the record as the emailmessagerecord reference.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.EmailMessageRecordHelper;
import com.jaltatia.ic.sdk.EmailMessageRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EmailMessageRecordHelperImpl extends AbstractHelper
  implements EmailMessageRecordHelper
{
  public EmailMessageRecordHelperImpl(SDKObject o, SDKClientSession clientSession)
  {
    super(o, clientSession);

    registerChildAddedListener(new EmailMessageAddedListener());
  }

  public void requestEmailMessage(SDKObject o)
  {
    SDKEvent evt = createEvent("emailmessagerecord.requestemailmessage");

    // The id comes from the passed object, not from the helper's wrapped object.
    evt.setAttribute("id", o.getId());

    sendEvent(evt);
  }

  private class EmailMessageAddedListener implements DataListener
  {
    private EmailMessageAddedListener()
    {
    }

    public void onDataChange(SDKDataNode node, SDKDataEvent event)
    {
      // Every added item is examined; each item with id emailmessage yields its own message object
      // and response event, and other children are ignored.
      Iterator i = event.getItems().iterator();
      while (i.hasNext()) {
        SDKDataNode item = (SDKDataNode)i.next();
        if (item.getId().equals("emailmessage")) {
          // The message object is created before the response event is fired.
          ICObjectFactory.createEmailMessage(item, EmailMessageRecordHelperImpl.this.getSDKObject(), 
            EmailMessageRecordHelperImpl.this.getClientSession());

          Map references = new HashMap();

          references.put("emailmessagerecord", EmailMessageRecordHelperImpl.this.getSDKObject());

          EmailMessageRecordHelperImpl.this.notifyEvent(EmailMessageRecord.RequestEmailMessageResponse.TYPE, 
            new EmailMessageRecord.RequestEmailMessageResponse(references));
        }
      }
    }

    public String getID()
    {
      // Fixed identifier reported by this listener.
      return "emailmessageadded";
    }
  }
}
