package app.http.request;

/**
 * A DELETE call on a resource path, e.g. "/fan-api/api/device/" + id.
 */
public class HttpDeviceRequest extends HttpRequest {

    public HttpDeviceRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "DELETE";
    }
}
