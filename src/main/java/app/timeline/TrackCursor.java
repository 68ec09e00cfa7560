package app.timeline;

/** A position within a track. */
public interface TrackCursor {
    int getPosition();
}
