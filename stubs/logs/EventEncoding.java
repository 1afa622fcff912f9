// Stand-in for Firebase datatransport's batch encoding: its binary encoder writes the batch with Java serialization.
package logs;

import java.io.ObjectOutputStream;

import media.BinaryEncoder;

public final class EventEncoding {
   public static final BinaryEncoder encoder = (value, stream) -> {
      ObjectOutputStream out = new ObjectOutputStream(stream);
      out.writeObject(value);
      out.flush();
   };

   private EventEncoding() {
   }
}
