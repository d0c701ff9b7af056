package com.jaltatia.ic.client.sdk.core;

import java.io.IOException;
import java.util.Map;

/**
 * This interface provides methods to log in and log out.
 * 
 */
public interface LoginClient
{  
  /**
   * login with password and login options.
   * 
   * @param passWord
   * @param loginOptions
   * @return Map the login response map, it may contain initial session data for the client subsystem to carve its own
   *         parts from it. At the very least, it will contain login status.
   * 
   * @throws IOException
   */
  public Map login(String passWord, Map loginOptions) throws IOException;

  /**
   * login with oldpassword, new password and login options.
   * 
   * @param oldPassword
   * @param newPassword
   * @param loginOptions
   * @return Map the login response map, it may contain initial session data for the client subsystem to carve its own
   *         parts from it. At the very least, it will contain login status.
   * 
   * @throws IOException
   */
  public Map login(String oldPassword, String newPassword, Map loginOptions) throws IOException;
  
  /**
   * Closes the connection and deletes the resource.
   */
  public void logout();
}
