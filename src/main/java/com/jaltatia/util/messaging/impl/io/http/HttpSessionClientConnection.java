package com.jaltatia.util.messaging.impl.io.http;

import com.jaltatia.util.io.HttpResponseException;
import com.jaltatia.util.io.ObjectIO;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;
import com.jaltatia.util.manage.ManagedStartupException;
import com.jaltatia.util.messaging.Message;
import com.jaltatia.util.messaging.MessageListener;
import com.jaltatia.util.messaging.impl.MessageImpl;
import com.jaltatia.util.messaging.impl.RemoteDestination;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * A client's messaging session with an HTTP server. The client posts its messages to the
 * session's outbound URI and long-polls the inbound URI for the server's; both carry a
 * serialized list of {name, body} maps. The first message posted is the startup context,
 * the last the shutdown context. The connection's state reaches the listener as messages
 * named after {@link RemoteDestination.State}: CONNECTED once started and again after a loss,
 * LOST when the server can't be reached, DISCONNECTED when the server no longer knows the
 * session, and SHUTDOWN, with its mode, when the server ends it.
 * The subclasses make the HTTP exchanges.
 */
public abstract class HttpSessionClientConnection implements RemoteDestination
{
    public static final String STARTUP = "session.startup";
    public static final String SHUTDOWN = "session.shutdown";

    /** Milliseconds before a lost connection is polled again */
    private static final long RETRY_DELAY = 2000;

    /** Milliseconds that startup and shutdown wait for the server */
    private static final long WAIT = 30000;

    private final Log _logger = LogFactory.getLog(getClass().getName());

    private final String _name;

    private final ClientSessionContext _context;

    private final Map<String, HttpSessionClientConnection> _sessions;

    private final MessageQueue _inbound;

    private final MessageQueue _outbound;

    private final ScheduledExecutorService _scheduler;

    private volatile MessageListener _listener;

    private Object _startupContext;

    private Object _shutdownContext;

    private volatile boolean _running = false;

    private boolean _lost = false;

    protected HttpSessionClientConnection(String name, ClientSessionContext context,
                                          Map<String, HttpSessionClientConnection> sessions,
                                          MessageQueue inbound, MessageQueue outbound,
                                          ScheduledExecutorService scheduler)
    {
        _name = name;
        _context = context;
        _sessions = sessions;
        _inbound = inbound;
        _outbound = outbound;
        _scheduler = scheduler;
        // Delivers in batch order. The listener must be set before startup, since startup queues
        // CONNECTED at once.
        _inbound.setConsumer(new MessageQueue.Consumer()
        {
            public void consume(List<Message> batch)
            {
                for (Message message : batch)
                {
                    _listener.onMessage(message);
                }
            }
        });
        _outbound.setConsumer(new MessageQueue.Consumer()
        {
            public void consume(List<Message> batch)
            {
                try
                {
                    // A batch that fails or takes longer than WAIT is logged and dropped, not sent
                    // again.
                    exchange(_context.getOutboundUri(), encode(batch)).get(WAIT, TimeUnit.MILLISECONDS);
                }
                catch (Exception e)
                {
                    _logger.error("Messages not sent to " + _context.getOutboundUri(), e);
                }
            }
        });
    }

    /**
     * Makes one HTTP exchange: a GET without a body, else a POST.
     *
     * @return the body of the response; an HttpResponseException when its status is not 200
     */
    protected abstract CompletableFuture<byte[]> exchange(URI uri, byte[] body);

    /**
     * Releases what the exchanges use, once the session has ended.
     */
    protected abstract void close();

    public String getName()
    {
        return _name;
    }

    public void setMessageListener(MessageListener listener)
    {
        _listener = listener;
    }

    public void setStartupContext(Object context)
    {
        _startupContext = context;
    }

    public void setShutdownContext(Object context)
    {
        _shutdownContext = context;
    }

    public void send(Message message)
    {
        _outbound.add(message);
    }

    public void startup() throws ManagedStartupException
    {
        // Unlike the shutdown message, the startup context travels inside a map under "context".
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("context", _startupContext);
        try
        {
            // Posted directly rather than through the outbound queue, so it precedes anything
            // queued and its failure reaches the caller.
            exchange(_context.getOutboundUri(), encode(Collections.singletonList(message(STARTUP, body))))
                .get(WAIT, TimeUnit.MILLISECONDS);
        }
        catch (Exception e)
        {
            // Unwraps ExecutionException so the caller sees the exchange's own failure.
            throw new ManagedStartupException(e instanceof ExecutionException ? e.getCause() : e);
        }
        // Must be set before poll(), which does nothing while not running.
        _running = true;
        _sessions.put(_context.getSessionId(), this);
        // Queued before the first poll, so CONNECTED is always the listener's first state.
        deliver(State.CONNECTED);
        poll();
    }

    public void shutdown()
    {
        if (!_running)
        {
            // the session has ended already, or never started: only the exchanges' resources are left
            close();
            return;
        }
        // Ending first stops polling and drops any poll results that come in from now on.
        end();
        send(message(SHUTDOWN, _shutdownContext));
        try
        {
            // Waits up to WAIT for the shutdown message and anything queued before it. The
            // interrupt flag is restored so the caller still sees it.
            _outbound.awaitEmpty(WAIT);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        close();
    }

    private void end()
    {
        _running = false;
        _sessions.remove(_context.getSessionId());
    }

    private void poll()
    {
        if (_running)
        {
            // Only one poll is ever outstanding: the next is made from the result of this one.
            exchange(_context.getInboundUri(), null).whenComplete(new BiConsumer<byte[], Throwable>()
            {
                public void accept(byte[] response, Throwable error)
                {
                    polled(response, error);
                }
            });
        }
    }

    private void polled(byte[] response, Throwable error)
    {
        if (!_running)
        {
            return;
        }
        // A body that can't be decoded counts as a lost connection, not as a session the server
        // has dropped.
        List<Message> messages = null;
        if (error == null)
        {
            try
            {
                messages = decode(response, _name);
            }
            catch (IOException e)
            {
                error = e;
            }
        }
        if (error != null)
        {
            // A non-200 status ends the session for good; no further poll is made.
            if (error instanceof HttpResponseException)
            {
                // the server no longer knows the session
                end();
                deliver(State.DISCONNECTED);
                return;
            }
            // LOST is reported once per loss however many retries fail, and CONNECTED again on the
            // first poll that succeeds.
            if (!_lost)
            {
                _lost = true;
                deliver(State.LOST);
            }
            _scheduler.schedule(new Runnable()
            {
                public void run()
                {
                    poll();
                }
            }, RETRY_DELAY, TimeUnit.MILLISECONDS);
            return;
        }
        if (_lost)
        {
            _lost = false;
            deliver(State.CONNECTED);
        }
        for (Message message : messages)
        {
            _inbound.add(message);
            // Messages after SHUTDOWN in the same batch are dropped, and polling stops.
            if (message.getName().equals(State.SHUTDOWN.toString()))
            {
                end();
                return;
            }
        }
        poll();
    }

    private void deliver(State state)
    {
        // State messages carry an empty map as body.
        _inbound.add(message(state.toString(), new HashMap<String, Object>()));
    }

    private Message message(String name, Object body)
    {
        return new MessageImpl(Message.Type.GENERIC, name, _name, name, body);
    }

    /**
     * @return the messages' names and bodies in the form they travel in
     */
    public static byte[] encode(List<Message> messages) throws IOException
    {
        // An empty list still encodes, as an empty list. Bodies must pass ObjectIO's package check
        // or the other side can't read them.
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Message message : messages)
        {
            Map<String, Object> entry = new HashMap<String, Object>();
            entry.put("name", message.getName());
            entry.put("body", message.getBody());
            list.add(entry);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectIO.write(out, list);
        return out.toByteArray();
    }

    /**
     * @return the messages that encode gave, addressed to the destination
     */
    public static List<Message> decode(byte[] bytes, String destination) throws IOException
    {
        List<Message> messages = new ArrayList<Message>();
        // The payload must be a list of maps as encode builds them; each message is addressed to
        // the given destination, not to its sender.
        for (Object o : (List<?>) ObjectIO.read(new ByteArrayInputStream(bytes)))
        {
            Map<?, ?> entry = (Map<?, ?>) o;
            String name = (String) entry.get("name");
            messages.add(new MessageImpl(Message.Type.GENERIC, name, destination, name, entry.get("body")));
        }
        return messages;
    }
}
