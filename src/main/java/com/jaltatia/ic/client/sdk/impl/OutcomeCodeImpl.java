/*
 * A typed code object for outcomes; all behaviour comes from CodeImpl, and this class only adds
 * its own logger and the OutcomeCode interface.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.OutcomeCode;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class OutcomeCodeImpl extends CodeImpl implements OutcomeCode {
	/**
	 * The logger is named after the runtime class.
	 */
	private final Log _logger = LogFactory.getLog(getClass().getName());
	
	@Override
	protected Log getLogger() {
		return this._logger;
	}
	
  public OutcomeCodeImpl(String id, SDKObject parent, SDKClientSession clientSession)
  {
    super(id, parent, clientSession);
  }
}
