/*
 * Starts a CloudServer on a free port before each test, points the shared HttpManager at it with
 * empty common headers, and sends HttpRequest or HttpRequest2 calls through one callback. The
 * callback stores either the raw reply text or the ApiException in a single AtomicReference. await
 * idles the Robolectric main looper until that reference is set, so callbacks posted to the looper
 * can run. Each test then reads the request the server recorded and checks its method, token
 * header or query.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.http.request.HttpRequest2;
import app.platform.http.client.HttpManager;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.HttpHeaders;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.cloud.CloudServer;
import stub.cloud.State;

/** The HTTP layer against the cloud stand-in: envelope, token header, query and errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpRequestTest {
    private CloudServer server;
    /**
     * Holds whichever callback fired. JUnit makes a new test instance for each test method, so it
     * starts null every time.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void start() throws Exception {
        // Port 0 asks for any free port, so the URL is read back from the server rather than built
        // here.
        server = CloudServer.start(0);
        HttpManager manager = HttpManager.getInstance();
        manager.baseUrl = server.baseUrl();
        // HttpManager is a singleton kept across tests, so a new HttpHeaders drops a token an
        // earlier test put in.
        manager.commonHeaders = new HttpHeaders();
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpCallback<Object> callback() {
        return new HttpCallback<Object>() {
            @Override
            public void onSuccess(String response) {
                // Success hands over the raw body text, not a parsed object, so the tests match on
                // substrings.
                result.set(response);
            }

            @Override
            public void onError(ApiException e) {
                result.set(e);
            }
        };
    }

    private Object await() throws InterruptedException {
        // At most 500 rounds of idling the looper and sleeping 10 ms, about 5 s, stopping as soon
        // as either callback has stored a value.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result.get());
        return result.get();
    }

    @Test
    public void postSendsJsonBodyAndTokenAndHandsOnTheEnvelope() throws Exception {
        server.state().addUser("13800000000", "123456", "Demo");
        // Whatever goes into the common headers under token is expected to arrive at the server as
        // sent.token.
        HttpManager.getInstance().commonHeaders.put("token", "abc");
        HttpRequest2 request = new HttpRequest2("/fan-api/api/login");
        request.body = "{\"account\":\"13800000000\",\"password\":\"wrong\"}";
        request.execute(callback());
        // An ApiException's text would not contain the code, so this passes only if a reply
        // carrying code 1101 reached onSuccess.
        assertTrue(String.valueOf(await()).contains("\"code\":1101"));
        // The recorded request is looked up by the path after /fan-api/api/, e.g. "login" for
        // /fan-api/api/login.
        State.Request sent = server.state().lastRequest("login");
        assertEquals("POST", sent.method);
        assertEquals("abc", sent.token);
    }

    @Test
    public void getSendsTheParamsAsQuery() throws Exception {
        HttpRequest request = new HttpRequest("/fan-api/api/media/mediatype");
        // For a GET, params are expected in the query string, here as page=2.
        request.params.put("page", "2");
        request.execute(callback());
        assertTrue(String.valueOf(await()).contains("\"code\""));
        State.Request sent = server.state().lastRequest("media/mediatype");
        assertEquals("GET", sent.method);
        assertTrue(sent.query.contains("page=2"));
    }

    @Test
    public void unreachableServerEndsInOnError() throws Exception {
        // With the server stopped, nothing is listening at the base URL, so the request must end
        // in onError with an ApiException.
        server.stop();
        new HttpRequest("/fan-api/api/user/info").execute(callback());
        assertTrue(await() instanceof ApiException);
    }
}
