/*
 * Subtype of SDKObject that declares no members of its own.
 */
package com.jaltatia.client.sdk.framework;

public interface SDKCollection extends SDKObject
{
}
