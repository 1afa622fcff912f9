package transcoding;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/** Stand-in for the renamed Glide UnitTranscoder holder; hands on to Glide's UnitTranscoder. */
public final class UnitTranscoder {
   public static final ResourceTranscoder<?, ?> INSTANCE =
         com.bumptech.glide.load.resource.transcode.UnitTranscoder.get();

   private UnitTranscoder() {
   }
}
