package com.bumptech.glide;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.util.StringUtil;
import androidx.viewbinding.ViewBindings;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ParsableByteArray;
import values.LongHolder;

/**
 * Stand-in for the shrunk build's merged static helpers (WorkManager state codes, Room
 * placeholders, ExoPlayer FLAC frame headers, view-binding lookups, a fragment's lifecycleScope):
 * each hands on to the served library.
 */
public final class e_2 {
   private e_2() {
   }

   public static int b0(WorkInfo.State state) {
      return WorkTypeConverters.stateToInt(state);
   }

   public static WorkInfo.State I(int value) {
      return WorkTypeConverters.intToState(value);
   }

   public static void d(StringBuilder builder, int count) {
      StringUtil.appendPlaceholders(builder, count);
   }

   /** Checks a FLAC frame header and reads its first sample number into sampleNumber. */
   public static boolean g(ParsableByteArray data, FlacStreamMetadata metadata, int frameStartMarker, LongHolder sampleNumber) {
      FlacFrameReader.SampleNumberHolder holder = new FlacFrameReader.SampleNumberHolder();
      boolean found = FlacFrameReader.checkAndReadFrameHeader(data, metadata, frameStartMarker, holder);
      sampleNumber.value = holder.sampleNumber;
      return found;
   }

   /** A descendant of root with this id (ViewBindings.findChildViewById). */
   public static View t(int id, View root) {
      return ViewBindings.findChildViewById(root, id);
   }

   /** The fragment's lifecycleScope. */
   public static LifecycleCoroutineScope A(Fragment owner) {
      return LifecycleOwnerKt.getLifecycleScope(owner);
   }
}
