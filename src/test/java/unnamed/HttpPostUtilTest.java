/*
 * Checks post against a loopback HTTP server with an echo path and a 404 path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

public class HttpPostUtilTest {

    @Test
    public void postGivesTheBodyTheStatusOrNothing() throws IOException {
        // Port zero lets the system choose a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        try {
            assertEquals("hello", HttpPostUtil.post(base + "/echo", "hello".getBytes()));
            // A non-success status comes back as a small JSON object with the code.
            assertEquals("{\"code\":404}", HttpPostUtil.post(base + "/missing", new byte[0]));
            // A malformed URL gives an empty string rather than an exception.
            assertEquals("", HttpPostUtil.post("not a url", new byte[0]));
        } finally {
            server.stop(0);
        }
        // Once the server has stopped, the failed connection also gives an empty string.
        assertEquals("", HttpPostUtil.post(base + "/echo", "hello".getBytes()));
    }
}
