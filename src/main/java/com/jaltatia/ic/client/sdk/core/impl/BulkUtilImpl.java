/*
 * Transfers email attachments to and from the server over HTTP, using the session held by a
 * WebSessionContext. The two public getters build a map of request headers and pass it to a
 * private method. That method issues a GET to the attachment-download servlet, copies the body
 * into a memory buffer and returns it as a stream. The save method POSTs the file as a single-part
 * multipart/form-data body and returns the attachment id taken from a response header. Every
 * request carries the session cookie and asks for the connection to be closed, and
 * validateResponse turns any non-2xx status into an HttpResponseException before a body or header
 * is read.
 */
package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.ic.client.sdk.core.BulkUtil;
import com.jaltatia.util.RandomGUID;
import com.jaltatia.util.io.HttpResponseException;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BulkUtilImpl implements BulkUtil {
    public static final String CRLF = "\r\n";

    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_POST = "POST";

    public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
    public static final String MULTIPART_BOUNDARY = "boundary";
    public static final String MULTIPART_BOUNDARY_PREFIX = "--";
    public static final String CONTENT_TYPE_MULTIPART_FORMDATA = "multipart/form-data";
    public static final String CONTENT_TYPE_APPLICATION_OCTETSTREAM = "application/octet-stream";

    public static final String HTTP_HEADER_CONTENT_DISPOSITION = "Content-Disposition";
    public static final String CONTENT_DISPOSITION_FORM_DATA = "form-data";
    public static final String CONTENT_DISPOSITION_FILE = "file";
    public static final String DISPOSITION_NAME = "name";
    public static final String DISPOSITION_FILENAME = "filename";

    public static final String HTTP_HEADER_CONNECTION = "Connection";
    public static final String CONNECTION_CLOSE = "close";

    private static final String GET_EMAIL_ATTACHMENT_SERVLET = "get_attachment";
    private static final String SAVE_EMAIL_ATTACHMENT_SERVLET = "save_attachment";

    private static final String HEADER_EMAIL_EDUID = "EmailDocument-EduId";
    private static final String HEADER_EMAIL_TYPE = "EmailDocument-Type";
    private static final String HEADER_ATTACHMENT_ID = "Attachment-Id";
    private static final String HEADER_ATTACHMENT_OPERATION = "Attachment-Operation";
    private static final String HEADER_ATTACHMENT_FILENAME = "Attachment-FileName";
    private static final String HEADER_EMAIL_MESSAGE_ID = "EmailMessage-Id";

    private static final String ATTACHMENT_OPERATION_OPEN = "open";
    private static final String ATTACHMENT_OPERATION_SAVE = "save";

    /**
     * Chunk size, in bytes, for copying data in both directions; a larger file is simply moved in
     * several passes.
     */
    private static int BUFFER_SIZE = 1024;
    private final Log _logger = LogFactory.getLog(this.getClass().getName());
    /**
     * Source of the base URI and the session cookie for every request; set once by the constructor
     * and never null.
     */
    private final WebSessionContext _webContext;

    protected Log getLogger() {
        return _logger;
    }

    public BulkUtilImpl(WebSessionContext webContext) {
        // Rejecting null here makes a missing context fail at construction rather than on the
        // first transfer.
        if (webContext == null) {
            throw new NullPointerException("Web Context");
        }
        _webContext = webContext;
    }

    /**
     * Retrieves an email attachment.
     *
     * @param requestParams
     *            The request parameters.
     * @param os
     *            The output stream to which the attachment will be written.
     * @throws IOException
     *             If an I/O exception occurred.
     */
    private void getEmailAttachment(final Map requestParams, final OutputStream os) throws IOException {
        // Establish connection with servlet.
        final URL serviceUrl = new URL(_webContext.getURI().toString() + GET_EMAIL_ATTACHMENT_SERVLET);
        // The servlet name is appended to the base URI with no separator added, so a base ending
        // in "/ic/" yields ".../ic/get_attachment"; the cast assumes an http or https URL.
        final HttpURLConnectionWrapper urlConnection = new HttpURLConnectionWrapper((HttpURLConnection) serviceUrl.openConnection());

        // Set method & headers.
        urlConnection.setRequestMethod(HTTP_METHOD_GET);
        // Connection: close together with the disconnect at the end means no connection is reused
        // between calls.
        urlConnection.setRequestProperty(HTTP_HEADER_CONNECTION, CONNECTION_CLOSE);
        urlConnection.setRequestProperty(WebSessionContext.HTTP_HEADER_COOKIE, _webContext.getSessionCookie());
        urlConnection.setDoInput(true);
        // Request parameters travel as HTTP request headers, not as a query string; each key and
        // value must be a String or the cast throws ClassCastException, and a null map sends none.
        if (requestParams != null) {
            for (Iterator it = requestParams.entrySet().iterator(); it.hasNext();) {
                final Map.Entry entry = (Map.Entry) it.next();
                urlConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
        }

        // Send request, check response code.
        urlConnection.connect();
        // Throws on any non-2xx status, so nothing is written to os for a failed request.
        validateResponse(urlConnection);

        // Retrieving response.
        final InputStream responseStream = urlConnection.getInputStream();
        // Read attachment.
        if (os != null && responseStream != null) {
            // Nothing is read when os is null; the call then only checks the status.
            final byte[] readBuffer = new byte[BUFFER_SIZE];
            int bytesRead;
            // Copies until end of stream, when read returns -1; only the bytes actually read in
            // each pass are written.
            while ((bytesRead = responseStream.read(readBuffer)) > 0) {
                os.write(readBuffer, 0, bytesRead);
            }
            responseStream.close();
        }

        // Clean up.
        urlConnection.disconnect();
    }

    /**
     * Retrieves an email attachment.
     *
     * @param requestParams
     *            The request parameters.
     * @return An {@code InputStream} from which the attachment can be read.
     * @throws IOException
     *             If an I/O exception occurred.
     */
    private InputStream getEmailAttachment(final Map requestParams) throws IOException {
        // Everything is copied to this stream (and then converted to InputStream).
        final ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
        // The whole attachment is held in memory before the caller gets a stream, so the returned
        // stream no longer depends on the connection, which is already disconnected.
        getEmailAttachment(requestParams, resultStream);
        return new ByteArrayInputStream(resultStream.toByteArray());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InputStream getEmailAttachment(final String eduId, final String attachmentId, final boolean open) throws IOException {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("Retrieving attachment <" + attachmentId + "> for email edu <" + eduId + ">");
        }
        // Parameter validation.
        if (eduId == null) {
            // The trace line above runs before these checks, so a null id is logged as "null"
            // before the exception is thrown.
            throw new NullPointerException("eduId");
        }
        if (attachmentId == null) {
            throw new NullPointerException("attachmentId");
        }

        final Map requestParams = new HashMap();
        requestParams.put(HEADER_EMAIL_EDUID, eduId);
        requestParams.put(HEADER_ATTACHMENT_ID, attachmentId);
        // The open flag picks the operation header value: true sends "open", false sends "save".
        requestParams.put(HEADER_ATTACHMENT_OPERATION, open ? ATTACHMENT_OPERATION_OPEN : ATTACHMENT_OPERATION_SAVE);
        return getEmailAttachment(requestParams);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InputStream getHistoricalEmailAttachment(final String msgId, final String fileName, final boolean open) throws IOException {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("Retrieving attachment " + fileName + " for email message <" + msgId + ">");
        }
        // Parameter validation.
        if (msgId == null) {
            throw new NullPointerException("msgId");
        }
        if (fileName == null) {
            throw new NullPointerException("fileName");
        }

        final Map requestParams = new HashMap();
        requestParams.put(HEADER_EMAIL_MESSAGE_ID, msgId);
        // The file name is URL-encoded as UTF-8 before going into a header, so "a b.pdf" is sent
        // as "a+b.pdf" and non-ASCII characters become %XX sequences.
        requestParams.put(HEADER_ATTACHMENT_FILENAME, URLEncoder.encode(fileName, "UTF-8"));
        requestParams.put(HEADER_ATTACHMENT_OPERATION, open ? ATTACHMENT_OPERATION_OPEN : ATTACHMENT_OPERATION_SAVE);
        return getEmailAttachment(requestParams);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String saveEmailAttachment(final String eduId, final String emailType, final String fileName, final InputStream attachmentStream) throws IOException {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("Saving " + fileName + " as attachment for email " + eduId + ", type " + emailType);
        }
        // Parameter validation.
        if (eduId == null) {
            throw new NullPointerException("eduId");
        }
        if (fileName == null) {
            throw new NullPointerException("fileName");
        }
        if (attachmentStream == null) {
            throw new NullPointerException("attachmentStream");
        }

        // Establish connection with servlet.
        final URL serviceUrl = new URL(_webContext.getURI().toString() + SAVE_EMAIL_ATTACHMENT_SERVLET);
        final HttpURLConnectionWrapper urlConnection = new HttpURLConnectionWrapper((HttpURLConnection) serviceUrl.openConnection());

        // Set method & headers.
        urlConnection.setRequestMethod(HTTP_METHOD_POST);
        urlConnection.setRequestProperty(HTTP_HEADER_CONNECTION, CONNECTION_CLOSE);
        urlConnection.setRequestProperty(WebSessionContext.HTTP_HEADER_COOKIE, _webContext.getSessionCookie());
        // A new random boundary is made per request; it marks where the file part starts and ends
        // in the body.
        final String multipartBoundary = new RandomGUID().toString();
        // For a boundary G this produces the header value "multipart/form-data; boundary=G".
        urlConnection.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, CONTENT_TYPE_MULTIPART_FORMDATA + "; " + MULTIPART_BOUNDARY + "=" + multipartBoundary);
        urlConnection.setDoOutput(true);
        urlConnection.setRequestProperty(HEADER_EMAIL_EDUID, eduId);
        // Specify email type only if we got it - it is optional.
        if (emailType != null) {
            urlConnection.setRequestProperty(HEADER_EMAIL_TYPE, emailType);
        }

        // Guessed from the file name's extension only; a name with no known extension gives null
        // and falls back to application/octet-stream.
        String contentType = HttpURLConnection.guessContentTypeFromName(fileName);
        // Make sure that we have non-null content type.
        if (contentType == null) {
            contentType = CONTENT_TYPE_APPLICATION_OCTETSTREAM;
        }

        // Connect to servlet: opens HTTP connection, starts multi-part request, writes header, adds a file, closes the request.
        urlConnection.connect();
        // The body is written only after all request headers are set, since they cannot be changed
        // once output has started.
        final OutputStream os = urlConnection.getOutputStream();
        // Write multi-part header.
        writeLine(os, MULTIPART_BOUNDARY_PREFIX + multipartBoundary);
        StringBuffer contentDisposition = new StringBuffer(HTTP_HEADER_CONTENT_DISPOSITION);
        contentDisposition.append(": ").append(CONTENT_DISPOSITION_FORM_DATA);
        contentDisposition.append(";").append(DISPOSITION_NAME).append("=\"").append(CONTENT_DISPOSITION_FILE).append("\"");
        // The file name is placed between quotes as given, without encoding, and written as UTF-8
        // bytes.
        contentDisposition.append(";").append(DISPOSITION_FILENAME).append("=\"").append(fileName).append("\"");
        writeLine(os, contentDisposition.toString());
        writeLine(os, HTTP_HEADER_CONTENT_TYPE + ": " + contentType);
        // The empty line separates the part headers from the file bytes.
        writeLine(os, null); // End of headers
        // Exchange file.
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;
        int bytesTotal = 0;
        // Streams the caller's input until end of stream; attachmentStream stays owned by the
        // caller and is not closed here.
        while ((bytesRead = attachmentStream.read(buffer)) > 0) {
            os.write(buffer, 0, bytesRead);
            bytesTotal += bytesRead;
        }
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("Wrote " + bytesTotal + " bytes for " + fileName);
        }
        writeLine(os, null); // End of file data
        // Closing boundary: the extra trailing "--" tells the server that no more parts follow.
        writeLine(os, MULTIPART_BOUNDARY_PREFIX + multipartBoundary + MULTIPART_BOUNDARY_PREFIX); // Closes the request
        // Closing the output ends the request body before the response status is read.
        os.close();

        // Checking response code.
        validateResponse(urlConnection);

        // Getting attachment identifier from the response.
        final String attachmentId = urlConnection.getHeaderField(HEADER_ATTACHMENT_ID);
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("Saved " + fileName + " as attachment " + attachmentId);
        }

        // Clean up.
        urlConnection.disconnect();
        return attachmentId;
    }


    /**
     * Writes the line as UTF-8 followed by CRLF; a null or empty line writes only CRLF, which is
     * how the blank separator lines are produced.
     */
    private void writeLine(final OutputStream os, final String line) throws IOException {
        if (line != null && line.length() > 0) {
            os.write(line.getBytes("UTF-8"));
        }
        os.write(CRLF.getBytes("UTF-8"));
    }

    private void validateResponse(final HttpURLConnectionWrapper urlConnection) throws IOException {
        // Reading the status line makes sure the response has been received.
        urlConnection.getHeaderField(0);
        final int responseCode = urlConnection.getResponseCode();
        final String responseMessage = urlConnection.getResponseMessage();

        // Accepts 200 through 299 inclusive, so 204 passes while 302 or 404 reaches the exception.
        if (responseCode >= 200 && responseCode <= 299) {
            // Status is 2xx - SUCCESS!!!
        } else {
            String responseBody = null;
            urlConnection.getErrorStream();
            // The exception carries the status code and reason phrase; the body argument is null
            // here.
            throw new HttpResponseException(responseCode, responseMessage, responseBody);
        }
    }

}
