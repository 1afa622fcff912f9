/*
 * Checks how HttpConnectionReader turns a connection's failure into text. A success code gives
 * nothing, other codes give a status line plus the error body, and a code that cannot be read
 * gives the exception message. Answer is an HttpURLConnection whose connect does nothing, so no
 * request leaves the test. It also records disconnect, letting the test confirm that closing the
 * reader closes the connection.
 */
package app.http;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectionReaderTest {
   /** A connection that answers with a fixed code and error body, or fails to answer (code -1). */
   static class Answer extends HttpURLConnection {
      final int code;
      boolean disconnected;

      Answer(int code) throws IOException {
         // The URL only feeds the message text; connect is a no-op, so it is never contacted.
         super(new URL("https://example.com/anim.json"));
         this.code = code;
      }

      @Override
      public int getResponseCode() throws IOException {
         if (code < 0) {
            throw new IOException("no answer");
         }
         return code;
      }

      @Override
      public InputStream getErrorStream() {
         // The body uses CRLF line ends. The expected 404 text shows the reader writes each line
         // back with a plain newline, including after the last one.
         return new ByteArrayInputStream("not\r\nfound".getBytes(UTF_8));
      }

      @Override
      public void disconnect() {
         disconnected = true;
      }

      @Override
      public boolean usingProxy() {
         return false;
      }

      @Override
      public void connect() {
      }
   }

   @Test
   public void errorBodyOnlyForNon2xxAndCloseDisconnects() throws IOException {
      // 204 is a 2xx code, so there is no error body and the result is null.
      assertNull(new HttpConnectionReader(new Answer(204)).readErrorBody());
      Answer answer = new Answer(404);
      HttpConnectionReader reader = new HttpConnectionReader(answer);
      assertEquals("Unable to fetch https://example.com/anim.json. Failed with 404\nnot\nfound\n", reader.readErrorBody());
      reader.close();
      assertTrue(answer.disconnected);
   }

   @Test
   public void unreadableResponseGivesTheErrorMessage() throws IOException {
      // A code of -1 makes getResponseCode throw, and the reader answers with that exception's
      // message alone.
      assertEquals("no answer", new HttpConnectionReader(new Answer(-1)).readErrorBody());
   }

   @Test
   public void errorWithoutBodyGivesTheStatusLine() throws IOException {
      Answer redirect = new Answer(302) {
         @Override
         public InputStream getErrorStream() {
            return null;
         }
      };
      // With a null error stream, only the status line and its newline remain.
      assertEquals("Unable to fetch https://example.com/anim.json. Failed with 302\n", new HttpConnectionReader(redirect).readErrorBody());
   }
}
