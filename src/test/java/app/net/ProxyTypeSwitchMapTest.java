/*
 * Checks the proxy type switch table: DIRECT and HTTP get case numbers 1 and 2, while SOCKS keeps
 * 0, so a switch through the table sends it to the default branch.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import java.net.Proxy;

import org.junit.Test;

public class ProxyTypeSwitchMapTest {
   @Test
   public void mapsDirectAndHttpAndLeavesSocksToTheDefault() {
      int[] map = ProxyTypeSwitchMap.$SwitchMap$java$net$Proxy$Type;
      assertEquals(1, map[Proxy.Type.DIRECT.ordinal()]);
      assertEquals(2, map[Proxy.Type.HTTP.ordinal()]);
      assertEquals(0, map[Proxy.Type.SOCKS.ordinal()]);
   }
}
