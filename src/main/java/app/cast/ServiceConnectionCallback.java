package app.cast;

/** Receives the image loader's progress; the load task shows none, so it is not used. */
final class ServiceConnectionCallback extends CallbackStub {
    ServiceConnectionCallback(ImageLoadTask task, Object unused) {
    }

    @Override
    public void onProgress(long done, long total) {
    }
}
