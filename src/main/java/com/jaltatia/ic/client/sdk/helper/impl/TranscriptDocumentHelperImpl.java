package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.TranscriptDocumentHelper;
import com.jaltatia.ic.client.sdk.impl.TranscriptDocumentImpl;
import com.jaltatia.ic.sdk.TranscriptDocument;
import com.jaltatia.ic.sdk.TranscriptLine;
import com.jaltatia.ic.sdk.WorkItem;
import com.jaltatia.sdk.framework.impl.AbstractEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * TranscriptDocumentHelperImpl helper class
 */

public class TranscriptDocumentHelperImpl extends AbstractHelper 
implements TranscriptDocumentHelper
{
	/**
	 * Helper constructor
	 * 
	 * @param sdkObject
	 *            - the associated SDK enabled object
	 * @param clientSession
	 *            - the user client session
	 */
	public TranscriptDocumentHelperImpl(SDKObject sdkObject, SDKClientSession clientSession) 
	{
		super(sdkObject, clientSession);

		/*
		 * Register listener for added transcript lines.
		 */
		registerChildAddedListener("transcriptlines",
				new TranscriptLineAddedListener());

		// The work item is expected three levels above the document.
		SDKObject workitem = sdkObject.getParent().getParent().getParent();
		// If the object found there is not a WorkItem, no "parentworkitem" reference is added and
		// a warning is logged only when warn is enabled.
		if (workitem instanceof WorkItem) 
		{
			((TranscriptDocumentImpl)sdkObject).addReference("parentworkitem", workitem);
		} 
		else if (getLogger().isWarnEnabled()) 
		{
			getLogger().warn(
					"Helper <"+
					this.getClass().getName()+
					"> is unable to retrieve the parent workitem;path="+
					getFullyQualifiedId());
		}
	}

	/**
	 * This method converts the TranscriptDocument reference to SDKObject and 
	 * invokes the getTranscriptLines method on it.
	 *  
	 * @return the SDKObject reference of the TranscriptLineList
	 */
	private SDKObject getTranscriptLineList() 
	{
		// The transcript line list is used as the parent SDKObject for newly created lines.
		return (SDKObject)((TranscriptDocument)getSDKObject()).getTranscriptLines();
	}

	/**
	 * This class listens for added TranscriptLines.
	 */
	private class TranscriptLineAddedListener implements DataListener 
	{

		public void onDataChange(SDKDataNode node, SDKDataEvent event) 
		{
			// Attribute items are skipped. Each element item becomes a TranscriptLine under the
			// line list and gets its own TranscriptLineAdded event, in item order.
			Iterator it = event.getItems().iterator();
			
			while (it.hasNext()) 
			{
				final SDKDataNode item = (SDKDataNode) it.next();

				if (item.isAttribute()) 
				{
					continue;
				}
				final TranscriptLine line = ICObjectFactory.createTranscriptLine(item,
						getTranscriptLineList(), getClientSession());

				final Map references = new HashMap();
				references.put("transcriptdocument",
				getSDKObject());
				references.put("transcriptline",
				line);

				final AbstractEvent ev = new TranscriptDocument.TranscriptLineAdded(references);
				notifyEvent(TranscriptDocument.TranscriptLineAdded.TYPE, ev);
			}
		}

		/**
		 * This method returns the listener id. 
		 * @return the listener id
		 */
		public String getID() 
		{
			// Fixed id returned as this listener's identifier.
			return "transcriptlineadded";
		}
  	}
}
