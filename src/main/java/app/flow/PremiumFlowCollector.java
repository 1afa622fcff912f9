/*
 * Dispatches each emitted value on the tag fixed at construction, and the three object slots hold
 * different types for each tag. Tag 0 takes a purchase result. When the check on its billing
 * result passes, the product id goes to the helper and the activity is called; otherwise the
 * response code is logged as a failed purchase. Any other tag takes a Boolean that registers or
 * unregisters the shake detector's listener with the sensor manager. Both branches return the
 * shared unit value.
 */
package app.flow;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.zipoapps.premiumhelper.PremiumHelper;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;
import com.zipoapps.premiumhelper.util.ShakeDetector;

import app.billing.PurchaseResult;
import app.lang.ResumeHandle;
import app.lang.UnitValue;
import app.log.TaggedLog;
import app.product.Product;

public final class PremiumFlowCollector implements ValueCollector {
   /**
    * Selects the branch in emit: 0 is the purchase path and any other value is the sensor path.
    */
   public final int tag;
   public final Object owner;
   public final Object source;
   public final Object target;

   public PremiumFlowCollector(Object owner, Object source, Object target, int tag) {
      this.tag = tag;
      this.owner = owner;
      this.source = source;
      this.target = target;
   }

   @Override
   public final Object emit(Object value, ResumeHandle continuation) {
      UnitValue unit = UnitValue.INSTANCE;
      switch (this.tag) {
         case 0: {
            PurchaseResult purchaseResult = (PurchaseResult) value;
            if (com.google.gson.internal.a_2.I(purchaseResult.billingResult)) {
               ((PremiumHelper) this.owner).j.o(((Product) this.source).getId());
               StartLikeProActivity activity = (StartLikeProActivity) this.target;
               int state = StartLikeProActivity.e;
               activity.i();
            } else {
               TaggedLog.tag("PremiumHelper")
                       .error(android.support.v4.media.d_2.j("Purchase failed: ", purchaseResult.billingResult.getResponseCode()));
            }
            return unit;
         }
         default: {
            // Value true registers the listener for the target sensor at the normal delay rate.
            // False unregisters it from every sensor.
            boolean active = (Boolean) value;
            SensorManager manager = (SensorManager) this.owner;
            ShakeDetector detector = (ShakeDetector) this.source;
            if (active) {
               manager.registerListener(detector.g, (Sensor) this.target, SensorManager.SENSOR_DELAY_NORMAL);
            } else {
               manager.unregisterListener(detector.g);
            }
            return unit;
         }
      }

   }
}
