package app.endpoint;

/** Result of an API request: the parsed body, or an error code and message. */
public interface RequestCallback {
    void onSuccess(Object data);

    void onError(int code, String msg);
}
