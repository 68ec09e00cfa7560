/*
 * handleException tests the throwable's type in a fixed order and returns the first match. HTTP
 * errors keep their own status code, while the other cases map to 1000 to 1003, which lie outside
 * the HTTP status range.
 */
package app.endpoint;

import com.chat.base.net.ResponseThrowable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

/** Turns a failed request into a ResponseThrowable: the HTTP status and error body, or one of the codes below. */
public final class ExceptionHandler {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;
    private static final ExceptionHandler INSTANCE = new ExceptionHandler();

    private ExceptionHandler() {
    }

    public static ExceptionHandler getInstance() {
        return INSTANCE;
    }

    public ResponseThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            // errJson stays "" when there is no response, no error body, or reading the body
            // fails.
            String errJson = "";
            Response<?> response = http.response();
            if (response != null && response.errorBody() != null) {
                try {
                    // An IOException while reading the body is swallowed, so the result still
                    // carries the status code.
                    errJson = response.errorBody().string();
                } catch (IOException ignored) {
                }
            }
            // A 404 reply, for example, gives code 404 with the HttpException's message.
            return new ResponseThrowable(e, http.code(), http.message(), errJson);
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, e.getMessage(), "");
        }
        // An unreachable host and an unresolved host name both map to NETWORK_ERROR.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, e.getMessage(), "");
        }
        // Parse failures from either JSON library map to the same code.
        if (e instanceof com.alibaba.fastjson.JSONException || e instanceof org.json.JSONException) {
            return new ResponseThrowable(e, PARSE_ERROR, e.getMessage(), "");
        }
        // Any other throwable gets UNKNOWN. Its message may be null.
        return new ResponseThrowable(e, UNKNOWN, e.getMessage(), "");
    }
}
