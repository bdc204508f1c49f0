package app.http.request;

/**
 * A POST call whose body is the JSON text in body (empty when unset).
 */
public class HttpRequest2 extends HttpRequest {

    public HttpRequest2(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
