/*
 * A category code that owns two child code lists, outcome codes and reason codes. They are created
 * in the constructor under fixed ids and later found again by those same ids, so each getter's id
 * must match the one used here.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.CategoryCode;
import com.jaltatia.ic.sdk.CodesList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class CategoryCodeImpl extends CodeImpl implements CategoryCode {

	private final Log _logger = LogFactory.getLog(this.getClass().getName());
	
	protected Log getLogger() {
		return _logger;
	}
	
	public CategoryCodeImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		super(id, parent, clientSession);
		// The new lists are not kept in fields; getOutcomeCodes and getReasonCodes reach them only
		// through getReference with the same id strings.
		new CodesListImpl("outcomecodes", this, clientSession);
		new CodesListImpl("reasoncodes", this, clientSession);
	}
	
	public CodesList getOutcomeCodes()
	{
		return (CodesList) getReference("outcomecodes");	
	}
	
	public CodesList getReasonCodes()
	{
        return (CodesList) getReference("reasoncodes");
	}
	
}
