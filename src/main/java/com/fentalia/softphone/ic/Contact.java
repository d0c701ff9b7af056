/*
 * Wraps an object that may be an SDK Document or MediaInteraction, fixing at construction which
 * typed reference is set and caching its id and parent work item id. The getters return those
 * cached values, while getParentWorkItem asks the wrapped object again on each call.
 */
package com.fentalia.softphone.ic;

import com.jaltatia.ic.sdk.Document;
import com.jaltatia.ic.sdk.MediaInteraction;
import com.jaltatia.ic.sdk.WorkItem;

public  class Contact 
{
	
	final Object  _contact;
	final Document _doc;
	final MediaInteraction _media;
	final String _id;
	final String _parentWorkItemId;
	
	public Contact(Object contact)
	{
		_contact = contact;
		if (_contact instanceof Document)
		{
			_media = null;
			_doc = (Document) _contact;
			_id = _doc.getId();
			_parentWorkItemId = _doc.getParentWorkItem().getId();
		}
		else if (_contact instanceof MediaInteraction)
		{
			_doc = null;
			_media = (MediaInteraction) contact;
			_id = _media.getId();
			_parentWorkItemId = _media.getParentWorkItem().getId();
		}
		else
		{
			// Any other type, including null, leaves every derived field null, so getId returns
			// null; isNull is true only when the wrapped object itself was null.
			_media = null;
			_doc = null;
			_id = null;
			_parentWorkItemId = null;
		}
	}
	
	public WorkItem getParentWorkItem()
	{
		if(_doc != null)
			return _doc.getParentWorkItem();
		if(_media != null)
			return _media.getParentWorkItem();
		return null;
	}
	public boolean isMediaType()
	{
		return _contact instanceof MediaInteraction;
	}

	
	public boolean isDocumentType()
	{
		return _contact instanceof Document;
	}
	
	public String getId()
	{
		return _id;
	}

	public String getParentWorkItemId()
	{
		return _parentWorkItemId;
	}

	

	public Document getDocument() 
	{
		return _doc;
	}
	
	public MediaInteraction getMediaInteraction()
	{
		return _media;
	}
	
	public boolean isNull()
	{
		if (_contact == null)
			return true;
		return false;
	}

}
