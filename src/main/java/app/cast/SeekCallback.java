package app.cast;

/** Progress of an image load: bytes so far and in all. */
public interface SeekCallback {
    void seekBy(long done, long total);
}
