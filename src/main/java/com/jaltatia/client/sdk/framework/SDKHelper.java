package com.jaltatia.client.sdk.framework;

/**
 * Interface that all SDK helpers must implement as the marker interface.
 *
 */
public interface SDKHelper {
}
