/*
 * Owns the threads and selectors that HTTP session connections share. The constructor builds fixed
 * inbound and outbound pools, a scheduler and one SelectorLoop per requested selector, and all of
 * their threads are daemon threads named after the factory in one thread group. startup gives each
 * SelectorLoop its own thread. Connections live in a shared session map and get message queues
 * backed by the inbound or outbound pool. shutdown works in a fixed order: first the sessions,
 * then the selectors, then the pools.
 */
package com.jaltatia.util.messaging.impl.io.http;

import com.jaltatia.util.manage.Managed;

import java.io.IOException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The resources that the HTTP session connections of an application share: the pools that
 * deliver inbound messages and post outbound ones, a scheduler, the selectors of the NIO
 * connections, and the thread group all their threads run in.
 */
public class HttpSessionClientResourceFactory implements Managed
{
    private final String _name;

    private final ThreadGroup _threadGroup;

    private final ExecutorService _inboundPool;

    private final ExecutorService _outboundPool;

    private final ScheduledExecutorService _scheduler;

    private final List<SelectorLoop> _selectors = new ArrayList<SelectorLoop>();

    /**
     * Live concurrent map returned by getSessions. Callers add and remove connections, and
     * shutdown stops whichever ones are in it at that time.
     */
    private final Map<String, HttpSessionClientConnection> _sessions = new ConcurrentHashMap<String, HttpSessionClientConnection>();

    public HttpSessionClientResourceFactory(String name, int inboundPoolSize, int outboundPoolSize,
                                            int schedulerPoolSize, int selectorPoolSize) throws IOException
    {
        _name = name;
        _threadGroup = new ThreadGroup(name);
        // newFixedThreadPool rejects a size below 1 with IllegalArgumentException. Its threads are
        // created as tasks arrive.
        _inboundPool = Executors.newFixedThreadPool(inboundPoolSize, threads("inbound"));
        _outboundPool = Executors.newFixedThreadPool(outboundPoolSize, threads("outbound"));
        _scheduler = Executors.newScheduledThreadPool(schedulerPoolSize, threads("scheduler"));
        // Selector.open may throw IOException, which leaves this constructor. A selectorPoolSize
        // of 0 leaves the list empty, and getSelectorIterator then returns null.
        for (int i = 0; i < selectorPoolSize; i++)
        {
            _selectors.add(new SelectorLoop(Selector.open()));
        }
    }

    public void startup()
    {
        // Each loop gets its own thread, and the loop returns when its selector is closed.
        for (SelectorLoop selector : _selectors)
        {
            threads("selector").newThread(selector).start();
        }
    }

    public void shutdown()
    {
        // Sessions are shut down first, while the selectors and pools are still running.
        for (HttpSessionClientConnection session : _sessions.values())
        {
            session.shutdown();
        }
        for (SelectorLoop selector : _selectors)
        {
            // Closing a selector wakes a thread blocked in select, and that loop then exits.
            selector.close();
        }
        // shutdown stops the pool taking new tasks but lets tasks already submitted run; it does
        // not wait for them to finish.
        _inboundPool.shutdown();
        _outboundPool.shutdown();
        _scheduler.shutdown();
    }

    /**
     * @return the selectors, or null when the pool has none
     */
    public Iterator<SelectorLoop> getSelectorIterator()
    {
        // Returns a new iterator on each call, giving the selectors in creation order.
        return _selectors.isEmpty() ? null : _selectors.iterator();
    }

    public Map<String, HttpSessionClientConnection> getSessions()
    {
        return _sessions;
    }

    public MessageQueue createInboundQueue(String sessionId)
    {
        // Every inbound queue shares the one inbound pool with the inbound queues of all other
        // sessions.
        return new MessageQueue(_inboundPool);
    }

    public MessageQueue createOutboundQueue(String sessionId)
    {
        return new MessageQueue(_outboundPool);
    }

    public ScheduledExecutorService getScheduler()
    {
        return _scheduler;
    }

    public ThreadGroup getThreadGroup()
    {
        return _threadGroup;
    }

    private ThreadFactory threads(final String kind)
    {
        // Each call of threads gets its own counter, starting at 1. E.g. name "app" with kind
        // "inbound" gives "app-inbound-1", then "app-inbound-2".
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory()
        {
            public Thread newThread(Runnable r)
            {
                Thread t = new Thread(_threadGroup, r, _name + "-" + kind + "-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM running.
                t.setDaemon(true);
                return t;
            }
        };
    }

    /**
     * A selector and the thread that selects on it. Channels are registered, and their
     * keys handled, on that thread only: each key's attachment is the task it runs when ready.
     */
    public static class SelectorLoop implements Runnable
    {
        private final Selector _selector;

        /**
         * Lock-free queue, so any thread can add a task while the selector thread drains it.
         */
        private final ConcurrentLinkedQueue<Runnable> _tasks = new ConcurrentLinkedQueue<Runnable>();

        SelectorLoop(Selector selector)
        {
            _selector = selector;
        }

        public Selector getSelector()
        {
            return _selector;
        }

        /**
         * Runs a task on the selector's thread.
         */
        public void execute(Runnable task)
        {
            // wakeup makes a blocked select return, or the next select return at once, so the task
            // runs without waiting for I/O.
            _tasks.add(task);
            _selector.wakeup();
        }

        public void run()
        {
            while (_selector.isOpen())
            {
                try
                {
                    // Blocks until a key is ready, wakeup is called or the selector is closed.
                    _selector.select();
                    // Pending tasks run before keys are handled, so the registrations and interest
                    // changes that tasks make happen on this thread.
                    for (Runnable task; (task = _tasks.poll()) != null;)
                    {
                        task.run();
                    }
                    // A task may have closed the selector, and selectedKeys would then throw
                    // ClosedSelectorException.
                    if (!_selector.isOpen())
                    {
                        return;
                    }
                    for (Iterator<SelectionKey> i = _selector.selectedKeys().iterator(); i.hasNext();)
                    {
                        // Each key's attachment must be a Runnable, or the cast throws
                        // ClassCastException. That exception, like any other a task throws apart
                        // from those caught below, ends this loop's thread.
                        SelectionKey key = i.next();
                        // The selector never removes keys from the selected set by itself, so
                        // without this line a key would be handled again on the next pass.
                        i.remove();
                        ((Runnable) key.attachment()).run();
                    }
                }
                catch (IOException | ClosedSelectorException e)
                {
                    // An I/O error or a closed selector ends the loop and with it the thread.
                    return;
                }
            }
        }

        void close()
        {
            try
            {
                // Closing wakes any thread blocked in select on this selector. An IOException here
                // is ignored.
                _selector.close();
            }
            catch (IOException ignored)
            {
                // already closed
            }
        }
    }
}
