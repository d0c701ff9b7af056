package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

/**
 * Application is a handle to a target system.
 * From the Application object the process of acquiring a Session is 
 * handled.
 */
public interface Application
{
  /**
   * Gets the the version of the implementation for this application.
   * 
   * @return The version string of the implementation.
   */
  public String getVersion();
  
  /**
   * Login to obtain a session on this application.
   * 
   * @param id
   *          The login id on the system for the current user.
   * @param secret
   *          The credential password for authentication.
   * @param options
   *          The login options.
   * @return Session object 
   * @throws AuthenticationException
   */
  Session login(String id, String secret, LoginOptions options)
      throws ConnectionException, AuthenticationException;

  /**
   * Login to obtain a session on this application.
   * 
   * @param id
   *          The login id on the system for the current user.
   * @param secret
   *          The credential password for authentication.
   * @return Session object 
   * @throws AuthenticationException
   */
  Session login(String id, String secret) 
    throws ConnectionException, AuthenticationException;

  /**
   * Login to obtain a session on this application.
   * 
   * @param id
   *          The login id on the system for the current user.
   * @param secret
   *          The credential password for authentication.
   * @param domain
   *          The domain of the tenant the user belongs to
   * @param options
   *          The login options.
   * @return Session object 
   * @throws AuthenticationException
   */
  Session login(String id, String secret, String domain, LoginOptions options)
      throws ConnectionException, AuthenticationException;

  /**
   * Login to obtain a session on this application.
   * 
   * @param id
   *          The login id on the system for the current user.
   * @param secret
   *          The credential password for authentication.
   * @param domain
   *          The domain of the tenant the user belongs to
   * @return Session object 
   * @throws AuthenticationException
   */
  Session login(String id, String secret, String domain) 
    throws ConnectionException, AuthenticationException;

  /**
   * Logs a user out from an application.
   * 
   * @param id        The id of the user logging out.
   * @param reason    The reason code for the logout.
   */
  public void logout(String id, ReasonCode reason);

  /**
   * Logs a user out from a Tenant.
   * 
   * @param id    The login id of the user logging out.
   */
  public void logout(String id);
  
  /**
   * Acquires a handle on an application SDK session for the
   * given sessionId.
   * 
   * @param sessionId The string that represents a unique session.
   * @return Session object corresponding to sessionId 
   * @see com.jaltatia.ic.sdk.Session
   */
  Session getSession(String sessionId);

  /**
   * Only LOGOUT is listed. The login overloads and getSession have no entry here.
   */
  public static class Operation extends AbstractEnum 
  {
    public Operation(int intValue, String strValue)
    {
      super(intValue, strValue);
    }
    /**
     * INVALID uses -1 to stay apart from the real operations, which count up from 0.
     */
    public static Operation INVALID = new Operation(-1,"INVALID");
    public static Operation LOGOUT = new Operation(0,"LOGOUT");
  }

}
