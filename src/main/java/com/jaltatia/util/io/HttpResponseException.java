package com.jaltatia.util.io;

import java.io.IOException;

/**
 * Raised when an HTTP server answers with an error status.
 */
public class HttpResponseException extends IOException
{
    private static final long serialVersionUID = 1L;

    public HttpResponseException(int responseCode, String responseMessage, CharSequence responseBody)
    {
        super(responseCode + " " + responseMessage + (responseBody == null || responseBody.length() == 0 ? "" : ": " + responseBody));
    }
}
