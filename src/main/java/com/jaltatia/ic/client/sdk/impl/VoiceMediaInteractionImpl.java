package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.client.sdk.framework.impl.AbstractObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.sdk.VoiceMediaInteraction;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * A VoiceMediaInteractionImpl is a implementation of a MediaInteraction object
 * that represents a VoiceMediaInteraction object. A VoiceMediaInteraction 
 * object represents a single voice media communication path between the 
 * platform's switch and an endpoint.
 */
public class VoiceMediaInteractionImpl extends MediaInteractionImpl 
        implements VoiceMediaInteraction
{
    /**
     * The logger is named after the runtime class, so a subclass logs under its own class name.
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
     * A constructor that is needed to create an initialized 
     * VoiceMediaInteractionImpl at run time. This constructor initializes the 
     * VoiceMediaInteractionImpl object with the SDK object passed in the 
     * ApplicationSession and the ClientSession objects.
     * 
     * @param id the ID to be used by the VoiceMediaInteractionImpl object
     * @param parent the ApplicationSession object associated with the 
     * VoiceMediaInteractionImpl object
     * @param clientSession the ClientSession associated with the 
     * VoiceMediaInteractionImpl object
     */
    public VoiceMediaInteractionImpl(final String id, final SDKObject parent,
            final SDKClientSession clientSession)
    {
        super(id, parent, clientSession);
        
        // Create value modified listeners
        registerValueModifiedListener("audiosource",new VoiceMediaInteractionAudioSourceListener(this));
        
        // Register server notification listeners
        registerServerNotificationListener(null);
        
    }
        
    /**
     * Get the "ani" attribute of a VoiceMediaInteraction object.
     * 
     * @return ani (ANI of the calling party), could be null.
     */
    public java.lang.String getAni() {
        return convertToString(getDataAttribute("ani"));
    }
    
    /**
     * Get the "dnis" attribute of a VoiceMediaInteraction object.
     * 
     * @return dnis (Dialed Number Information Service (i.e. destination number - 
     * target of inbound call)), could be null.
     */
    public java.lang.String getDnis() {
        return convertToString(getDataAttribute("dnis"));
    }
    
    /**
     * Get the "audiosource" attribute of a VoiceMediaInteraction object.
     * 
     * @return audioSource (switch's engaged media source)
     */
    public AudioSource getAudioSource(){
        // The client session must be an ICSDKClientSession, because the enum converter is only
        // reached through that type. Any other session fails this cast with a ClassCastException.
        return ((ICSDKClientSession) getClientSession()).getEnumConverter().convertToVoiceMediaInteraction_AudioSource(getDataAttribute("audiosource"));
    }
    
    
    /**
     * Get the "outbound" attribute of a VoiceMediaInteraction object.
     * 
     * @return outbound (true if the call is an outbound call; false if the call is an
     * inbound call)
     */
    public  boolean isOutbound(){
        return convertToboolean(getDataAttribute("outbound"));
    }
    
    /**
     * Issue a hold operation on a VoiceMediaInteraction object.
     */
    public void hold() 
    {
        // The guard skips building the log message when info logging is off.
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{" + this.getId() + "}" + ".hold("
                    +")");
        }
        
        // Validate operation 
        validateOperation(VoiceMediaInteraction.Operation.HOLD.strValue());
        
        SDKEvent  ev = createEvent("voicemediainteraction.hold");     

        sendEvent(ev);                                          
    }
    
    
    /**
     * Issue a reconnect operation on a VoiceMediaInteraction object.
     */
    public void reconnect() 
    {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{" + this.getId() + "}" + ".reconnect("
                    +")");
        }
        
        // Validate operation 
        validateOperation(VoiceMediaInteraction.Operation.RECONNECT.strValue());
        
        SDKEvent  ev = createEvent("voicemediainteraction.reconnect");     

        sendEvent(ev);                                          
    }
    

    
    /**
     * Issue a send DTMF digits operation on a VoiceMediaInteraction object.
     * 
     * @param digits The set of DTMF digits to send
     */
    public void sendDTMFDigits(java.lang.String digits) 
    {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{" + this.getId() + "}" + ".sendDTMFDigits("
                    +"&" + "digits" + "=" + paramValue(digits)
                    +")");
        }
        // Validate parameter values
        validateNotNull(digits);
                
        // Validate operation 
        validateOperation(VoiceMediaInteraction.Operation.SENDDTMFDIGITS.strValue());
        
        // The digits are sent exactly as given. No check is made here on which characters they
        // contain.
        SDKEvent  ev = createEvent("voicemediainteraction.senddtmfdigits");   
        
        // Set event attributes
        if (digits != null) {ev.setAttribute("digits",digits.toString());}

        sendEvent(ev);                                          
    }
    
        
    /**
     * Issue a swap audio operation on a VoiceMediaInteraction object.
     */
    public void swapAudio() 
    {
        if(getLogger().isInfoEnabled()) {
            getLogger().info("{" + this.getId() + "}" + ".swapAudio("
                    +")");
        }
        
        // Validate operation 
        validateOperation(VoiceMediaInteraction.Operation.SWAPAUDIO.strValue());
        
        SDKEvent  ev = createEvent("voicemediainteraction.swapaudio");     

        sendEvent(ev);                                          
    }
    
    
    // ********************** Utility Methods to the handle Server Notification Events ***************************/

    /**
     * Fire an OperationFailed event.
     * 
     * @param eventData The event data to be forwarded to the Interaction.
     */
    protected void handleOperationFailed(Map eventData) 
    {
        // This object is stored under "voicemediainteraction" first, and then eventData is copied
        // in. A "voicemediainteraction" key in eventData therefore replaces this object in the
        // event.
        Map references = new HashMap();
        references.put("voicemediainteraction",this);
        references.putAll(eventData);
        
        // This builds the same OperationFailed event that handleServerNotificationEx fires for an
        // "operationfailed" notification.
        getClientSession().fireEvent(
                VoiceMediaInteraction.OperationFailed.TYPE,
                new VoiceMediaInteraction.OperationFailed(references));
    }
    
    
    // *************************** SDKDataListener implementations  **************************************************/
      
    /**
     * Handles the modification event for the audiosource attribute of the VoiceMediaInteraction object.
     */
    public class VoiceMediaInteractionAudioSourceListener extends AbstractDataListener
    {
        /**
         * This holds the object passed in to the constructor, which is the enclosing interaction.
         * That object is what listeners receive under "voicemediainteraction".
         */
        private final SDKObject _sdkObject;
        
        /**
         * Constructs a VoiceMediaInteractionAudioSourceListener object.
    	 *
         * @param o an SDKObject
         */
        public VoiceMediaInteractionAudioSourceListener(SDKObject o)
        {
            super("VoiceMediaInteractionAudioSource");
            this._sdkObject = o;
        }
        /**
         * Handles the event for the value modification of audiosource property
         * of VoiceMediaInteraction.
         *
         * @param node an SDKDataNode holding the modified audiosource value.
         * @param ev an SDKDataEvent that caused <code>node</code> to be modified.
         */
        public void onDataChange(SDKDataNode node, SDKDataEvent ev) 
        {
            // Fire appropriate Event
            Map references = new HashMap();
            // The raw node value goes through the same converter as getAudioSource(), so listeners
            // receive the enum form and not the stored value.
            references.put("audiosource", ((ICSDKClientSession) VoiceMediaInteractionImpl.this.getClientSession()).getEnumConverter().convertToVoiceMediaInteraction_AudioSource(node.getValue()));
            references.put("voicemediainteraction",_sdkObject);
            
            AbstractEvent event = new VoiceMediaInteraction.AudioSourceChanged(references);
            // The event is fired on the enclosing interaction's client session, which also has to
            // be an ICSDKClientSession for the cast above.
            VoiceMediaInteractionImpl.this.getClientSession().fireEvent(VoiceMediaInteraction.AudioSourceChanged.TYPE,event); 
        }

    }
    
    // *************************** Server Notification Implementations  **************************************************/

    /**
     * Handle server notification events.
     * 
     * @param ev The AbstractObject.ServerNotification to process.
     */
    protected void handleServerNotificationEx(AbstractObject.ServerNotification ev)
    {
       
        // This object is put in first and then the notification attributes are copied over it. An
        // attribute named "voicemediainteraction" would replace this object in the event.
        Map references = new HashMap();
        references.put("voicemediainteraction",this);
        references.putAll(ev.getAttributes());
        
        // Names are matched with a case-sensitive equals against the lower-cased type string. A
        // notification name in any other case falls through to the error branch.
        if (ev.getName().equals(VoiceMediaInteraction.Diverted.TYPE.strValue().toLowerCase())){
            getClientSession().fireEvent(VoiceMediaInteraction.Diverted.TYPE,new VoiceMediaInteraction.Diverted(references)); 
        }
        else if (ev.getName().equals(VoiceMediaInteraction.Abandoned.TYPE.strValue().toLowerCase())){
            getClientSession().fireEvent(VoiceMediaInteraction.Abandoned.TYPE,new VoiceMediaInteraction.Abandoned(references)); 
        }
        else if (ev.getName().equals(VoiceMediaInteraction.DestinationConnected.TYPE.strValue().toLowerCase())){
            getClientSession().fireEvent(VoiceMediaInteraction.DestinationConnected.TYPE,new VoiceMediaInteraction.DestinationConnected(references)); 
        }
        else if (ev.getName().equals(VoiceMediaInteraction.DestinationBusy.TYPE.strValue().toLowerCase())){
            getClientSession().fireEvent(VoiceMediaInteraction.DestinationBusy.TYPE,new VoiceMediaInteraction.DestinationBusy(references)); 
        }
        else if (ev.getName().equals(VoiceMediaInteraction.OperationFailed.TYPE.strValue().toLowerCase())){
            getClientSession().fireEvent(VoiceMediaInteraction.OperationFailed.TYPE,new VoiceMediaInteraction.OperationFailed(references)); 
        }
        else
        {
            //if all of them failed...
            if(getLogger().isErrorEnabled()){
                // An unrecognised notification is only logged at error level. No event is fired
                // and no exception is raised.
                getLogger().error("Unknown Server Notification received : "+ev.toString());
            }    
        }
        
    }
    
}
