/*
 * A list of records that adds no child wrapping or listeners of its own, so its contents are
 * whatever the inherited collection holds.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.sdk.RecordsList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;

public class RecordsListImpl extends AbstractICCollection implements
		RecordsList {
	private final Log _logger = LogFactory.getLog(getClass().getName());
	
	@Override
	protected Log getLogger() {
		return this._logger;
	}

	public RecordsListImpl(String id, SDKObject parent, SDKClientSession clientSession)
  {
    super(id, parent, clientSession);
  }

  /**
   * Returns the inherited collection unchanged, after an info log line that is built only when
   * info logging is enabled.
   */
  public Collection getAll()
  {
    if (getLogger().isInfoEnabled()) {
      getLogger().info("{" + getId() + "}.getAll(" + ")");
    }
    return getCollection();
  }
}
