/*
 * Runnable posted by TagAliasResultHandler. It passes the state, the applied tags (done), the
 * pending tags (failed) and the request id to the callback held by that handler, with that
 * handler's context.
 */
package app.component;

import java.util.List;

/** Hands the result of a tag request to the app's callback (on the main thread). */
final class TagResultNotifier implements Runnable {
    private final TagAliasResultHandler uploader;
    private final int state;
    private final List done;
    private final List failed;
    private final String requestId;

    TagResultNotifier(TagAliasResultHandler uploader, int state, List done, List failed, String requestId) {
        this.uploader = uploader;
        this.state = state;
        this.done = done;
        this.failed = failed;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // When no callback is set, the result is dropped.
        if (this.uploader.handler != null) {
            this.uploader.handler.onTagsSet(this.uploader.context, this.state, this.done, this.failed, this.requestId);
        }
    }
}
