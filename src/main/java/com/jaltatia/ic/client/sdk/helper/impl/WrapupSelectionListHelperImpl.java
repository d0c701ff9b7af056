/*
 * Keeps a list of wrapup selections, each a triple of category, reason and outcome codes. Adding
 * rejects a triple whose three code ids match an existing reference, and stores new ones under a
 * random GUID key. Removal deletes the first reference whose ids match. Reading rebuilds
 * selections from the child data nodes' code-id attributes, resolving each id against the
 * session's wrapup category groups through a nested builder that throws when a code cannot be
 * resolved.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.impl.ICSDKClientSessionImpl;
import com.jaltatia.ic.client.sdk.helper.WrapupSelectionListHelper;
import com.jaltatia.ic.sdk.CategoryCode;
import com.jaltatia.ic.sdk.CategoryGroup;
import com.jaltatia.ic.sdk.OutcomeCode;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.ic.sdk.WrapupSelection;
import com.jaltatia.ic.sdk.WrapupSelectionImpl;
import com.jaltatia.util.RandomGUID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class WrapupSelectionListHelperImpl extends AbstractHelper implements WrapupSelectionListHelper {

	public WrapupSelectionListHelperImpl(SDKObject sdkObject, SDKClientSession clientSession) {
		super(sdkObject, clientSession);
	}

	/**
	 * Equality is by the three code ids only, never by object identity. Two distinct objects with
	 * the same ids count as equal, and all three codes must be non-null.
	 */
	private boolean areEqual(WrapupSelection a, WrapupSelection b) {
		if (a.getCategoryCode().getId().equals(b.getCategoryCode().getId()) &&
			a.getReasonCode().getId().equals(b.getReasonCode().getId()) &&
			a.getOutcomeCode().getId().equals(b.getOutcomeCode().getId()))
			return true;
		return false;
	}
	
	private WrapupSelection findMatchingWrapupSelection(WrapupSelection wrapupSelection) {
		// Linear scan over every reference; the first entry whose ids match is returned.
		for (Iterator i = getSDKObject().getReferences().entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry)i.next();
			WrapupSelection wsEntry = (WrapupSelection)entry.getValue();
			if (areEqual(wsEntry, wrapupSelection))
				return wsEntry;
		}
		return null;
	}
	
	/**
	 * Because the keys are random GUIDs, they carry no meaning, and entries are found again by
	 * comparing code ids.
	 */
	public void addWrapupSelection(SDKObject o, WrapupSelection wrapupSelection) {
		if (findMatchingWrapupSelection(wrapupSelection) != null)
			throw new IllegalArgumentException(wrapupSelection.toString() + " - attempt to add duplicate item to list");
		o.addReference(new RandomGUID().toString(), wrapupSelection);
	}

	/**
	 * The removal step runs only when this exact selection is among the values, by equals. Inside,
	 * the first entry with matching code ids is removed.
	 */
	public void removeWrapupSelection(SDKObject o, WrapupSelection wrapupSelection) {
		if (o.getReferences().containsValue(wrapupSelection))
			for (Iterator i = o.getReferences().entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry)i.next();
				WrapupSelection wsEntry = (WrapupSelection)entry.getValue();
				if (areEqual(wsEntry, wrapupSelection)) {
					o.getReferences().remove(entry.getKey());
					// Returning straight after the removal means the iterator is never advanced
					// after the map has changed.
					return;
				}
			}
	}

	/**
	 * Each call builds new WrapupSelection instances from the child data nodes. A null node
	 * collection gives an empty list.
	 */
	public Collection getWrapupSelections(SDKObject o) {
		Collection ret = new ArrayList();
		Collection items = getChildDataNodes();
		// if list is null, that's OK -- return an empty list
		if (items != null)
			for (Iterator i = items.iterator(); i.hasNext();) {
				SDKDataNode node = (SDKDataNode)i.next();
				String categoryCodeId = node.getAttributeValue("categorycode");
				String reasonCodeId = node.getAttributeValue("reasoncode");
				String outcomeCodeId = node.getAttributeValue("outcomecode");
				// If any node's codes cannot be resolved, IllegalStateException aborts the whole
				// call and no partial list is returned.
				ret.add(new WrapupSelectionConstructor(getSession(), categoryCodeId, outcomeCodeId, reasonCodeId).getWrapupSelection());
			}
		return ret;
	}

	private Session getSession() {
		// The cast requires the client session to be an ICSDKClientSessionImpl.
		ICSDKClientSessionImpl clientSessionImpl = (ICSDKClientSessionImpl) super.getClientSession();
		return clientSessionImpl.getSession();
	}
	
	/**
	 *  Initialize a <code>WrapupSelection</code> instance given a category 
	 * code, reason code and outcome code, looked up in the session's category groups.
	 * N.B. reason / outcome codes must be valid for the category code!
	 */
	private static class WrapupSelectionConstructor {

		private final WrapupSelection _wrapupSelection;

		/**
		 * Construction either yields a resolved selection or throws. A category id found in no
		 * group throws here.
		 */
		public WrapupSelectionConstructor(Session session, String categoryCodeId, String outcomeCodeId, String reasonCodeId) {

			_wrapupSelection = constructWrapupSelection(session, categoryCodeId, outcomeCodeId, reasonCodeId);

			if (_wrapupSelection == null) {
				throw new IllegalStateException("Could not construct WrapupSelection for cataegoryCode " + categoryCodeId);
			} 
		}
		
		private WrapupSelection constructWrapupSelection(
				Session session, String categoryCodeId, String outcomeCodeId, String reasonCodeId) {
			// Groups are searched in order, and the first one holding the category id decides.
			// Reason and outcome ids are then looked up only within that category. A mismatched id
			// therefore throws instead of falling through to later groups.
			Collection categoryGroups = session.getWrapupCodes().getCategoryGroups();
			
			if (categoryGroups != null) {
				for (Iterator i = categoryGroups.iterator(); i.hasNext();) {
					CategoryGroup catGroup = (CategoryGroup) i.next();
		
					CategoryCode catCode = catGroup.getCategoryCode(categoryCodeId);
					if (catCode != null) {
						ReasonCode reasonCode = (ReasonCode) catCode.getReasonCodes().getCode(reasonCodeId);
						if (reasonCode == null) {
							throw new IllegalStateException("reasonCode with id " + reasonCodeId + " is invalid");
						}
						OutcomeCode outcomeCode = (OutcomeCode) catCode.getOutcomeCodes().getCode(outcomeCodeId);
						if (outcomeCode == null) {
                                                        throw new IllegalStateException("outcomeCode with id " + outcomeCodeId + " is invalid");
						}
						return new WrapupSelectionImpl(catCode, reasonCode, outcomeCode);
					}
				}
			}
			// Reached when the session has no category groups or none of them holds the category
			// id. The constructor turns this into an exception.
			return null;
		}
		
		public WrapupSelection getWrapupSelection() {
			return _wrapupSelection;
		}
	}
	
}
