/*
 * Looks up a JNDI Reference naming ApplicationConfigFactory through NamingManager and checks the
 * resulting ConfigContainer. Its map holds each address's type and content, and a later address of
 * the same type replaces an earlier one.
 */
package com.lorvoria.tupperware;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.spi.NamingManager;

import static org.junit.Assert.assertEquals;

public class ApplicationConfigFactoryTest {

  private static Map<String, String> lookUp(final Reference reference) throws Exception {
    // NamingManager loads the factory class named in the reference and asks it for the object;
    // with no name, context or environment passed, the reference's addresses are its only input.
    return ((ConfigContainer) NamingManager.getObjectInstance(reference, null, null, null)).getConfig();
  }

  private static Reference reference() {
    return new Reference(ConfigContainer.class.getName(), ApplicationConfigFactory.class.getName(), null);
  }

  @Test public void namingHostGivesTheAddressesAsAConfigContainer() throws Exception {
    final Reference r = reference();
    r.add(new StringRefAddr("url", "http://localhost/config"));
    r.add(new StringRefAddr("connectionName", "main"));
    r.add(new StringRefAddr("pollingTime", "30"));
    final Map<String, String> expected = new HashMap<String, String>();
    expected.put("url", "http://localhost/config");
    expected.put("connectionName", "main");
    expected.put("pollingTime", "30");
    assertEquals(expected, lookUp(r));
  }

  @Test public void repeatedAddressTypeKeepsItsLastValue() throws Exception {
    final Reference r = reference();
    r.add(new StringRefAddr("pollingTime", "30"));
    r.add(new StringRefAddr("pollingTime", "60"));
    assertEquals("60", lookUp(r).get("pollingTime"));
    // Two addresses of one type give one entry, holding "60", the value added last.
    assertEquals(1, lookUp(r).size());
  }
}
