/*
 * Checks that PlatformApiHelper's fallback-channel lookup returns null until a channel from
 * createFallbackNotificationChannel is registered with the NotificationManager. After that, the
 * lookup finds the channel with the given name and default importance.
 */
package app.aod.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformApiHelperTest {
   @Test
   public void fallbackChannelExistsOnlyOnceCreated() {
      NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
      assertNull(PlatformApiHelper.getFallbackNotificationChannel(nm));
      // Building the channel alone does not make it visible; the lookup finds it only after the
      // manager has registered it.
      nm.createNotificationChannel(PlatformApiHelper.createFallbackNotificationChannel("Misc"));
      NotificationChannel channel = PlatformApiHelper.getFallbackNotificationChannel(nm);
      assertEquals("Misc", channel.getName());
      assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
   }
}
