/*
 * Reads and writes objects in Java serialization form. While reading, a class is resolved only
 * when its name starts with one of the allowed package prefixes. A stream that names any other
 * class fails with InvalidClassException before that class is loaded.
 */
package com.jaltatia.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;

/**
 * Reads and writes objects in Java serialization form. What is read may hold the core
 * values and collections that the messages carry, and the SDK's own types, and no other class.
 */
public class ObjectIO
{
    private static final String[] ALLOWED_PACKAGES = { "java.lang.", "java.util.", "com.jaltatia." };

    public static Object read(InputStream in) throws IOException
    {
        try
        {
            return new ObjectInputStream(in)
            {
                // Called for each class descriptor read from the stream, so the check covers
                // nested objects as well as the top one.
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    if (!isAllowed(desc.getName()))
                    {
                        throw new InvalidClassException(desc.getName(), "not allowed in a message");
                    }
                    return super.resolveClass(desc);
                }
            }.readObject();
        }
        catch (ClassNotFoundException e)
        {
            // Wrapped so that callers handle a single IOException type for every read failure.
            throw new IOException(e.getMessage(), e);
        }
    }

    private static boolean isAllowed(String name)
    {
        for (String allowed : ALLOWED_PACKAGES)
        {
            if (name.startsWith(allowed))
            {
                return true;
            }
        }
        return false;
    }

    public static void write(OutputStream out, Object o) throws IOException
    {
        ObjectOutputStream oos = new ObjectOutputStream(out);
        // flush pushes the serialized bytes into out; out is left open for the caller.
        oos.writeObject(o);
        oos.flush();
    }
}
