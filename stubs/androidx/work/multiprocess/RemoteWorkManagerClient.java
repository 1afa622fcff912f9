package androidx.work.multiprocess;

import androidx.work.Logger;

/** Stand-in for work-multiprocess's RemoteWorkManagerClient (not served): its log tag. */
public final class RemoteWorkManagerClient {
   public static final String TAG = Logger.tagWithPrefix("RemoteWorkManagerClient");

   private RemoteWorkManagerClient() {
   }
}
