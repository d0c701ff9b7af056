/*
 * Logger contract: a level check and a message method for each of trace, debug, info, warn and
 * error, plus error with a throwable.
 */
package com.jaltatia.util.logging;

/**
 * The SDK's logger.
 */
public interface Log
{
    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void trace(Object message);

    void debug(Object message);

    void info(Object message);

    void warn(Object message);

    void error(Object message);

    void error(Object message, Throwable t);
}
