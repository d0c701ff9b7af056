/*
 * Makes the base connection's HTTP exchanges without blocking. exchange hands the work to the
 * selector loop's thread, where an Exchange opens a channel and registers itself as the key's
 * attachment. It is then run at each readiness: to finish connecting, to write the whole request,
 * then to read until the server closes. The collected bytes are split at the end of the head, and
 * the status decides whether the future gets the body or an HttpResponseException.
 */
package com.jaltatia.util.messaging.impl.io.http;

import com.jaltatia.util.io.HttpResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A session connection whose HTTP exchanges run on non-blocking channels of a selector:
 * HTTP/1.1 with "Connection: close", the response being all that the server sends
 * before it closes.
 */
public class HttpSessionClientNIOConnection extends HttpSessionClientConnection
{
    private static final Charset ASCII = Charset.forName("US-ASCII");

    private final HttpSessionClientResourceFactory.SelectorLoop _selector;

    /**
     * When false, close() also closes the selector loop, since no other connection uses it.
     */
    private final boolean _sharedSelector;

    /**
     * @param sharedSelector whether other connections use the selector too; if not, it is closed with this one
     */
    public HttpSessionClientNIOConnection(String name, ClientSessionContext context,
                                          Map<String, HttpSessionClientConnection> sessions,
                                          MessageQueue inbound, MessageQueue outbound,
                                          ScheduledExecutorService scheduler,
                                          HttpSessionClientResourceFactory.SelectorLoop selector,
                                          boolean sharedSelector)
    {
        super(name, context, sessions, inbound, outbound, scheduler);
        _selector = selector;
        _sharedSelector = sharedSelector;
    }

    protected CompletableFuture<byte[]> exchange(final URI uri, final byte[] body)
    {
        // Completed later on the selector's thread, either by the Exchange or by a failure to set
        // it up, so the caller never blocks here.
        final CompletableFuture<byte[]> result = new CompletableFuture<byte[]>();
        _selector.execute(new Runnable()
        {
            public void run()
            {
                try
                {
                    new Exchange(uri, body, result);
                }
                catch (IOException e)
                {
                    // Setup failures, such as a refused connect or a failed registration, end the
                    // exchange at once.
                    result.completeExceptionally(e);
                }
            }
        });
        return result;
    }

    protected void close()
    {
        if (!_sharedSelector)
        {
            _selector.close();
        }
    }

    /**
     * One request and its response; run on the selector's thread each time its channel is ready.
     */
    private class Exchange implements Runnable
    {
        private final SocketChannel _channel = SocketChannel.open();

        private final ByteBuffer _request;

        /**
         * Reused for every read: it is cleared before each one, and its bytes are copied into
         * _response.
         */
        private final ByteBuffer _buffer = ByteBuffer.allocate(8192);

        private final ByteArrayOutputStream _response = new ByteArrayOutputStream();

        private final CompletableFuture<byte[]> _result;

        private final SelectionKey _key;

        Exchange(URI uri, byte[] body, CompletableFuture<byte[]> result) throws IOException
        {
            int port = uri.getPort() < 0 ? 80 : uri.getPort();
            String head = (body == null ? "GET " : "POST ") + uri.getRawPath()
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()) + " HTTP/1.1\r\n"
                + "Host: " + uri.getHost() + ":" + port + "\r\n"
                + "Connection: close\r\n"
                + (body == null ? "" : "Content-Type: application/octet-stream\r\nContent-Length: " + body.length + "\r\n")
                + "\r\n";
            byte[] headBytes = head.getBytes(ASCII);
            // Head and body are joined into one buffer, so a single ByteBuffer can be written
            // across as many partial writes as the channel needs.
            byte[] request = Arrays.copyOf(headBytes, headBytes.length + (body == null ? 0 : body.length));
            if (body != null)
            {
                System.arraycopy(body, 0, request, headBytes.length, body.length);
            }
            _request = ByteBuffer.wrap(request);
            _result = result;
            try
            {
                _channel.configureBlocking(false);
                boolean connected = _channel.connect(new InetSocketAddress(uri.getHost(), port));
                // connect returns true only when the connection completes at once; then the key
                // waits directly for writing, otherwise for the connection to finish.
                _key = _channel.register(_selector.getSelector(), connected ? SelectionKey.OP_WRITE : SelectionKey.OP_CONNECT, this);
            }
            catch (IOException e)
            {
                // Closed here because the Exchange never becomes reachable when its constructor
                // throws.
                _channel.close();
                throw e;
            }
        }

        public void run()
        {
            try
            {
                if (_key.isConnectable())
                {
                    _channel.finishConnect();
                    _key.interestOps(SelectionKey.OP_WRITE);
                }
                else if (_key.isWritable())
                {
                    _channel.write(_request);
                    // A write may take only part of the request, so interest stays on writing
                    // until nothing remains.
                    if (!_request.hasRemaining())
                    {
                        _key.interestOps(SelectionKey.OP_READ);
                    }
                }
                else if (_key.isReadable())
                {
                    _buffer.clear();
                    int n = _channel.read(_buffer);
                    // -1 means the server closed its side. With Connection: close that marks the
                    // end of the response, so only now is the response parsed.
                    if (n < 0)
                    {
                        _channel.close();
                        _result.complete(body(_response.toByteArray()));
                    }
                    else
                    {
                        _response.write(_buffer.array(), 0, n);
                    }
                }
            }
            catch (IOException | RuntimeException e)
            {
                // a malformed response fails this exchange only, not the selector's thread
                try
                {
                    _channel.close();
                }
                catch (IOException ignored)
                {
                    // the exchange has failed already
                }
                _result.completeExceptionally(e);
            }
        }

        private byte[] body(byte[] response) throws IOException
        {
            // US-ASCII gives one char per byte, so the indexes found in text are also byte offsets
            // in response.
            String text = new String(response, ASCII);
            int end = text.indexOf("\r\n\r\n");
            if (end < 0)
            {
                throw new IOException("Incomplete HTTP response");
            }
            String status = text.substring(0, text.indexOf("\r\n"));
            // For "HTTP/1.1 404 Not Found" the parts are HTTP/1.1, 404 and "Not Found"; the limit
            // of 3 keeps the spaces inside the reason phrase.
            String[] parts = status.split(" ", 3);
            int code = Integer.parseInt(parts[1]);
            if (code != 200)
            {
                // The base class reads this exception type as the server no longer knowing the
                // session.
                throw new HttpResponseException(code, parts.length > 2 ? parts[2] : "", null);
            }
            // end + 4 skips the blank line, so the body is everything the server sent after the
            // head.
            return Arrays.copyOfRange(response, end + 4, response.length);
        }
    }
}
