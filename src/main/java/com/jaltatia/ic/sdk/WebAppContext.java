package com.jaltatia.ic.sdk;

import com.jaltatia.util.manage.Managed;
import com.jaltatia.util.manage.ManagedStartupException;
import com.jaltatia.util.messaging.impl.io.http.HttpSessionClientResourceFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Holds the base application URI, the optional proxy settings and the messaging pool sizes. It
 * also owns the lifecycle of the HttpSessionClientResourceFactory built from them.
 */
public class WebAppContext implements SDKAppContext, Managed
{

    //Configuration defaults & constraints
    public static final String HTTP_PROTOCOL = "http";
    public static final String HTTPS_PROTOCOL = "https";

    // Inputs
    private final URI _appUri;

    // Configurations
    private URI _proxyUri = null;
    /**
     * This is kept apart from _proxyUri. The public constructors set at most one of the two, and
     * the copy constructor copies both from its source.
     */
    private boolean _useSystemProxy = false;

    /**
     * Inbound, outbound and selector default to 1 and the scheduler to 0. The setters allow 0 only
     * for the scheduler and the selector.
     */
    private int _messagingInboundPoolSize = 1;
    private int _messagingOutboundPoolSize = 1;
    private int _messagingSchedulerPoolSize = 0;
    private int _messagingSelectorPoolSize = 1;
    /**
     * Stays null until startup() or the protected copy constructor supplies a factory. Pool sizes
     * set after that point no longer reach it.
     */
    private HttpSessionClientResourceFactory _messagingClientResourceFactory = null;

    /**
     * WebAppContext constructor
     * @param appUri base application Uri
     * @param proxyUri proxy server URI (null for no proxy)
     */
    public WebAppContext(URI appUri, URI proxyUri)
    {
        _appUri = validateUri(appUri);
        if (proxyUri != null)
        {
            _proxyUri = validateUri(proxyUri);
        }
    }

    /**
     * WebAppContext constructor
     * @param appUri base application Uri, will be parsed and validated
     */
    public WebAppContext(URI appUri)
    {
        _appUri = validateUri(appUri);
    }

    /**
     * WebAppContext constructor
     * @param appUri base application Uri, will be parsed and validated
     * @param useSystemProxy Instructs the WebService to use the System Proxy Properties
     * as its proxy.
     */
    public WebAppContext(URI appUri, boolean useSystemProxy)
    {
        _appUri = validateUri(appUri);
        _useSystemProxy = useSystemProxy;
    }

    /**
     * WebAppContext constructor
     * @param webContext Web App Context, used for constructing a cloned instance (without the live messaging client resource)
     */
    public WebAppContext(SDKAppContext webContext)
    {
        // A WebAppContext source is copied field by field, and its URI is taken without another
        // validateUri pass. The messaging factory is not copied, so this instance builds its own
        // in startup().
        if (webContext instanceof WebAppContext)
        {
            _appUri = webContext.getURI();
            _proxyUri = ((WebAppContext) webContext).getProxyURI();
            _useSystemProxy = ((WebAppContext) webContext).useSystemProxy();

            _messagingInboundPoolSize = ((WebAppContext) webContext).getMessagingInboundPoolSize();
            _messagingOutboundPoolSize = ((WebAppContext) webContext).getMessagingOutboundPoolSize();
            _messagingSchedulerPoolSize = ((WebAppContext) webContext).getMessagingSchedulerPoolSize();
            _messagingSelectorPoolSize = ((WebAppContext) webContext).getMessagingSelectorPoolSize();
        }
        else
        {
            // Any other SDKAppContext contributes only its URI, which is validated here. Proxy
            // settings and pool sizes keep their defaults.
            _appUri = validateUri(webContext.getURI());
        }
    }

    /**
     * WebAppContext constructor
     * @param webContext Web App Context, clone including the live messaging client resource factory
     * @param copyMessagingConfig Copy Messaging Configuration parameters from source instance
     */
    protected WebAppContext(WebAppContext webContext, boolean copyMessagingConfig) throws IOException
    {
        // The public copy runs first, so the pool sizes are already in place before a new factory
        // is built from them.
        this(webContext);

        if (copyMessagingConfig)
        {
            // Both contexts share the very same factory instance, so shutdown() on either one
            // shuts it down for both.
            _messagingClientResourceFactory = webContext.getMessagingClientResourceFactory();
        }
        else
        {
            // The new factory is built now, so a later startup() will not build another. An
            // IOException here escapes the constructor.
            _messagingClientResourceFactory = initMessagingClientResourceFactory();
        }
    }

    /**
      * Gets the base WebApp URI instance
     * @return Base application URI
     */
    public URI getURI()
    {
        return _appUri;
    }

    /**
      * Gets the base WebApp proxy URI configuration
     * @return Proxy URI
     */
    public URI getProxyURI()
    {
        return _proxyUri;
    }

    public boolean useSystemProxy()
    {
        return _useSystemProxy;
    }

    public int getMessagingInboundPoolSize()
    {
        return _messagingInboundPoolSize;
    }

    /**
     * @param messagingInboundPoolSize Size of the InboundPool associated with the WebService
     */
    public void setMessagingInboundPoolSize(int messagingInboundPoolSize)
    {
        // Inbound and outbound sizes must be at least 1.
        if (messagingInboundPoolSize <= 0)
        {
            throw new IllegalArgumentException("messagingInboundPoolSize");
        }
        _messagingInboundPoolSize = messagingInboundPoolSize;
    }

    public int getMessagingOutboundPoolSize()
    {
        return _messagingOutboundPoolSize;
    }

    /**
     * @param messagingOutboundPoolSize Size of the OutboundPool associated with the WebService
     */
    public void setMessagingOutboundPoolSize(int messagingOutboundPoolSize)
    {
        if (messagingOutboundPoolSize <= 0)
        {
            throw new IllegalArgumentException("messagingOutboundPoolSize");
        }
        _messagingOutboundPoolSize = messagingOutboundPoolSize;
    }

    public int getMessagingSchedulerPoolSize()
    {
        return _messagingSchedulerPoolSize;
    }

    /**
     * @param messagingSchedulerPoolSize Size of the Scheduler associated with the WebService
     */
    public void setMessagingSchedulerPoolSize(int messagingSchedulerPoolSize)
    {
        // Scheduler and selector sizes may be 0; only negative values are rejected.
        if (messagingSchedulerPoolSize < 0)
        {
            throw new IllegalArgumentException("messagingSchedulerPoolSize");
        }
        _messagingSchedulerPoolSize = messagingSchedulerPoolSize;
    }

    public int getMessagingSelectorPoolSize()
    {
        return _messagingSelectorPoolSize;
    }

    /**
     * @param messagingSelectorPoolSize Size of the SelectorPool associated with the WebService.
     */
    public void setMessagingSelectorPoolSize(int messagingSelectorPoolSize)
    {
        if (messagingSelectorPoolSize < 0)
        {
            throw new IllegalArgumentException("messagingSelectorPoolSize");
        }
        _messagingSelectorPoolSize = messagingSelectorPoolSize;
    }

    public HttpSessionClientResourceFactory getMessagingClientResourceFactory()
    {
        return _messagingClientResourceFactory;
    }

    protected HttpSessionClientResourceFactory initMessagingClientResourceFactory() throws IOException
    {
        // This reads the current pool sizes, so the setters must run before it is called to have
        // any effect.
        return new HttpSessionClientResourceFactory("MessagingResourceFactory",
                getMessagingInboundPoolSize(),
                getMessagingOutboundPoolSize(),
                getMessagingSchedulerPoolSize(),
                getMessagingSelectorPoolSize());

    }

    public void startup() throws ManagedStartupException
    {
        // The factory is built only once. Later startup() calls reuse it and just call its
        // startup() again.
        if (_messagingClientResourceFactory == null)
        {
            try
            {
                _messagingClientResourceFactory = initMessagingClientResourceFactory();
            }
            catch (IOException ioe)
            {
                // The IOException is wrapped so that startup() can report it as a
                // ManagedStartupException.
                throw new ManagedStartupException(ioe);
            }
        }
        _messagingClientResourceFactory.startup();
    }

    public void shutdown()
    {
        // This is a no-op when startup() never ran. The reference is kept afterwards, so a later
        // startup() restarts the same factory instead of building a new one.
        if (_messagingClientResourceFactory != null)
        {
            _messagingClientResourceFactory.shutdown();
        }
    }

    private URI validateUri(URI uri)
    {
        // The checks run in order: null, then a missing host, then the scheme. A relative URI such
        // as /app has no host and fails at the host check.
        if (uri == null)
        {
            throw new NullPointerException("URI is not specified");
        }
        else if (uri.getHost() == null)
        {
            throw new IllegalArgumentException("Host is not specified");
        }
        else if (!HTTP_PROTOCOL.equalsIgnoreCase(uri.getScheme()) && !HTTPS_PROTOCOL.equalsIgnoreCase(uri.getScheme()))
        {
            // The scheme is compared case-insensitively, so HTTPS passes. A null scheme fails both
            // equalsIgnoreCase tests and lands here.
            throw new IllegalArgumentException("Illegal protocol - " + uri.getScheme());
        }

        // Ensure a trailing '/' is included once
        String uriStr = uri.toString();

        try
        {
            return (uriStr.charAt(uriStr.length() - 1) == '/') ? uri : new URI(uriStr + '/');
        }
        catch (URISyntaxException use)
        {
            // Only the message of the URISyntaxException is kept, not the exception itself.
            throw new IllegalArgumentException(use.getMessage());
        }
    }

}
