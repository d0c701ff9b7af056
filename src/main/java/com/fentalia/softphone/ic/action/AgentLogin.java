/*
 * Logs an agent into the SDK application and reports each outcome to the web page through
 * WebJSU.JSFunc under the "agentlogin" tag. The application and session kept as statics on
 * AppletMain are reused first: an existing AppletMain._session is returned before any lookup, then
 * a session the application already holds for the login id, and only then is a fresh login made
 * with the station id. Exceptions are caught and reported rather than thrown, and the method then
 * returns the _session field as it stands.
 */
package com.fentalia.softphone.ic.action;

import com.jaltatia.ic.sdk.ApplicationFactory;
import com.jaltatia.ic.sdk.AuthenticationException;
import com.jaltatia.ic.sdk.ConnectionException;
import com.jaltatia.ic.sdk.LoginOption;
import com.jaltatia.ic.sdk.LoginOptions;
import com.jaltatia.ic.sdk.LoginOptionsImpl;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.ic.sdk.WebAppContext;
import com.fentalia.softphone.ic.AppletMain;
import com.fentalia.softphone.ic.utils.WebJSU;

import java.net.URI;
import java.net.URISyntaxException;

public class AgentLogin
{

    /**
     * Holds the SDK error cause of the last authentication failure whose message matched none of
     * the known texts.
     */
    private AuthenticationException.ErrorCause _loginFailedCause = null;
    /**
     * Result of the latest session lookup or login; returned by login and by getUserSession.
     */
    private Session _session = null;
    private URI _uri = null;

    public Session login(final String _loginId, final String _password, final String _stationId, final String serverUri,
            final String _newPassword )
    {
         try
         {
	             // A malformed server address is reported and ends the call with null before any
	             // application or session is touched.
	             _uri = new URI( serverUri );
	         }
	         catch ( URISyntaxException e )
         {
	             e.printStackTrace();
	            WebJSU.JSFunc("agentlogin","FAILED", "登录失败,IC服务器地址错误!");
	             return null;
         }

        

        try
        {
        	 // The application is created once and kept on AppletMain, so later calls reuse it and
        	 // ignore a different serverUri.
        	 if ( AppletMain._application != null )
             {
            	 WebJSU.logInvoke("已存在AppletMain._application");
             }
             else
             {
            	 AppletMain._application = ApplicationFactory.getApplication( new WebAppContext( _uri ) );
             }
        	
        	 
            // A session already stored on AppletMain wins over everything, so the login id and
            // passwords are not checked in this case.
            if(AppletMain._session != null)
            {
                _session = AppletMain._session;
                WebJSU.logInvoke("获取AppletMain._session="+_session);
                WebJSU.JSFunc("agentlogin","RetrieveSessionOK", "成功取回Session!", _session.getState().strValue());
                return _session;
            }
             
            // Asks the application for a session it already holds for this login id; null here
            // means a real login is needed.
            _session = AppletMain._application.getSession(_loginId);

            if ( _session != null )// 获取当前Session,连接断开后再次连接时可以不传密码等参数
            {
                WebJSU.logInvoke("获取AppletMain._application._session="+_session+",_loginId="+_loginId);
                WebJSU.JSFunc("agentlogin","RetrieveSessionOK", "成功取回Session!", _session.getState().strValue());
                return _session;
            }
            else
            {
                // Set the StationId for the Session login
                final LoginOptions _loginOptions = new LoginOptionsImpl();
                // The station id is the only login option passed.
                _loginOptions.addOption( LoginOption.Name.STATION_ID, _stationId );

                // A non-null new password selects the login overload that also changes the
                // password.
                if ( _newPassword == null )
                {
                    _session = AppletMain._application.login( _loginId, _password, _loginOptions );
                }
                else
                {
                    _session = AppletMain._application.login( _loginId, _password, _newPassword, _loginOptions );
                }

                // OK is reported without the session state that the reuse paths send as a fourth
                // argument.
                WebJSU.JSFunc("agentlogin","OK", "登录成功!");

            }

        }
        catch ( final ConnectionException e )
        {
            e.printStackTrace();
            WebJSU.JSFunc("agentlogin","FAILED",  "登录失败,连接IC服务器失败!", "ConnectionException" );

        }
        catch ( final AuthenticationException e )
        {
           
             e.printStackTrace();

            // The SDK message is compared exactly, case included, to pick the Chinese text for the
            // page; the raw message goes along as the fourth argument, and unmatched text falls to
            // handleAuthenticationException.
            final String errMessage = e.getMessage().toString();
             if ( errMessage.equals( "Account Expired contact system administrator" ) )
             {
                 WebJSU.JSFunc("agentlogin","FAILED", "登录失败,账号已失效!", errMessage );
             }
             else if ( errMessage.equals( "Login Failed" ) )
             {
                 WebJSU.JSFunc("agentlogin","FAILED", "登录失败!", errMessage );
             }
             else if ( errMessage.equals( "New Password doesn't follow password rules" ) )
             {
                 WebJSU.JSFunc("agentlogin","FAILED", "登录失败,新密码格式不正确!", errMessage );
             }
             else if ( errMessage.equals( "Account locked, password change rejected" ) )
             {
                 WebJSU.JSFunc("agentlogin","FAILED", "登录失败,账号已锁定,拒绝修改密码!", errMessage );
             }
             else if ( errMessage.equals( "Incorrect password provided, password change rejected" ) )
             {
                 WebJSU.JSFunc("agentlogin","FAILED", "登录失败,旧密码错误,拒绝修改密码!", errMessage );
             }
             else if ( errMessage.equals( "Old password reused, password change rejected" ) )
             {
                 WebJSU.JSFunc("agentlogin","FAILED", "登录失败,重复使用旧密码,拒绝修改密码!", errMessage );
             }
             else if ( errMessage.equals( "New Password is same as old password" ) )
             {
            	 WebJSU.JSFunc("agentlogin","FAILED", "登录失败,新旧密码相同,拒绝修改密码!", errMessage );
             }
             else if ( errMessage.equals( "Redundant Login" ) )
             {
                 WebJSU.JSFunc("agentlogin","FAILED", "登录失败,重复的登录!", errMessage );
             }
             else
             {
               handleAuthenticationException(e);
             }
         }
        catch (Exception e)
        {
        	e.printStackTrace();
            // Some exceptions carry no message, so toString supplies the text sent to the page.
            final String errMessage = e.getMessage() != null ? e.getMessage() : e.toString(); 
            WebJSU.JSFunc("agentlogin","FAILED",  "登录失败,可能是网络或其他原因!", errMessage );
        }

        // Reached after a new login or any caught exception; in the exception case the field keeps
        // whatever value it had when the failure occurred.
        return _session;
    }

    /**
     * Reports an AuthenticationException as a login failure
     * 
     * @param e the exception
     */
    private void handleAuthenticationException( final AuthenticationException e )
    {
        // Records the SDK's error cause before reporting with a generic message.
        _loginFailedCause = e.getErrorCause();

        final String errMessage = e.getMessage().toString();
        WebJSU.JSFunc("agentlogin","FAILED", "登录失败,请检查账号和SDK是否正确!", errMessage );
    }

    /**
     * Returns the session from the most recent login call on this instance, or null before any.
     */
    public Session getUserSession()
    {
        return _session;
    }

}
