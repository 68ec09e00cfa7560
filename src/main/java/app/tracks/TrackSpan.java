package app.tracks;

import apkmanager.stringen.v1.StringDecoder;

import app.timeline.TimeBoundary;
import app.timeline.TrackCursor;

import java.util.Objects;

final class TrackSpan {
    private final TimeBoundary marker;
    private final TimeBoundary to;
    private final TrackCursor from;

    TrackSpan(TimeBoundary marker, TimeBoundary to, TrackCursor from) {
        this.marker = marker;
        this.to = to;
        this.from = from;
    }

    TrackCursor getMarker() { return from; }
    TimeBoundary getFrom() { return marker; }
    TimeBoundary getTo() { return to; }
    boolean isUnbounded() { return to == null; }

    @Override
    public boolean equals(Object o) {
        if (! (o instanceof TrackSpan)) {
            return false;
        }

        TrackSpan s = (TrackSpan)o;
        return Objects.equals(marker, s.marker) &&
               Objects.equals(to, s.to) &&
               Objects.equals(from, s.from);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(marker) ^
               Objects.hashCode(to) ^
               Objects.hashCode(from);
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append(StringDecoder._se_v1("").intern())
            .append(marker)
            .append(StringDecoder._se_v1("").intern())
            .append(to)
            .append(StringDecoder._se_v1("").intern())
            .append(from == null ? (Object) StringDecoder._se_v1("").intern()
                    : (Object) Integer.valueOf(from.getPosition()))
            .append(StringDecoder._se_v1("").intern())
            .toString();
    }
}
