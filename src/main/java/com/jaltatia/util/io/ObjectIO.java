package com.jaltatia.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Reads and writes objects in Java serialization form.
 */
public class ObjectIO
{
    public static Object read(InputStream in) throws IOException
    {
        try
        {
            return new ObjectInputStream(in).readObject();
        }
        catch (ClassNotFoundException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    public static void write(OutputStream out, Object o) throws IOException
    {
        ObjectOutputStream oos = new ObjectOutputStream(out);
        oos.writeObject(o);
        oos.flush();
    }
}
