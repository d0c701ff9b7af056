/*
 * Keeps a media interaction list's child objects in step with its data node and reports each
 * change as a session-wide event. The constructor registers an added listener through child-added
 * registration and a removed listener on the communication facade for CHILD_REMOVED at the list's
 * fully qualified id. Each added item reuses the MediaInteraction already held under that id or
 * creates one through ICObjectFactory, then fires MediaInteractionAdded. Each removed item drops
 * its reference and fires MediaInteractionRemoved with the id. Both listeners fire through the
 * client session's fireEvent rather than the helper's notifyEvent.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.MediaInteractionListHelper;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.MediaInteractionList;
import com.jaltatia.sdk.framework.impl.AbstractEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MediaInteractionListHelperImpl extends AbstractHelper
  implements MediaInteractionListHelper
{
  public MediaInteractionListHelperImpl(SDKObject o, SDKClientSession clientSession)
  {
    super(o, clientSession);

    registerChildAddedListener(new MediaInteractionAddedListener(o));

    // Removal is registered directly with the communication facade by path, while addition goes
    // through the helper's own child-added registration.
    clientSession.getCommunicationFacade().registerDataListener(
      getFullyQualifiedId(), 
      NotificationType.CHILD_REMOVED, 
      new MediaInteractionRemovedListener(o));
  }

  public class MediaInteractionRemovedListener extends AbstractDataListener
  {
    /**
     * The list object passed to the constructor, captured so that the listener acts on it.
     */
    private final SDKObject _sdkObject;

    public MediaInteractionRemovedListener(SDKObject o)
    {
      super("MediaInteractionRemovedListener");
      _sdkObject = o;
    }

    public void onDataChange(SDKDataNode node, SDKDataEvent event)
    {
      Iterator it = event.getItems().iterator();

      while (it.hasNext()) {
        SDKDataNode item = (SDKDataNode)it.next();
        // The reference is dropped before the event fires, and the event carries only the removed
        // id, not the interaction object.
        _sdkObject.removeReference(item.getId());

        Map references = new HashMap();
        references.put("mediainteractionlist", _sdkObject);
        references.put("mediainteractionid", item.getId());
        AbstractEvent ev = new MediaInteractionList.MediaInteractionRemoved(references);

        MediaInteractionListHelperImpl.this.getClientSession()
          .fireEvent(MediaInteractionList.MediaInteractionRemoved.TYPE, 
          ev);
      }
    }
  }

  public class MediaInteractionAddedListener extends AbstractDataListener
  {
    private final SDKObject _sdkObject;

    public MediaInteractionAddedListener(SDKObject o)
    {
      super("MediaInteractionAddListener");
      _sdkObject = o;
    }

    public void onDataChange(SDKDataNode node, SDKDataEvent event)
    {
      Iterator it = event.getItems().iterator();

      while (it.hasNext()) {
        SDKDataNode item = (SDKDataNode)it.next();
        // The lookup comes first, so an added item whose id is already present reuses the existing
        // object instead of creating a second one; an event is still fired for it.
        MediaInteraction mediaInteraction = ((MediaInteractionList)_sdkObject)
          .getMediaInteraction(item.getId());

        if (mediaInteraction == null) {
          mediaInteraction = ICObjectFactory.createMediaInteraction(item, 
            _sdkObject, 
            MediaInteractionListHelperImpl.this.getClientSession());
        }

        Map references = new HashMap();
        references.put("mediainteractionlist", _sdkObject);
        references.put("mediainteraction", mediaInteraction);
        AbstractEvent ev = new MediaInteractionList.MediaInteractionAdded(
          references);

        // One MediaInteractionAdded event per added item, each carrying both the list and the
        // interaction.
        MediaInteractionListHelperImpl.this.getClientSession()
          .fireEvent(MediaInteractionList.MediaInteractionAdded.TYPE, 
          ev);
      }
    }
  }
}
