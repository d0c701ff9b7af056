/*
 * Gives read access to an email message's body through data attributes of the wrapped object:
 * htmlcontent is returned only for HTML, plaintextcontent otherwise.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.helper.EmailMessageHelper;
import com.jaltatia.ic.sdk.EmailMessage;

public class EmailMessageHelperImpl extends AbstractHelper
  implements EmailMessageHelper
{
  public EmailMessageHelperImpl(SDKObject o, SDKClientSession clientSession)
  {
    super(o, clientSession);
  }

  public String getContent()
  {
    return getDataAttribute("plaintextcontent");
  }

  public String getContent(SDKObject o, EmailMessage.ContentType contentType)
  {
    // Any type other than HTML, including null, falls through to the plain-text body.
    if (contentType == EmailMessage.ContentType.HTML) {
      return getDataAttribute("htmlcontent");
    }

    return getDataAttribute("plaintextcontent");
  }
}
