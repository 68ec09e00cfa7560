package app.timeline;

/** One end of a track span. */
public class TimeBoundary {
}
