package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.ic.client.sdk.core.LoginClient;
import com.jaltatia.ic.sdk.LoginOption;
import com.jaltatia.util.io.HttpResponseException;
import com.jaltatia.util.io.ObjectIO;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the LoginClient interface.
 * 
 */
public class LoginClientImpl implements LoginClient {
    public static final String HTTP_HEADER_CONNECTION = "Connection";
    public static final String CONNECTION_CLOSE = "close";
    
    /**
     * Appended with no separator, so the context URI must end with "/", e.g. a base path "app/"
     * gives "app/sdk_security_check".
     */
    private static final String LOGIN_SERVLET = "sdk_security_check";
    private static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    
    private static final String PARAM_USERNAME = "j_username";
    private static final String PARAM_PASSWORD = "j_password";
    private static final String PARAM_STATIONID = "j_stationid";
    private static final String PARAM_OLDPASSWORD = "j_oldpassword";
    private static final String PARAM_PASSTHROUGH = "Passthrough";

    /**
     * Matched as a substring anywhere in the cookie text, so a cookie named e.g. "JSESSIONID" also
     * matches.
     */
    private static final String SESSION_COOKIE_PATTERN = "SESSIONID";
    
    private final Log _logger = LogFactory.getLog(getClass().getName());
    protected Log getLogger() {
        return _logger;
    }
    
    private final WebSessionContext _webContext;

    /**
     * Constructs an instance of LoginClientImpl.
     * 
     * @param webContext A Web Context (never null)
     */
    public LoginClientImpl(WebSessionContext webContext) {
        if (webContext == null)
            throw new NullPointerException("Web Context");
            
        _webContext = webContext;
    }    
    
    /**
     * Log the user (credential defined in the Web Context associated with
     * this client) into the Contact Center application using the given
     * password and login options.
     * 
     *  @param password (new password once the password was expired)
     *  @param options 
     *  @throws IOException if a transport level error occurred
     */
    @Override
    public Map login(String password, Map options) throws IOException {
        // A null old password leaves j_oldpassword out of the query entirely.
        return login(null, password, options);
    }
    
    /**
     * Log the user (credential defined in the Web Context associated with
     * this client) into the Contact Center application using the given
     * password and login options.
     * 
     *  @param oldPassword (the old password when the password was expired)
     *  @param newPassword (new password once the password was expired)
     *  @param options 
     *  @throws IOException if a transport level error occurred
     */
    @Override
    public Map login(String oldPassword, String newPassword, Map options) throws IOException {
        // Compose the login URL
        URL loginUrl = new URL(_webContext.getURI().toString() + LOGIN_SERVLET);
        
        // Open the connection
        HttpURLConnectionWrapper urlConnection = 
            new HttpURLConnectionWrapper((HttpURLConnection)loginUrl.openConnection());
        
        // Disable the connection reuse
        urlConnection.setRequestProperty(HTTP_HEADER_CONNECTION, CONNECTION_CLOSE);

        // The credentials travel in the request body, not in the URL
        urlConnection.setRequestMethod(BulkUtilImpl.HTTP_METHOD_POST);
        urlConnection.setRequestProperty(BulkUtilImpl.HTTP_HEADER_CONTENT_TYPE, CONTENT_TYPE_FORM);
        // Must be set before getOutputStream, which HttpURLConnection otherwise refuses with an
        // exception.
        urlConnection.setDoOutput(true);

        // Establish the connection to the server and send the login query
        urlConnection.connect();
        // The body has to be written before validateResponse, because reading the status commits
        // the request and no body can be sent after that.
        OutputStream loginRequestStream = urlConnection.getOutputStream();
        // The query values are already URL-encoded, so the UTF-8 bytes are plain ASCII.
        loginRequestStream.write(composeLoginQuery(oldPassword, newPassword, options).getBytes("UTF-8"));
        loginRequestStream.close();
        
        // Validate the response
        validateResponse(urlConnection);

        // Get the session cookie and save it
        String sessionCookie = retrieveSessionCookie(urlConnection);
        // Only the presence of the cookie is logged, never its value.
        if (getLogger().isTraceEnabled())
           getLogger().trace("Session Cookie received: " + (sessionCookie != null));
            
        // When no session cookie comes back, any cookie already held in the context is kept, not
        // cleared.
        if (sessionCookie != null)
            _webContext.setSessionCookie(sessionCookie);        
        
        // Retrieve the response as a map and return the same
        InputStream loginResponseStream = urlConnection.getInputStream();
        // Read only after the status proved to be 2xx. The cast expects the server to send a Map;
        // any other object raises ClassCastException.
        Map responseMap = (Map)ObjectIO.read(loginResponseStream);
        loginResponseStream.close();
        
        // Pairs with the "Connection: close" header, so nothing is left open for reuse.
        urlConnection.disconnect();        
        
        // Return the map
        return responseMap;
    }
    
    @Override
    public void logout() {
    }
    
    /**
     * Method to compose the login Servlet query based upon 
     * the given credential options
     * 
     * @param oldPassword (the old password when password was expired)
     * @param password (new password when password is expired)
     * @param options
     * @return Login Servlet query, its values URL-encoded
     * @throws UnsupportedEncodingException 
     */
    private String composeLoginQuery(String oldPassword, 
                                String password, 
                                Map options) throws UnsupportedEncodingException {
        StringBuffer loginRequest = new StringBuffer();
        // Passthrough=true always leads the query. The user name and password follow, with
        // j_oldpassword only when an old password is given.
        loginRequest.append(PARAM_PASSTHROUGH).append("=").append("true");
        loginRequest.append("&").append(PARAM_USERNAME).append("=").append(encode(_webContext.getLoginId()));
        if (oldPassword != null) 
          loginRequest.append("&").append(PARAM_OLDPASSWORD).append("=").append(encode(oldPassword));

        loginRequest.append("&").append(PARAM_PASSWORD).append("=").append(encode(password));

        // Iterate through the login options and add it as a parameter to the query
        if (options != null) {
            // Keys must be LoginOption.Name and values String, or the casts fail. Each name is
            // lowercased and prefixed, e.g. a strValue of "Foo" with value "a b" gives
            // "&j_foo=a+b". Names are not encoded.
            for(Iterator i = options.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry)i.next();
                LoginOption.Name name = (LoginOption.Name)entry.getKey();
                String value = (String)entry.getValue();
                loginRequest.append("&j_").append(name.strValue().toLowerCase()).append("=").append(encode(value));
            }
        }
        
        return loginRequest.toString();
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // String.valueOf turns a null value into the four characters "null" before encoding, so
        // null never reaches URLEncoder.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
    
    /**
     * Method to retrieve the Session Cookie from the HTTP Response
     * 
     * @param urlConnection The HTTP Connection from which the Session Cookie is to be retrieved
     * @return The session cookie; returns NULL if a session cookie is not found
     */
    private String retrieveSessionCookie(HttpURLConnectionWrapper urlConnection) {
        // Get the headers received in the response
        Map responseHeaders = urlConnection.getHeaderFields();
        if (getLogger().isTraceEnabled())
            getLogger().trace("Responded with headers: " + responseHeaders);
       
        // Retrieve the Session Cookie from the headers
        List cookies = (List)responseHeaders.get(WebSessionContext.HTTP_HEADER_SET_COOKIE);
        // With no Set-Cookie header at all, the method falls through and returns null.
        if (cookies != null) {
            // Iterate through the "Set-Cookie" headers
            for(Iterator i = cookies.iterator(); i.hasNext();) {
                String cookie = (String)i.next();
                // The cookie is split on ";" and the first token containing the pattern is
                // returned. For example, "JSESSIONID=abc; Path=/" yields "JSESSIONID=abc", with
                // later attributes dropped.
                if ((cookie == null) || (cookie.indexOf(SESSION_COOKIE_PATTERN) < 0))
                    continue;
                    
                // From the cookies sent in the header, retrieve the session cookie
                String[] cookieTokens = cookie.split(";");
                // If the session cookie is present, return the name-value pair
                for (int j = 0; j < cookieTokens.length; j++) {
                    if ((cookieTokens[j] != null) && 
                        (cookieTokens[j].indexOf(SESSION_COOKIE_PATTERN) >= 0)) {
                            // The first matching header wins, and tokens after the first keep
                            // their leading space.
                            return cookieTokens[j];
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
     * Method to validate the HTTP Response and throw up exceptions in case of any error.
     * Note that the response should have been already retrieve from the server and available
     * at this stage.
     * 
     * @param urlConnection The HTTP Connection whose response needs to be validated
     * @throws IOException  Exception thrown in case there was any unexpected error 
     * response code received during this operation
     */
    private void validateResponse(HttpURLConnectionWrapper urlConnection) 
        throws IOException {
            
        // Get the status connection response code & message
        urlConnection.getHeaderField(0);
        // Sends the request if it was not already sent and may throw IOException. A response that
        // is not valid HTTP gives -1, which the range check below treats as an error.
        int responseCode = urlConnection.getResponseCode();
        String responseMessage = urlConnection.getResponseMessage();
        
        // Check the response code received back.  Anything outside 2xx is an error
        if (responseCode < 200 || 
            responseCode > 299) {
            // Retrieve the error string sent back from the server
            StringBuffer responseBody = new StringBuffer();
            // This is null when the server sent no error body, and the exception then carries an
            // empty body.
            InputStream errorStream = urlConnection.getErrorStream();
            
            if (errorStream != null) {
                BufferedReader bodyReader =
                    new BufferedReader(new InputStreamReader(errorStream, Charset.forName("UTF-8")));
                // Read the body and build a string
                String line = null;
                // Lines are joined with "\n" and no trailing newline. Any line terminator in the
                // body is normalised this way.
                while((line = bodyReader.readLine()) != null) {
                    if (responseBody.length() > 0)
                        responseBody.append('\n');
                    responseBody.append(line);
                }
            }
        
            // Raise an exception                
            throw new HttpResponseException(responseCode, responseMessage, responseBody);
        }
    }
    
}
