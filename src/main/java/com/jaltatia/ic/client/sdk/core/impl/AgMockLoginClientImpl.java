/*
 * Abstract test double for the login client. The constructor takes host and port and ignores them.
 * The three-argument login returns a map from the login-response factory, whatever passwords and
 * options it is given. A logout that takes a loginId does nothing.
 */
package com.jaltatia.ic.client.sdk.core.impl;

import com.agitar.lib.ConcreteMock;
import com.agitar.lib.FactoryUtils;
import com.agitar.lib.MockUtils;
import com.jaltatia.ic.client.sdk.core.LoginClient;

import java.io.IOException;
import java.util.Map;

public abstract class AgMockLoginClientImpl
    implements ConcreteMock, LoginClient
{
    static
    {
        MockUtils.doNothing();
    }
    public AgMockLoginClientImpl(String host, int port)
    {
        //stubbed out constructor;
        MockUtils.doNothing();
    }

    /* (non-Javadoc)
     * @see com.jaltatia.ic.client.sdk.core.LoginClient#login(java.lang.String, java.lang.String, java.util.Map)
     */
    @Override
    public Map login(String oldPassWord, String newPassWord, Map options)
        throws IOException
    {
      // Every argument is ignored, so tests cannot make login fail through this method.
      return (Map)FactoryUtils.getFactory("com.jaltatia.ic.sdk.LoginResponseMap").next();
    }

    /**
     * Takes a loginId, unlike LoginClient.logout, which has no parameters.
     */
    public void logout(String loginId)
    {
        //stubbed out method;
    }
}
