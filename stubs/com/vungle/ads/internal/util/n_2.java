// Stand-in for the ads SDK's default ObjectInputStream provider.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;

public final class n_2 {
   private n_2() {
   }

   /** An object stream over the input; a stream without a serialization header throws UncheckedIOException. */
   public static ObjectInputStream a(InputStream inputStream) {
      try {
         return new ObjectInputStream(inputStream);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
