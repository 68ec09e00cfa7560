/*
 * Groups two TimeBoundary values with an optional TrackCursor marker. A null end means the span is
 * unbounded, and equality, hashing and the text form all tolerate null fields.
 */
package app.tracks;

import apkmanager.stringen.v1.StringDecoder;

import app.timeline.TimeBoundary;
import app.timeline.TrackCursor;

import java.util.Objects;

final class TrackSpan {
    private final TimeBoundary from;
    private final TimeBoundary to;
    private final TrackCursor marker;

    TrackSpan(TimeBoundary from, TimeBoundary to, TrackCursor marker) {
        this.from = from;
        this.to = to;
        this.marker = marker;
    }

    TrackCursor getMarker() { return marker; }
    TimeBoundary getFrom() { return from; }
    TimeBoundary getTo() { return to; }
    boolean isUnbounded() { return to == null; }

    @Override
    public boolean equals(Object o) {
        if (! (o instanceof TrackSpan)) {
            return false;
        }

        TrackSpan s = (TrackSpan)o;
        return Objects.equals(from, s.from) &&
               Objects.equals(to, s.to) &&
               Objects.equals(marker, s.marker);
    }

    @Override
    public int hashCode() {
        // XOR makes spans with from and to swapped hash alike; equals still tells them apart.
        return Objects.hashCode(from) ^
               Objects.hashCode(to) ^
               Objects.hashCode(marker);
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append(StringDecoder._se_v1("").intern())
            .append(from)
            .append(StringDecoder._se_v1("").intern())
            .append(to)
            .append(StringDecoder._se_v1("").intern())
            .append(marker == null ? (Object) StringDecoder._se_v1("").intern()
                    : (Object) Integer.valueOf(marker.getPosition()))
            .append(StringDecoder._se_v1("").intern())
            .toString();
    }
}
