package com.jaltatia.util.logging;

/**
 * Holds the logger of a named component.
 */
public class LogHelper
{
    private final Log _logger;

    public LogHelper(String name)
    {
        _logger = LogFactory.getLog(name);
    }

    public Log getLogger()
    {
        return _logger;
    }
}
