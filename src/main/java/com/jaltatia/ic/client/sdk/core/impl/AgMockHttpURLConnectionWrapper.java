/*
 * Test double for an HttpURLConnection wrapper. Its setters and connect do nothing, and its
 * getters return objects from MockUtils or FactoryUtils. Two static flags make getResponseCode and
 * getErrorStream alternate between results on successive calls. The flags are static, so the
 * alternation is shared by every instance and carries over from one test to the next within the
 * same class loader.
 */
package com.jaltatia.ic.client.sdk.core.impl;

import com.agitar.lib.ConcreteMock;
import com.agitar.lib.FactoryUtils;
import com.agitar.lib.MockUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.Map;

/*
 *    In order for Agitator to mock line-by-line this class, it must be on the source path.
 *    Most likely, a .java file exists in the source tree.
 */

public abstract class AgMockHttpURLConnectionWrapper
    implements ConcreteMock
{
    /**
     * Toggled by getResponseCode. False means the next call returns HTTP_OK.
     */
    static boolean _validResponseCode = false;

    /**
     * Toggled by getErrorStream. False means the next call returns a stream, true means it returns
     * null.
     */
    static boolean _errorReadingStream  = false;

    static
    {
        MockUtils.doNothing();
    }
    public AgMockHttpURLConnectionWrapper(HttpURLConnection param0)
    {
        //stubbed out constructor;
        MockUtils.doNothing();
    }

    public void connect() throws IOException
    {
        //stubbed out method;
    }

    public void setRequestMethod(String param0) throws ProtocolException
    {
        //stubbed out method;
    }

    public void setRequestProperty(String param0, String param1)
    {
        //stubbed out method;
    }

    public InputStream getInputStream() throws IOException
    {
        // The stream comes from MockUtils, so its content is whatever that library supplies for
        // InputStream.
        return (InputStream)MockUtils.getObject("java.io.InputStream");
    }

    public void setDoInput(boolean param0)
    {
        //stubbed out method;
    }

    public void setDoOutput(boolean param0)
    {
        //stubbed out method;
    }

    public OutputStream getOutputStream() throws IOException
    {
        return (OutputStream)MockUtils.getObject("java.io.OutputStream");
    }

                  /*
       *  AGMOCK-GENERATED-CODE
       *  AMQN: java.net.HttpURLConnection%getHeaderField%FALSE%FALSE%1%(I)Ljava/lang/String;%void
       *  STAMP: 10828796215644
       */
    public String getHeaderField(int param0)
    {
        return (String)MockUtils.getObject("java.lang.String");
    }
                  /*
       *  AGMOCK-END
       */

                  /*
       *  AGMOCK-GENERATED-CODE
       *  AMQN: java.net.HttpURLConnection%getHeaderField%FALSE%FALSE%1%(Ljava/lang/String;)Ljava/lang/String;%void
       *  STAMP: 10828796216504
       */
    public String getHeaderField(String param0)
    {
        return (String)MockUtils.getObject("java.lang.String");
    }
                  /*
       *  AGMOCK-END
       */

    public int getResponseCode() throws IOException
    {
      // The result alternates across calls. The first call returns 200 and sets the flag. The
      // second returns a MockUtils Integer and clears it. The third returns 200 again.
      if (!_validResponseCode){
        _validResponseCode = true;
          return HttpURLConnection.HTTP_OK;
      }
      _validResponseCode = false;
      return ((Integer)MockUtils.getObject("java.lang.Integer")).intValue();

    }

    public String getResponseMessage() throws IOException
    {
      return (String)MockUtils.getObject("java.lang.String");
    }

                  /*
       *  AGMOCK-GENERATED-CODE
       *  AMQN: java.net.HttpURLConnection%getErrorStream%FALSE%FALSE%1%()Ljava/io/InputStream;%void
       *  STAMP: 10828796223844
       */
    public InputStream getErrorStream()
    {
        // The result alternates across calls. The first call returns a MockUtils stream and the
        // second returns null, so code under test sees both a readable error body and a missing
        // one.
        if (!(AgMockHttpURLConnectionWrapper._errorReadingStream ))
        {
          AgMockHttpURLConnectionWrapper._errorReadingStream  = true;
            return(InputStream)MockUtils.getObject("java.io.InputStream");
        }
        else
        {
          AgMockHttpURLConnectionWrapper._errorReadingStream  = false;
            return null;
        }
    }
                  /*
       *  AGMOCK-END
       */

                  /*
       *  AGMOCK-GENERATED-CODE
       *  AMQN: java.net.HttpURLConnection%getHeaderFields%FALSE%FALSE%1%()Ljava/util/Map;%void
       *  STAMP: 10828796224900
       */
    public Map getHeaderFields()
    {
      // Only a Set-Cookie entry is present. Any other header name looked up in this map gives
      // null.
      Map result = new HashMap();
      // The value is taken from the named factory, so its type is whatever that factory produces
      // for cookies.
      result.put("Set-Cookie", FactoryUtils.getFactory("com.jaltatia.ic.client.sdk.core.impl.Cookies").next());
      return result;
    }
                  /*
       *  AGMOCK-END
       */
}
