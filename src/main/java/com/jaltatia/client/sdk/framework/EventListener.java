/*
 * Callback invoked with each SDK event delivered to it.
 */
package com.jaltatia.client.sdk.framework;

public interface EventListener {

	public void onEvent(SDKEvent event);
}
