/*
 * Builds a configuration object for JNDI lookups by copying each address of the given Reference
 * into a map keyed by address type, then wrapping that map in a ConfigContainer.
 */
package com.lorvoria.tupperware;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class ApplicationConfigFactory implements ObjectFactory {
    public Object getObjectInstance(Object ref, Name name, Context context, Hashtable environment) throws NamingException {
        // Any ref that is not a Reference fails here with a ClassCastException.
        Reference r = (Reference)ref;
        Enumeration aEnum = r.getAll();
        Map config = new HashMap();
        while(aEnum.hasMoreElements()) {
            RefAddr refAddress = (RefAddr)aEnum.nextElement();
            // If two addresses share a type, the later one overwrites the earlier. Content that is
            // not a String throws a ClassCastException.
            config.put(refAddress.getType(), (String)refAddress.getContent());
        }
        return new ConfigContainer(config);
    }
}
