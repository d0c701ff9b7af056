/*
 * Entry point that turns a login into a Session. Every login overload ends in the four-argument
 * login, which builds a WebSessionContext and authenticates through LoginClientImpl. It then fills
 * the context from the response map, wraps it in an ICSDKClientSessionImpl and records it by
 * loginId. Logout removes that record and shuts the session down. Access to the session map is
 * synchronized on this instance. Startup and shutdown pass straight to the shared WebAppContext,
 * so startup should come before any login.
 */
package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.ic.client.sdk.core.LoginClient;
import com.jaltatia.ic.sdk.Application;
import com.jaltatia.ic.sdk.AuthenticationException;
import com.jaltatia.ic.sdk.ConnectionException;
import com.jaltatia.ic.sdk.LoginOptions;
import com.jaltatia.ic.sdk.LoginOptionsImpl;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.ic.sdk.SDKAppContext;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.ic.sdk.WebAppContext;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;
import com.jaltatia.util.manage.Managed;
import com.jaltatia.util.manage.ManagedStartupException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class ApplicationImpl extends AbstractICObject implements Application, Managed
{
  /**
   * Application-wide web context from which the session contexts are created.
   */
  private final WebAppContext _appContext;

  /**
   * Maps loginId to ICSDKClientSessionImpl. It is read and written only inside synchronized(this)
   * blocks.
   */
  private final Map _clientSessionMap;

  private final Log _logger = LogFactory.getLog(getClass().getName());
  
  /**
   * define the version
   */
  private static final String VERSION = "7.1.0.5";

  /**
   * Key in the login response whose map becomes the session's initial data.
   */
  private static final String INITIAL_SESSION_DATA = "initial.session.data";

  /**
   * Key in the login response whose map sets the messaging context. When present, it also causes
   * the login-status check to be skipped.
   */
  private static final String MESSAGING_CONTEXT = "messaging.context";

  /**
   * @param appContext
   */
  public ApplicationImpl(SDKAppContext appContext)
  {
    // Uses the one-argument base constructor, so this object carries no parent or client session
    // of its own.
    super("application");

    if (appContext == null) {
      throw new NullPointerException("WebContext");
    }

    // The SDKAppContext is wrapped once here. Every WebSessionContext created at login shares this
    // wrapper.
    _appContext = new WebAppContext(appContext);
    _clientSessionMap = new HashMap();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jaltatia.util.manage.Managed#startup()
   */
  public void startup() throws ManagedStartupException
  {
    _appContext.startup();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jaltatia.util.manage.Managed#shutdown()
   */
  public void shutdown()
  {
    _appContext.shutdown();
  }

  protected Log getLogger()
  {
    return _logger;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jaltatia.ic.sdk.Application#getVersion()
   */
  public String getVersion()
  {
    return VERSION;
  }

  // *************************************************************************
  // Methods
  // ************************************************************************

  /**
   * Logs in and returns the session object
   */
  public Session login(String loginId, String passWord, LoginOptions loginOptions)
    throws ConnectionException,AuthenticationException
  {
    // Checked here as well as in the four-argument login, so a null fails before any delegation.
    if(loginOptions==null)
      throw new NullPointerException("loginOptions cannot be null");
    // Passes null as the old password and the given password as the new one, the same as a plain
    // login.
    return login(loginId,null,passWord,loginOptions);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jaltatia.ic.sdk.Application#login(java.lang.String,java.lang.String,java.lang.String,com.jaltatia.ic.sdk.LoginOptions)
   */
  public Session login(String loginId, String oldPassWord, String newPassWord, LoginOptions loginOptions)
    throws ConnectionException,AuthenticationException
  {
    // The trace check stops the message string from being built when tracing is off.
    if (getLogger().isTraceEnabled())
      getLogger().trace(">>Application.Login(" + loginId + ")");

    if(loginOptions==null)
      throw new NullPointerException("loginOptions cannot be null");
    
    WebSessionContext agentWebContext;
    try
    {
    	// One context per login. An IOException at this step is reported as a configuration
    	// failure, not a login failure.
    	agentWebContext = new WebSessionContext(loginId, _appContext);
	}
    catch (IOException e) 
    {
	  throw new ConnectionException("Configuration failure: ", e);
    }

    LoginClient loginClient = new LoginClientImpl(agentWebContext);
    Map loginResponseDataMap;
    try
    {
    	// A transport failure becomes a ConnectionException. An error sent back in the response is
    	// handled below by validateStatus.
    	loginResponseDataMap = loginClient.login(oldPassWord, newPassWord, loginOptions.getOptions());
    }
    catch (IOException e) 
    {
        throw new ConnectionException("Login failed: ", e );
    }

    // The status is checked only when no messaging context came back. A response that has one
    // skips the check.
    if (loginResponseDataMap.get(MESSAGING_CONTEXT) == null)
    	validateStatus((Map)loginResponseDataMap.get("login.status"));
	agentWebContext.setSessionInitData((Map)loginResponseDataMap.get(INITIAL_SESSION_DATA));
	try
	{
		agentWebContext.setMessagingContext((Map)loginResponseDataMap.get(MESSAGING_CONTEXT));
	} 
	catch (URISyntaxException e)
	{
		throw new ConnectionException("Configuration failure: ", e);
	}

    ICSDKClientSessionImpl session;
	try 
	{
		// IOException and InterruptedException get the same message, so the cause carries the only
		// difference between them.
		session = new ICSDKClientSessionImpl(agentWebContext, this);
	} 
	catch (IOException e) 
	{
	    throw new ConnectionException("Session creation failed: ", e);
	} 
	catch (InterruptedException e) 
	{
		throw new ConnectionException("Session creation failed: ", e);
	}

    // A second login with the same loginId replaces the earlier map entry.
    synchronized (this) 
    {
        _clientSessionMap.put(loginId, session);
    }

    return session.getSession();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jaltatia.ic.sdk.Application#login(java.lang.String,java.lang.String)
   */
  public Session login(String loginId, String passWord)
    throws ConnectionException,AuthenticationException
  {
    // Runs with default LoginOptionsImpl and a null old password.
    return login(loginId,null,passWord,new LoginOptionsImpl());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jaltatia.ic.sdk.Application#login(java.lang.String,java.lang.String,java.lang.String)
   */
  public Session login(String loginId, String oldPassWord, String newPassWord)
    throws ConnectionException,AuthenticationException
  {
    return login(loginId,oldPassWord,newPassWord,new LoginOptionsImpl());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jaltatia.ic.sdk.Application#logout(java.lang.String)
   */
  public void logout(String loginId)
  {
    // A null reason code means no reasonkey is sent at shutdown.
    logout(loginId, null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jaltatia.ic.sdk.Application#logout(java.lang.String, com.jaltatia.ic.sdk.ReasonCode)
   */
  public void logout(String loginId, ReasonCode reasonCode)
  {
    if (getLogger().isTraceEnabled())
      getLogger().trace(">>Application.Logout(" + loginId + ")");

    ICSDKClientSessionImpl session;
    // The lookup and the removal happen under one lock, so two concurrent logouts for the same
    // loginId cannot both get the session.
    synchronized (this) {
      session = getClientSession(loginId);
      _clientSessionMap.remove(loginId);
    }

    if (session != null) {
      Map shutDownData = new HashMap();
      if (reasonCode != null) {
        shutDownData.put("reasonkey", reasonCode.getId());
      }
      // Shutdown runs outside the lock, so a slow shutdown does not block other logins or logouts.
      session.shutdown(shutDownData);
    }
  }

  public Session getSession(String loginId)
  {
    ICSDKClientSessionImpl session = getClientSession(loginId);
    // Returns null for an unknown loginId, and also after logout, since logout removes the entry.
    return (session != null)?session.getSession():null;
  }

  private ICSDKClientSessionImpl getClientSession(String loginId)
  {
    ICSDKClientSessionImpl session;
    synchronized (this) {
      session = (ICSDKClientSessionImpl) _clientSessionMap.get(loginId);
    }
    return session;
  }

  /**
   * Throws only when the error attribute is present. It uses that attribute's value as the
   * message, and any other content of the status map is ignored.
   */
  private void validateStatus(Map status) throws AuthenticationException
  {
	  
	  if (status.get("login.error.id.attribute")!=null)
	  {
		  throw new AuthenticationException((String)status.get("login.error.id.attribute"));	
	  }
  }
}
