package app.cast;

/** Progress of an image load: bytes so far and in all. */
public interface SeekCallback {
    void onProgress(long done, long total);
}
