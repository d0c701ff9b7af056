package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.MediaInteractionListHelper;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.MediaInteractionList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;

/**
 * The default implementation of MediaInteractionList.
 *
 */
public class MediaInteractionListImpl extends AbstractICCollection implements MediaInteractionList {
    
    /** MediaInteractionList helper. */
    private final MediaInteractionListHelper _helper;
    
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
     * Create a MediaInteractionList instance.
     *
     * @param id the object id
     * @param parent the parent object container
     * @param clientSession the client session
     */
    public MediaInteractionListImpl(String id,
                                    SDKObject parent,
                                    SDKClientSession clientSession) {
        super(id, parent, clientSession);
        // The helper is assigned before the children are built, so it is already set while the
        // loop runs.
        _helper = ((ICSDKClientSession) clientSession).getHelperFactory().createMediaInteractionListHelper(this);
        // With no child data nodes the list simply stays empty. Otherwise each node becomes a
        // MediaInteraction parented to this list.
        if (getChildDataNodes() != null) {
            for (Iterator i = getChildDataNodes().iterator(); i.hasNext();) {
                ICObjectFactory.createMediaInteraction((SDKDataNode)i.next(), this, clientSession);
            }
        }
    }

    


    /**
     * {@inheritDoc}
     */
    public Collection getMediaInteractions() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getMediaInteractions(" +
                             ")");
        }
        
        // Returns the base collection as it is, without making a copy here.
        return getCollection();
    }
    


    

    /**
     * Get the MediaInteraction object from the named id.
     *
     * @param id The id of the media interaction.
     * @return An interface to a remote MediaInteraction object.
     */
    public MediaInteraction getMediaInteraction(String id) {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getMediaInteraction(" +
                             "&id=" + paramValue(id) +
                             ")");
        }
        
        // The id must be non-null before it is used as a lookup key.
        validateNotNull(id);
        
        // The id is the reference key of the child interaction. toString on a String returns the
        // same string.
        return (MediaInteraction) getReference(id.toString());
    }
    

}
