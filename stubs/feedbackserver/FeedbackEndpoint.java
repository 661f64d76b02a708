// Stand-in for the feedback server the feedback form posts to (a local endpoint; stubs/hosts points the form's host at this machine).
package feedbackserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Listens on this machine's loopback port 80 (the form's URL has no port). A POST with form fields
 * is kept and answered 200 "OK"; any other method is answered 405.
 */
public final class FeedbackEndpoint implements Runnable {
    private final ServerSocket socket;
    private final List<Map<String, String>> received = new ArrayList<>();

    private FeedbackEndpoint() throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80));
    }

    /** Starts listening; connections are served one after another on a daemon thread. */
    public static FeedbackEndpoint start() throws IOException {
        FeedbackEndpoint endpoint = new FeedbackEndpoint();
        Thread thread = new Thread(endpoint, "feedback-endpoint");
        thread.setDaemon(true);
        thread.start();
        return endpoint;
    }

    /** The fields of each POST taken so far, oldest first. */
    public synchronized List<Map<String, String>> received() {
        return new ArrayList<>(received);
    }

    /** Stops listening. */
    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                serve(client);
            } catch (IOException e) {
                // closed, or the client went away: wait for the next one
            }
        }
    }

    private void serve(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String requestLine = readLine(in);
        if (requestLine == null) {
            return;
        }
        int length = 0;
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                length = Integer.parseInt(line.substring(colon + 1).trim());
            }
        }
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        OutputStream out = client.getOutputStream();
        if (!requestLine.toUpperCase(Locale.ROOT).startsWith("POST ")) {
            answer(out, "405 Method Not Allowed", "Method Not Allowed");
            return;
        }
        Map<String, String> fields = parseForm(new String(body, 0, read, StandardCharsets.UTF_8));
        synchronized (this) {
            received.add(fields);
        }
        answer(out, "200 OK", "OK");
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    private static void answer(OutputStream out, String status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** One header line without its CRLF, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
