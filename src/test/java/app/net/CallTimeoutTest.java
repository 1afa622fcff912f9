/*
 * Checks that once CallTimeout has been entered and its 10 ms deadline passes, it runs the cancel
 * action it was built with, and that exit then reports the timeout as fired.
 */
package app.net;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CallTimeoutTest {
   @Test
   public void cancelsTheCallWhenTheTimeoutFires() throws InterruptedException {
      CountDownLatch cancelled = new CountDownLatch(1);
      CallTimeout timeout = new CallTimeout(cancelled::countDown);
      timeout.timeout(10, TimeUnit.MILLISECONDS);
      timeout.enter();
      // The latch lets the test wait up to 5 seconds for the cancel action to run asynchronously.
      assertTrue(cancelled.await(5, TimeUnit.SECONDS));
      assertTrue(timeout.exit());
   }
}
