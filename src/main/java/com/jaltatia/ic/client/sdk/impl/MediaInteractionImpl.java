/*
 * Client-side object for one media interaction, whose readers pull named data attributes or
 * references and turn enum-valued ones into typed values with the session's enum converter. The
 * constructor creates the participant-list child and the helper, listens for changes to the
 * "state" attribute and registers for server notifications. Server notifications and operation
 * outcomes become OperationFailed or OperationSucceeded events fired on the client session, each
 * carrying this object under "mediainteraction" plus the incoming attributes. complete() passes
 * the operation check before sending its event, and every change to the state value fires a
 * StateChanged event through the inner listener.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.client.sdk.framework.impl.AbstractObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.client.sdk.helper.MediaInteractionHelper;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.ParticipantList;
import com.jaltatia.ic.sdk.WorkItem;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The default implementation of MediaInteraction.
 *
 */
public class MediaInteractionImpl extends AbstractICObject implements MediaInteraction {
    
    /** MediaInteraction helper. */
    private final MediaInteractionHelper _helper;
    
    /**
     * Logger.
     */
    private final Log _logger = LogFactory.getLog(this.getClass().getName());
    
    /**
     * Get the logger.
     *
     * {@inheritDoc}
     */
    protected Log getLogger() {
        return _logger;
    }
    /**
     * Create a MediaInteraction instance.
     *
     * @param id the object id
     * @param parent the parent object container
     * @param clientSession the client session
     */
    public MediaInteractionImpl(String id,
                                SDKObject parent,
                                SDKClientSession clientSession) {
        super(id, parent, clientSession);
        // The participant list registers itself as a child of this interaction.
        new ParticipantListImpl("participants", this, clientSession);
        _helper = ((ICSDKClientSession) clientSession).getHelperFactory().createMediaInteractionHelper(this);
        // From here on, each change to the "state" data value reaches
        // MediaInteractionStateListener.onDataChange, which turns it into a StateChanged event.
        registerValueModifiedListener("state", new MediaInteractionStateListener(this));
        registerServerNotificationListener(null);
    }

    




    /**
     * {@inheritDoc}
     */
    public String getId() {
        return super.getId();
    }
    

    /**
     * {@inheritDoc}
     */
    public MediaInteraction.Type getType() {
        // The raw attribute value is mapped to the enum by the session's converter, the same path
        // getState and the state listener use.
        return ((ICSDKClientSession) getClientSession()).getEnumConverter().convertToMediaInteraction_Type(getDataAttribute("type"));
    }

    /**
     * {@inheritDoc}
     */
    public WorkItem getParentWorkItem() {
        return (WorkItem) getReference("parentworkitem");
    }
    

    /**
     * {@inheritDoc}
     */
    public MediaInteraction.State getState() {
        return ((ICSDKClientSession) getClientSession()).getEnumConverter().convertToMediaInteraction_State(getDataAttribute("state"));
    }

    /**
     * {@inheritDoc}
     */
    public String getTopic() {
        return convertToString(getDataAttribute("topic"));
    }

    /**
     * {@inheritDoc}
     */
    public String getOrigin() {
        return convertToString(getDataAttribute("origin"));
    }

    /**
     * {@inheritDoc}
     */
    public ParticipantList getParticipants() {
        return (com.jaltatia.ic.sdk.ParticipantList) getReference("participants");
    }
    

    /**
     * {@inheritDoc}
     */
    public boolean isParentMedia() {
        // The "parentmedia" attribute is read as a primitive boolean through the inherited
        // converter.
        return convertToboolean(getDataAttribute("parentmedia"));
    }

    /**
     * {@inheritDoc}
     */
    public String getParentMediaInteractionEduId() {
        return convertToString(getDataAttribute("parentmediainteractioneduid"));
    }
    

    

    /**
     * Complete the media interaction.
     */
    public void complete() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.complete(" + ")");
        }
        
        // The COMPLETE check comes before the event is created or sent.
        validateOperation(MediaInteraction.Operation.COMPLETE.strValue());
        // The server is asked to complete through the event named "mediainteraction.complete", not
        // through the helper.
        SDKEvent event = createEvent("mediainteraction.complete");
        sendEvent(event);
    }
    

    /**
     * Handle Operation Failed Server Notification
     *
     * {@inheritDoc}
     */
    protected void handleOperationFailed(Map eventData) {
        Map references = new HashMap();
        references.put("mediainteraction", this);
        // Because putAll runs after put, an incoming "mediainteraction" key replaces this object
        // in the map; for example, eventData holding "mediainteraction" mapped to "x" leaves "x"
        // in the fired event.
        references.putAll(eventData);
        
        getClientSession().fireEvent(MediaInteraction.OperationFailed.TYPE, new
                                     MediaInteraction.OperationFailed(references));
    }

    /**
     * Handle Operation Succeeded Server Notification
     *
     * {@inheritDoc}
     */
    protected void handleOperationSucceeded(Map eventData) {
        Map references = new HashMap();
        references.put("mediainteraction", this);
        // Same ordering as in handleOperationFailed: incoming data wins over the
        // "mediainteraction" entry.
        references.putAll(eventData);
        
        getClientSession().fireEvent(MediaInteraction.OperationSucceeded.TYPE, new
                                     MediaInteraction.OperationSucceeded(references));
    }

    /**
     * Handle the server notifications of MediaInteraction.
     *
     * {@inheritDoc}
     */
    protected void handleServerNotificationEx(AbstractObject.ServerNotification notification) {
        Map references = new HashMap();
        references.put("mediainteraction", this);
        // Copying the notification attributes after the put lets a "mediainteraction" attribute
        // replace this object, as in the operation handlers.
        references.putAll(notification.getAttributes());
        
        // equals is case-sensitive, so only a notification name that matches the lower-cased type
        // string exactly fires OperationFailed.
        if (notification.getName().equals(MediaInteraction.OperationFailed.TYPE.strValue().toLowerCase())) {
            getClientSession().fireEvent(MediaInteraction.OperationFailed.TYPE, new
                                         MediaInteraction.OperationFailed(references));
        } else if (notification.getName().equals(MediaInteraction.OperationSucceeded.TYPE.strValue().toLowerCase())) {
            getClientSession().fireEvent(MediaInteraction.OperationSucceeded.TYPE, new
                                         MediaInteraction.OperationSucceeded(references));
        } else if (getLogger().isErrorEnabled()) {
            // Any other notification name fires no event and is only logged, and only when error
            // logging is enabled.
            getLogger().error("Unknown Server Notification received : " + notification.toString() );
        }
    }

    /**
     * Fires a StateChanged event when the state of the media interaction
     * changes.
     */
    public class MediaInteractionStateListener extends AbstractDataListener {
    
        /**
         * SDKObject instance.
         */
        private final SDKObject _sdkObject;
        
        /**
         * Create an instance.
         *
         * @param sdkObject SDKObject instance.
         */
        public MediaInteractionStateListener(SDKObject sdkObject) {
            super("MediaInteractionState");
            // The object stored here becomes the "mediainteraction" entry of every StateChanged
            // event; the constructor passes the enclosing interaction.
            _sdkObject = sdkObject;
        }
        
        /**
         * {@inheritDoc}
         */
        public void onDataChange(SDKDataNode node, SDKDataEvent event) {
            Map references = new HashMap();
            // node.getValue() is the changed state value, converted to MediaInteraction.State the
            // same way getState converts the stored attribute.
            references.put("state", ((ICSDKClientSession) MediaInteractionImpl.this.getClientSession()).getEnumConverter().convertToMediaInteraction_State(node.getValue()));
            references.put("mediainteraction", _sdkObject);
            
            AbstractEvent ev = new MediaInteraction.StateChanged(references);
            // The event is fired on the enclosing interaction's client session, so StateChanged
            // listeners there receive it.
            MediaInteractionImpl.this.getClientSession().fireEvent(MediaInteraction.StateChanged.TYPE, ev);
        }
    }
}
