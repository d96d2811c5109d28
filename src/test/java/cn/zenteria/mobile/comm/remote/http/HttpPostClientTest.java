/*
 * Runs HttpPostClient against a JDK HttpServer on loopback. The handler echoes the method, the
 * Content-Type header and the raw body, plus a non-ASCII suffix. That shows post sends a UTF-8
 * form-encoded POST and reads the reply as UTF-8. A 404 or a port with no listener must raise
 * NetworkException, while request returns an empty string.
 */
package cn.zenteria.mobile.comm.remote.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.zenteria.mobile.comm.exception.NetworkException;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

public class HttpPostClientTest {

    @Test
    public void postSendsUtf8FormFieldsAndReturnsTheBody() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/m/echo.do", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + buf.toString("UTF-8") + " 好";
            byte[] b = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count; the trailing character takes three bytes, so the
            // character count would cut the body short.
            exchange.sendResponseHeaders(200, b.length);
            OutputStream out = exchange.getResponseBody();
            out.write(b);
            out.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/m/echo.do";
            // In the expected body each Chinese character becomes three %XX escapes, the space
            // becomes '+', and the '&' inside a value becomes %26 so it can't split the field.
            assertEquals("POST application/x-www-form-urlencoded; charset=UTF-8 memberId=M1&name=%E9%98%B3%E5%85%89+a%26b 好",
                    HttpPostClient.post(url, Arrays.asList(new BasicNameValuePair("memberId", "M1"),
                            new BasicNameValuePair("name", "阳光 a&b"))));
            try {
                // No context matches the changed path, so the server answers 404; null parameters
                // are allowed here.
                HttpPostClient.post(url.replace("echo", "missing"), null);
                fail("404 must fail");
            } catch (NetworkException expected) {
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void nothingListeningThrowsNetworkExceptionOrEmptyForRequest() throws Exception {
        int port;
        // The socket is closed at once, leaving a local port with nothing listening on it.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/m/x.do";
        try {
            HttpPostClient.post(url, Arrays.asList(new BasicNameValuePair("a", "1")));
            fail("no listener must fail");
        } catch (NetworkException expected) {
        }
        // Unlike post, request turns the failed connection into an empty string instead of an
        // exception.
        assertEquals("", HttpPostClient.request(url, ""));
    }
}
