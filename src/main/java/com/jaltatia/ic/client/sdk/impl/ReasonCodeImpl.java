/*
 * A typed code object for reasons; all behaviour comes from CodeImpl, and this class only adds its
 * own logger and the ReasonCode interface.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class ReasonCodeImpl extends CodeImpl implements ReasonCode {
	/**
	 * The logger is named after the runtime class.
	 */
	private final Log _logger = LogFactory.getLog(getClass().getName());
	
	@Override
	protected Log getLogger() {
		return this._logger;
	}

  public ReasonCodeImpl(String id, SDKObject parent, SDKClientSession clientSession)
  {
    super(id, parent, clientSession);
  }
}
