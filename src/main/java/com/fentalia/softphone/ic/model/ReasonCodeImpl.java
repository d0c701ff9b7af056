package com.fentalia.softphone.ic.model;

/**
 * A reason code the page names by its id alone.
 */
public class ReasonCodeImpl extends com.jaltatia.ic.client.sdk.impl.ReasonCodeImpl {

	public ReasonCodeImpl(String id) {
		super(id, null, null);
	}
}
