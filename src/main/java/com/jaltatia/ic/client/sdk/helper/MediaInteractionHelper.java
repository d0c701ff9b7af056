package com.jaltatia.ic.client.sdk.helper;

/**
 * ---------------------------------------------------------------------
 * Helper for the MediaInteraction
 * ---------------------------------------------------------------------
 */
public interface MediaInteractionHelper {
}
