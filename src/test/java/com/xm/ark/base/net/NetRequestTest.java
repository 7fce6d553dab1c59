/*
 * Runs requests through a minimal BaseNetController subclass under Robolectric and checks which
 * error reaches the fail listener in three cases: a refused connection, a 400 from a local JDK
 * HttpServer, and a LinkageError thrown while the security request is built and sent. The helper
 * failureOf turns each asynchronous request into a blocking call. It sleeps and drains the main
 * looper until the fail listener has stored an error, because Volley hands its callbacks to the
 * main thread.
 */
package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ClientError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    /**
     * The smallest concrete controller: BaseNetController takes the application context, and
     * getFunName must be supplied, here "x".
     */
    static class Controller extends BaseNetController {
        Controller() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        protected String getFunName() {
            return "x";
        }
    }

    /**
     * Sends one request to url and returns the error from its fail listener, or null if none
     * arrives within 100 rounds of 50 ms, about 5 s. The success listener throws AssertionError,
     * so a success response fails the test instead of passing silently.
     */
    private static VolleyError failureOf(String url) throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        new Controller().requestBuilder().Url(url)
                .Success(r -> { throw new AssertionError(r); })
                .Fail(error::set).build().request();
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Thread.sleep(50);
            // Robolectric keeps the main looper paused, so Volley's posted callbacks run only when
            // it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return error.get();
    }

    @Test
    public void failedRequestReachesTheErrorListener() throws Exception {
        // The test expects nothing to listen on loopback port 9, so the connection is refused and
        // Volley reports NoConnectionError.
        assertTrue(failureOf("http://127.0.0.1:9/x") instanceof NoConnectionError);
    }

    @Test
    public void serverRejectsTheCommonHeaderUnderItsHiddenNameAndTheErrorListenerGetsA400() throws Exception {
        // QuavafenJsonObjectRequest.getHeaders puts the common header under the name "" with an empty Content-Type:
        // a JDK HttpServer refuses that with 400, another server may take it
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The content length 2 matches the two bytes of "{}". The test expects a 400 instead, so
        // passing means the request was refused before this handler ran.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        try {
            VolleyError error = failureOf("http://127.0.0.1:" + server.getAddress().getPort() + "/x");
            assertTrue(error instanceof ClientError);
            assertEquals(400, error.networkResponse.statusCode);
        } finally {
            // stop(0) closes at once without waiting for open exchanges, and it sits in finally so
            // the port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void securityRequestStopsAtTheHiddenNativeLibraryName() {
        // EncodeUtils loads System.loadLibrary(""): UnsatisfiedLinkError, then NoClassDefFoundError
        assertThrows(LinkageError.class, () -> SecurityNetRequest.requestBuilder(RuntimeEnvironment.getApplication())
                .Url("http://127.0.0.1:9/x").build().request());
    }
}
