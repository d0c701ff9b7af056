/*
 * Fixed set of session shutdown modes, each with an int code from 0 to 9 and a name that toString
 * also returns. BasicEnum does not override equals, so modes match only by identity: new
 * SessionMode(6, "DUPLICATE_LOGIN") is not equal to SHUTDOWN_DUPLICATE_LOGIN.
 */
package com.jaltatia.util.manage;

import com.jaltatia.util.BasicEnum;

/**
 * How a session was shut down: the "mode" a server sends when it ends a session.
 */
public class SessionMode extends BasicEnum
{
    /**
     * Protected, so only this class, its package and subclasses can create further modes.
     */
    protected SessionMode(int intValue, String strValue)
    {
        super(intValue, strValue);
    }

    public static final SessionMode SHUTDOWN_NORMAL = new SessionMode(0, "NORMAL");
    public static final SessionMode SHUTDOWN_CLIENT_DISCONNECT = new SessionMode(1, "CLIENT_DISCONNECT");
    public static final SessionMode SHUTDOWN_IDLE_SESSION_TIMEOUT = new SessionMode(2, "IDLE_SESSION_TIMEOUT");
    public static final SessionMode SHUTDOWN_TOOLKIT_INITIATED = new SessionMode(3, "TOOLKIT_INITIATED");
    public static final SessionMode SHUTDOWN_CONNECTION_RESET = new SessionMode(4, "CONNECTION_RESET");
    public static final SessionMode SHUTDOWN_FAILED_STARTUP = new SessionMode(5, "FAILED_STARTUP");
    public static final SessionMode SHUTDOWN_DUPLICATE_LOGIN = new SessionMode(6, "DUPLICATE_LOGIN");
    public static final SessionMode SHUTDOWN_ADU_UNRECOVERABLE = new SessionMode(7, "ADU_UNRECOVERABLE");
    public static final SessionMode SHUTDOWN_EDU_UNRECOVERABLE = new SessionMode(8, "EDU_UNRECOVERABLE");
    public static final SessionMode SHUTDOWN_APPLICATION = new SessionMode(9, "APPLICATION");
}
