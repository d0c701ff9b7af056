/*
 * Keeps a media interaction's participants in step with its data tree and reports changes as
 * events. The constructor creates the participants list and registers three listeners. One handles
 * children added under participants. One handles CHILD_REMOVED at <fully qualified
 * id>/participants. One watches changes to the value parentmediainteractioneduid. The add and drop
 * listeners look up the list as the "participants" reference each time they fire, create or remove
 * Party objects, and notify PartyAdded, PartyDropped or ParentMediaChanged with the interaction as
 * the mediainteraction reference.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.MediaInteractionHelper;
import com.jaltatia.ic.client.sdk.impl.ParticipantListImpl;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.ParticipantList;
import com.jaltatia.ic.sdk.Party;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MediaInteractionHelperImpl extends AbstractHelper
  implements MediaInteractionHelper
{
  public MediaInteractionHelperImpl(SDKObject o, SDKClientSession clientSession)
  {
    super(o, clientSession);
    // the participant list registers itself as a child of the interaction
    new ParticipantListImpl("participants", o, clientSession);

    o.registerChildAddedListener("participants", new ParticipantAdded());
    // Removals are registered by full data path with CHILD_REMOVED, while additions use the
    // child-added registration on the same object.
    o.registerDataListener(new StringBuilder().append(getFullyQualifiedId()).append("/").append("participants").toString(), NotificationType.CHILD_REMOVED, new ParticipantDropped());

    o.registerValueModifiedListener("parentmediainteractioneduid", new ParentMediaChanged());
  }

  public class ParentMediaChanged
    implements DataListener
  {
    public ParentMediaChanged()
    {
    }

    public String getID()
    {
      return "ParentMediaChanged";
    }

    public void onDataChange(SDKDataNode node, SDKDataEvent event)
    {
      String strNode = node.getId();
      String strValue = node.getValue();
      Map references = new HashMap();
      references.put("mediainteraction", MediaInteractionHelperImpl.this.getSDKObject());
      // The changed node's id is the key and its new value the entry, for example
      // parentmediainteractioneduid mapped to the new identifier string.
      references.put(strNode, strValue);
      MediaInteractionHelperImpl.this.notifyEvent(MediaInteraction.ParentMediaChanged.TYPE, new MediaInteraction.ParentMediaChanged(references));
    }
  }

  public class ParticipantAdded
    implements DataListener
  {
    public ParticipantAdded()
    {
    }

    public void onDataChange(SDKDataNode node, SDKDataEvent event)
    {
      ParticipantList list = (ParticipantList)MediaInteractionHelperImpl.this.getSDKObject().getReference("participants");
      Iterator i = event.getItems().iterator();
      while (i.hasNext()) {
        SDKDataNode item = (SDKDataNode)i.next();
        // Attribute items are skipped; only child nodes become Party objects under the
        // participants list.
        if (item.isAttribute())
        {
          continue;
        }

        ICObjectFactory.createParty(item, (SDKObject)list, MediaInteractionHelperImpl.this.getClientSession());
      }
      // Exactly one PartyAdded is fired per change event, after the loop, even when every item was
      // an attribute and no party was created.
      Map references = new HashMap();
      references.put("mediainteraction", MediaInteractionHelperImpl.this.getSDKObject());
      MediaInteractionHelperImpl.this.notifyEvent(MediaInteraction.PartyAdded.TYPE, new MediaInteraction.PartyAdded(references));
    }

    public String getID() {
      return "ParticipantAdded";
    }
  }

  public class ParticipantDropped
    implements DataListener
  {
    public ParticipantDropped()
    {
    }

    public String getID() {
      return "ParticipantDropped";
    }

    public void onDataChange(SDKDataNode node, SDKDataEvent event) {
      Iterator it = event.getItems().iterator();
      while (it.hasNext()) {
        // The list is looked up again for each removed item.
        ParticipantList list = (ParticipantList)MediaInteractionHelperImpl.this.getSDKObject().getReference("participants");
        SDKDataNode item = (SDKDataNode)it.next();

        // The party is taken out of the participants collection and its reference is dropped, so
        // both views of the list lose it.
        Party party = (Party)((SDKObject)list).getReference(item.getId());
        list.getParticipants().remove(party);

        ((SDKObject)list).removeReference(item.getId());

        Map references = new HashMap();
        references.put("mediainteraction", MediaInteractionHelperImpl.this.getSDKObject());
        // The event carries the party id as a string, because the Party object has just been
        // removed from the list.
        references.put("partyid", item.getId());
        MediaInteractionHelperImpl.this.notifyEvent(MediaInteraction.PartyDropped.TYPE, new MediaInteraction.PartyDropped(references));
      }
    }
  }
}
