// Stand-in for Firebase's binary (protobuf) object encoder: writes an object to a stream.
package media;

import java.io.IOException;
import java.io.OutputStream;

public interface BinaryEncoder {
   void encode(Object value, OutputStream stream) throws IOException;
}
