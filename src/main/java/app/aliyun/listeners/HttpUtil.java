package app.aliyun.listeners;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds signed GET addresses for the video-on-demand OpenAPI used by the Aliyun test screen
 * (RPC style: common parameters, HMAC-SHA1 signature over the sorted, percent-encoded query).
 * The key pair and the video id are settings: the system properties "aliyun.accessKeyId",
 * "aliyun.accessKeySecret", "aliyun.vod.endpoint" and "aliyun.vod.videoId".
 */
public class HttpUtil {
    public static final String DEFAULT_ENDPOINT = "https://vod.cn-shanghai.aliyuncs.com/";
    /** type of buildParams: an upload address and auth for a new video. */
    public static final int TYPE_UPLOAD_AUTH = 1;
    /** type of buildParams: a play auth for an existing video. */
    public static final int TYPE_PLAY_AUTH = 2;

    public static String getServiceUrl() {
        return System.getProperty("aliyun.vod.endpoint", DEFAULT_ENDPOINT);
    }

    /**
     * The unsigned parameters of one request: the common ones plus those of the action that type
     * names (1 = CreateUploadVideo for the test file, 2 = GetVideoPlayAuth).
     */
    public static Map<String, String> buildParams(int type) {
        Map<String, String> params = new TreeMap<>();
        params.put("Format", "JSON");
        params.put("Version", "2017-03-21");
        params.put("AccessKeyId", System.getProperty("aliyun.accessKeyId", ""));
        params.put("SignatureMethod", "HMAC-SHA1");
        params.put("SignatureVersion", "1.0");
        params.put("SignatureNonce", UUID.randomUUID().toString());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(new SimpleTimeZone(0, "GMT"));
        params.put("Timestamp", format.format(new Date()));
        if (type == TYPE_PLAY_AUTH) {
            params.put("Action", "GetVideoPlayAuth");
            params.put("VideoId", System.getProperty("aliyun.vod.videoId", ""));
        } else {
            params.put("Action", "CreateUploadVideo");
            params.put("Title", "testMediaTitle");
            params.put("FileName", "minenaohai.mp4");
            params.put("CateId", "19");
            params.put("Tags", "sports");
        }
        return params;
    }

    /**
     * The address of a GET request to url with params and their signature. Returns "" when the
     * signature cannot be made.
     */
    public static String buildUrl(String url, Map<String, String> params) {
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(percentEncode(entry.getKey())).append('=').append(percentEncode(entry.getValue()));
            }
            String stringToSign = "GET&" + percentEncode("/") + "&" + percentEncode(query.toString());
            String secret = System.getProperty("aliyun.accessKeySecret", "") + "&";
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] signData = mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8));
            String signature = Base64.encodeToString(signData, Base64.NO_WRAP);
            String base = url.endsWith("/") ? url : url + "/";
            return base + "?" + query + "&Signature=" + percentEncode(signature);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String percentEncode(String value) throws UnsupportedEncodingException {
        if (value == null) {
            return "";
        }
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
