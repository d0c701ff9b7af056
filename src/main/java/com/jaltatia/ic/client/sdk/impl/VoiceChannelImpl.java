package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.AddressBook;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.ic.sdk.VoiceChannel;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * A VoiceChannelImpl is a implementation of a Channel object that represents
 * a VoiceChannel object. 
 * A VoiceChannel object represents a single connection to a switch 
 * (PBX) for voice media.
 */
public class VoiceChannelImpl extends ChannelImpl implements VoiceChannel
{
    /**
     * The logger is named after the runtime class, so a subclass logs under its own class name
     * rather than under VoiceChannelImpl.
     */
    private final Log _logger = LogFactory.getLog(this.getClass().getName());
    /**
     * Returns an instance of the Log class.
     * 
     * @return an instance of the Log class used for logging trace messages. 
     */
    protected Log getLogger() 
    {
        return _logger;
    }
    
    /**
     * A constructor that is needed to create an initialized VoiceChannelImpl
     * at run time. This constructor initializes the VoiceChannelImpl object 
     * with the SDK object passed in the ApplicationSession and the 
     * ClientSession objects.
     * 
     * @param id the ID to be used by the VoiceChannelImpl object
     * @param parent the ApplicationSession object associated with the 
     * VoiceChannelImpl object
     * @param clientSession the ClientSession associated with the 
     * VoiceChannelImpl object
     */
    public VoiceChannelImpl(final String id, final SDKObject parent,
            final SDKClientSession clientSession)
    {
        super(id, parent, clientSession);        
    }
    
    /**
     * Issue a makecall operation on a VoiceChannel object.
     * 
     * @param destination The address of the target's desired destination; 
     * must not be null.
     * @param destinationType The desired destination type; must not be null.
     * @param comment Caller-provided data sent with the operation, could be null.
     */
    public void makeCall(String destination, AddressBook.DestinationType destinationType, String comment) 
    {
        // The guard skips building the concatenated message when info logging is off, so a
        // disabled logger costs nothing per call.
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{" + this.getId() + "}" + ".makeCall("
                    +"&" + "destination" + "=" + paramValue(destination)
                    +"&" + "destinationType" + "=" + paramValue(destinationType)
                    +"&" + "comment" + "=" + paramValue(comment)
                    +")");
        }
        // Validate parameter values
        validateNotNull(destination);
        // Arguments are checked before the operation check and before any event exists, so an
        // invalid argument is caught before anything is built or sent.
        validateNotNull(destinationType);
        
        // Validate operation 
        validateOperation(VoiceChannel.Operation.MAKECALL.strValue());
        
        SDKEvent  ev = createEvent("voicechannel.makecall");   
        
        // Set event attributes
        if (destination != null) {ev.setAttribute("destination",destination.toString());}
        // The destination type is sent as its strValue() form under the lower-case key
        // "destinationtype", not as the enum itself.
        if (destinationType != null) {ev.setAttribute("destinationtype",destinationType.strValue());}
        // The comment is optional. When it is null the attribute is left off the event rather than
        // sent empty.
        if (comment != null) {ev.setAttribute("comment",comment.toString());}

        // Sending is the last step, after every check has run and every attribute has been set on
        // the event.
        sendEvent(ev);                                          
    }
        
    /**
     * Issue a login operation on a VoiceChannel object.
     */
    public void login() 
    {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{" + this.getId() + "}" + ".login("
                    +")");
        }
        
        // Validate operation 
        validateOperation(Channel.Operation.LOGIN.strValue());
        // Login carries no attributes. The event name alone identifies the operation.
        SDKEvent  ev = createEvent("voicechannel.login");     
        sendEvent(ev);                                          
    }

    /**
     * Issue a logout operation on a VoiceChannel object.
     */
    public void logout() 
    {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{" + this.getId() + "}" + ".logout("
                    +")");
        }
        
        // Validate operation 
        validateOperation(Channel.Operation.LOGOUT.strValue());
        
        // Both logout overloads send the same "voicechannel.logout" event. This one simply has no
        // "reasoncode" attribute.
        SDKEvent  ev = createEvent("voicechannel.logout");     

        sendEvent(ev);                                          
    }
    
    /**
     *  Issue a logout operation on a VoiceChannel object with a reason code.
     *  
     * @param reasonCode The reason code to be assigned to the logout change.
     */
    public void logout(ReasonCode reasonCode) 
    {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{" + this.getId() + "}" + ".logout("
                    +"&" + "reasonCode" + "=" + paramValue(reasonCode)
                    +")");
        }
        // Validate parameter values
        validateNotNull(reasonCode);
        
        // Validate operation 
        validateOperation(Channel.Operation.LOGOUT.strValue());
        
        SDKEvent  ev = createEvent("voicechannel.logout");   
        
        // Set event attributes
        if (reasonCode != null) {ev.setAttribute("reasoncode",reasonCode.getId());}

        sendEvent(ev);                                          
    }

    /**
     * Issue a reset operation on a VoiceChannel object.
     */
    public void reset() 
    {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{" + this.getId() + "}" + ".reset("
                    +")");
        }
        
        // Validate operation 
        validateOperation(Channel.Operation.RESET.strValue());
        
        SDKEvent  ev = createEvent("voicechannel.reset");     

        sendEvent(ev);                                          
    }

}
