/*
 * Hands out Log objects backed by log4j. getLog wraps the log4j Logger of the given name in a
 * small private adapter, and each adapter method passes straight through to that Logger. A new
 * adapter is made on every call, while log4j returns the same Logger for the same name.
 */
package com.jaltatia.util.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Hands out the SDK's loggers, written to log4j.
 */
public class LogFactory
{
    public static Log getLog(String name)
    {
        return new Log4jLog(Logger.getLogger(name));
    }

    private static class Log4jLog implements Log
    {
        private final Logger _logger;

        Log4jLog(Logger logger)
        {
            _logger = logger;
        }

        public boolean isTraceEnabled()
        {
            return _logger.isTraceEnabled();
        }

        public boolean isDebugEnabled()
        {
            return _logger.isDebugEnabled();
        }

        public boolean isInfoEnabled()
        {
            return _logger.isInfoEnabled();
        }

        public boolean isWarnEnabled()
        {
            // log4j's Logger has no isWarnEnabled or isErrorEnabled, so these checks go through
            // isEnabledFor with the level.
            return _logger.isEnabledFor(Level.WARN);
        }

        public boolean isErrorEnabled()
        {
            return _logger.isEnabledFor(Level.ERROR);
        }

        public void trace(Object message)
        {
            _logger.trace(message);
        }

        public void debug(Object message)
        {
            _logger.debug(message);
        }

        public void info(Object message)
        {
            _logger.info(message);
        }

        public void warn(Object message)
        {
            _logger.warn(message);
        }

        public void error(Object message)
        {
            _logger.error(message);
        }

        public void error(Object message, Throwable t)
        {
            _logger.error(message, t);
        }
    }
}
