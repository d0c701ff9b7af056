package com.jaltatia.util.messaging.impl.io.http;

import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;
import com.jaltatia.util.messaging.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The messages of one session, handed in order to a consumer on a pool:
 * one batch at a time, so that the consumer never runs twice at once.
 */
public class MessageQueue
{
    /**
     * Takes the messages of the queue.
     */
    public interface Consumer
    {
        void consume(List<Message> batch);
    }

    private final Log _logger = LogFactory.getLog(getClass().getName());

    private final Executor _pool;

    private final List<Message> _pending = new ArrayList<Message>();

    private Consumer _consumer;

    private boolean _busy = false;

    public MessageQueue(Executor pool)
    {
        _pool = pool;
    }

    public synchronized void setConsumer(Consumer consumer)
    {
        _consumer = consumer;
    }

    public synchronized void add(Message message)
    {
        _pending.add(message);
        if (!_busy)
        {
            _busy = true;
            _pool.execute(new Runnable()
            {
                public void run()
                {
                    drain();
                }
            });
        }
    }

    /**
     * Waits until every message added so far has been consumed.
     */
    public synchronized void awaitEmpty(long millis) throws InterruptedException
    {
        long end = System.currentTimeMillis() + millis;
        while (_busy && System.currentTimeMillis() < end)
        {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
    }

    private void drain()
    {
        while (true)
        {
            List<Message> batch;
            Consumer consumer;
            synchronized (this)
            {
                if (_pending.isEmpty())
                {
                    _busy = false;
                    notifyAll();
                    return;
                }
                batch = new ArrayList<Message>(_pending);
                _pending.clear();
                consumer = _consumer;
            }
            try
            {
                consumer.consume(batch);
            }
            catch (RuntimeException e)
            {
                _logger.error("Message not consumed", e);
            }
        }
    }
}
