package com.zipoapps.premiumhelper.ui.settings.secret;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zipoapps.premiumhelper.util.ShakeDetector;

import app.flow.PremiumFlowCollector;
import ph.PhScope;
import shake.ShakeCallback;

/**
 * Stand-in for the helper SDK's secret-screen watcher (com.zipoapps PhSecretScreenManager): while
 * the app is in the foreground the shake detector listens to the accelerometer, and a shake calls
 * the callback.
 */
public final class PhSecretScreenManager$1 implements LifecycleEventObserver {
   private final SensorManager manager;
   private final Sensor sensor;
   private final ShakeDetector detector;

   public PhSecretScreenManager$1(PhScope scope, Object loader, Application application, ShakeDetector detector,
                                  ShakeCallback callback) {
      this.manager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
      this.sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      this.detector = detector;
      detector.setListener(callback);
   }

   @Override
   public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
         new PremiumFlowCollector(manager, detector, sensor, 1).emit(event == Lifecycle.Event.ON_START, null);
      }
   }
}
