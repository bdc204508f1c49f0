package app.http.function;

import com.belroria.httplibrary.http.exception.ApiException;

import org.json.JSONObject;

import io.reactivex.functions.Function;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a reply (its body already read into memory) into the body text. A failure status throws
 * ApiException with that status, unless the body is the server's {code,msg,data} envelope: then
 * the text is passed on, so the callback's parser sees the envelope code (401, 1004...).
 */
public final class ResponseMapper<R extends Response> implements Function<R, String> {

    @Override
    public String apply(R response) throws Exception {
        ResponseBody body = response.body();
        String text = body != null ? body.string() : "";
        if (response.isSuccessful() || isEnvelope(text)) {
            return text;
        }
        String message = response.message();
        if (message == null || message.isEmpty()) {
            message = "HTTP " + response.code();
        }
        throw new ApiException(response.code(), message);
    }

    private static boolean isEnvelope(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return false;
        }
        try {
            return new JSONObject(text).has("code");
        } catch (Exception e) {
            return false;
        }
    }
}
