package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.EmailChannel;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.ReasonCode;

/**
 * SDK implementation of {@link EmailChannel} interface.
 *
 */
public class EmailChannelImpl extends ChannelImpl implements EmailChannel {

    private final com.jaltatia.util.logging.Log _logger = com.jaltatia.util.logging.LogFactory.getLog(getClass().getName());

    @Override
    protected com.jaltatia.util.logging.Log getLogger() {
          return _logger;
    }
    /**
     * create instance of <code>EmailChannel</code>.
     *
     * @param id -
     *            Identifier of the new object.
     * @param parent -
     *            Parent object.
     * @param clientSession -
     *            Client session that is using the object.
     *
     */
    public EmailChannelImpl(String id, SDKObject parent, SDKClientSession clientSession) {

        super(id, parent, clientSession);
        // The child id must stay "outboundaccountlist" to match the key read by
        // getOutboundAccountList.
        new NameValueListImpl("outboundaccountlist", this, clientSession);
    }
    

	/**
	 * Returns the accounts for outbound email communications.
	 */
    @Override
    public NameValueList getOutboundAccountList() {
        return (com.jaltatia.ic.sdk.NameValueList)getReference("outboundaccountlist");
    }


	/**
	 * Requests an outbound work item represented by an email.
	 *
	 * @param toAddress
	 *            address the email is sent to
	 */
    @Override
    public void createNewOutboundEmail(String toAddress) {

        if (getLogger().isInfoEnabled()) {

            // paramValue formats the argument for the log line, and the guard keeps string
            // building off when info logging is disabled.
            getLogger().info("{" + getId() + "}.createNewOutboundEmail("  +  "&toAddress=" + paramValue(toAddress) +  ")");
        }

        // Null validation comes before the operation check and event creation. The address goes
        // into the event as the toaddress attribute.
        validateNotNull(toAddress);

        validateOperation(EmailChannel.Operation.CREATENEWOUTBOUNDEMAIL.strValue());

        SDKEvent event = createEvent("emailchannel.createnewoutboundemail");

        if (toAddress != null) {
            event.setAttribute("toaddress", toAddress.toString());
        }

        sendEvent(event);
    }

	/**
	  * Logs the subuser in to the channel
	  */
    @Override
    public void login() {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.login("  +  ")");
        }

        // Login and logout are checked against the generic Channel operations, while their event
        // names carry the emailchannel prefix.
        validateOperation(Channel.Operation.LOGIN.strValue());

        SDKEvent event = createEvent("emailchannel.login");

        sendEvent(event);
    }

	/**
	  * Logs the subuser out of the channel
	  */
    @Override
    public void logout() {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.logout("  +  ")");
        }

        validateOperation(Channel.Operation.LOGOUT.strValue());

        SDKEvent event = createEvent("emailchannel.logout");

        sendEvent(event);
    }

	/**
	  * Logs the subuser out of the channel with a reason code
	  *
	  * @param reasonCode
	  *            reason for the logout
	  */
    @Override
    public void logout(ReasonCode reasonCode) {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.logout("  +  "&reasonCode=" + paramValue(reasonCode) +  ")");
        }

        validateNotNull(reasonCode);

        // This uses the same operation check and event name as logout(); the only difference is
        // the reasoncode attribute.
        validateOperation(Channel.Operation.LOGOUT.strValue());

        SDKEvent event = createEvent("emailchannel.logout");

        if (reasonCode != null) {

            // Only the reason code's id is sent, not the object.
            event.setAttribute("reasoncode", reasonCode.getId());
        }

        sendEvent(event);
    }

	/**
	  * Resets the subuser login to the channel
	  */
    @Override
    public void reset() {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.reset("  +  ")");
        }

        validateOperation(Channel.Operation.RESET.strValue());

        // reset takes no parameters, so its event carries no attributes.
        SDKEvent event = createEvent("emailchannel.reset");

        sendEvent(event);
    }

}
