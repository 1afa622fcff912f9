package app.http;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpConnectionReader implements Closeable {

    public final HttpURLConnection connection;

    /**
     * Creates a new HTTP URL connection reader.
     *
     * @param connection the connection to read from.
     */
    public HttpConnectionReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * If the HTTP response is an error, read and return the error stream, null otherwise.
     */
    public final String readErrorBody() {
        boolean success;
        try {
            success = (connection.getResponseCode() / 100) == 2;
        } catch (IOException e) {
            success = false;
        }

        if (success) {
            return null;
        }

        // A second read of the response code can also throw. Then the exception's message is
        // returned in place of a body.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to fetch ")
                    .append(connection.getURL())
                    .append(". Failed with ")
                    .append(connection.getResponseCode())
                    .append("\n");

            // A response without an error body (an unfollowed redirect, say) gives just the line.
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                return sb.toString();
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(errorStream));
            try {
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    // Every line ends with '\n', so CR characters are dropped.
                    body.append(line).append('\n');
                }
                sb.append(body);
            } finally {
                // Close failures are swallowed so they can't replace the body or an earlier
                // exception.
                try {
                    br.close();
                } catch (Exception ignore) {
                }
            }

            return sb.toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
