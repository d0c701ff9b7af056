package com.jaltatia.ic.client.sdk.core;

/**
 * This interface provides client subsystems access to the {@link ICSDKHelperFactory}, {@link EnumConverter}, and {@link BulkUtil} instances.
 *
 */
public interface ICSDKClientSession
{
  /**
   * @return the ICSDKHelperFactory
   */
  ICSDKHelperFactory getHelperFactory();

  /**
   * @return the EnumConverter
   */
  EnumConverter getEnumConverter();

  /**
   * @return the BulkUtil
   */
  BulkUtil getBulkUtil();
}
