/*
 * Runs a session connection's HTTP exchanges as blocking HttpURLConnection requests, each on a
 * pooled daemon thread that takes the session's name and the given thread group. exchange()
 * returns a future at once, and a worker completes it with the whole response body or with the
 * IOException raised. A null body sends a bodyless request and any other body is POSTed. close()
 * lets running exchanges finish but makes the pool refuse new ones.
 */
package com.jaltatia.util.messaging.impl.io.http;

import com.jaltatia.util.io.HttpResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * A session connection whose HTTP exchanges are blocking HttpURLConnection calls,
 * each on a thread of the given group.
 */
public class HttpSessionClientURLConnection extends HttpSessionClientConnection
{
    /** Milliseconds a response may take: longer than the server holds a poll */
    private static final int READ_TIMEOUT = 60000;

    private final ExecutorService _threads;

    public HttpSessionClientURLConnection(final String name, ClientSessionContext context,
                                          Map<String, HttpSessionClientConnection> sessions,
                                          MessageQueue inbound, MessageQueue outbound,
                                          ScheduledExecutorService scheduler, final ThreadGroup threadGroup)
    {
        super(name, context, sessions, inbound, outbound, scheduler);
        // A cached pool reuses idle threads and starts new ones on demand, so a long-held request
        // never delays another exchange.
        _threads = Executors.newCachedThreadPool(new ThreadFactory()
        {
            public Thread newThread(Runnable r)
            {
                Thread t = new Thread(threadGroup, r, name);
                // As daemons these threads do not keep the JVM alive.
                t.setDaemon(true);
                return t;
            }
        });
    }

    protected CompletableFuture<byte[]> exchange(final URI uri, final byte[] body)
    {
        final CompletableFuture<byte[]> result = new CompletableFuture<byte[]>();
        _threads.execute(new Runnable()
        {
            public void run()
            {
                try
                {
                    result.complete(request(uri, body));
                }
                catch (IOException e)
                {
                    result.completeExceptionally(e);
                }
            }
        });
        return result;
    }

    protected void close()
    {
        _threads.shutdown();
    }

    private byte[] request(URI uri, byte[] body) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        // A read blocked past this throws SocketTimeoutException, an IOException, which fails the
        // future.
        connection.setReadTimeout(READ_TIMEOUT);
        if (body != null)
        {
            // Both settings must come before getOutputStream(), which connects.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        // This sends the request if it is not yet sent and reads the status line.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK)
        {
            throw new HttpResponseException(code, connection.getResponseMessage(), null);
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read() gives at most 8192 bytes per pass and -1 at end of stream, so a 20000-byte body
        // takes at least three passes.
        for (int n; (n = in.read(buffer)) >= 0;)
        {
            response.write(buffer, 0, n);
        }
        in.close();
        return response.toByteArray();
    }
}
