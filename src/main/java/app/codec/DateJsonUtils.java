/*
 * Converts Calendar values to and from compact date-time strings built from decoded
 * SimpleDateFormat patterns, and converts WebImage lists to and from JSON arrays. formatDate
 * chooses between a date-only and a full pattern and then rewrites a zone suffix. parseDate splits
 * its input with extractDatePart and extractTimePart, picks a pattern from what the time part
 * holds, and parses it. The formats array and timeFormat are shared between formatting and the
 * length checks in extractTimePart, and empty or malformed date input ends in a null return.
 */
package app.codec;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.images.WebImage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Date utility for formatting and parsing.
 */
public abstract class DateJsonUtils {
    private static final Logger logger = new Logger(StringDecoder._se_v1("").intern());
    private static final String[] formats = {
            StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(),
            StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(),
    };
    /**
     * timeFormat is a decoded prefix followed by formats[0], so the full pattern ends with the
     * same text that formatDate substitutes for the zone string and whose length extractTimePart
     * checks in its 'Z' case.
     */
    private static final String timeFormat = StringDecoder._se_v1("").intern() + formats[0];


    public static String formatDate(Calendar calendar) {
        if (calendar == null) {
            logger.a(StringDecoder._se_v1("").intern());
            return null;
        }
        String pattern = timeFormat;
        // Only an exact midnight in hours, minutes and seconds selects the shorter pattern;
        // milliseconds are not checked, so 00:00:00.500 is still written without its time.
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0
                && calendar.get(Calendar.SECOND) == 0) {
            pattern = StringDecoder._se_v1("").intern();
        }
        DateFormat formatter = new SimpleDateFormat(pattern);
        // Formatting in the calendar's own zone keeps the written fields equal to what the
        // calendar's getters return, instead of shifting them to the device zone.
        formatter.setTimeZone(calendar.getTimeZone());
        String dateTimeString = formatter.format(calendar.getTime());
        String zuluTimeZone = StringDecoder._se_v1("").intern();
        // Only output ending with the decoded zone string is rewritten, but replace swaps every
        // occurrence of it, not just the trailing one.
        if (dateTimeString.endsWith(zuluTimeZone)) {
            dateTimeString = dateTimeString.replace(zuluTimeZone, formats[0]);
        }
        return dateTimeString;
    }


    public static Calendar parseDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            logger.a(StringDecoder._se_v1("").intern());
            return null;
        }
        // The date part is the first eight characters; shorter input yields null here and parsing
        // stops.
        String datePart = extractDatePart(dateString);
        if (TextUtils.isEmpty(datePart)) {
            logger.a(StringDecoder._se_v1("").intern());
            return null;
        }

        String timePart = extractTimePart(dateString);
        String dateTimeFormatString;
        if (!TextUtils.isEmpty(timePart)) {
            datePart += StringDecoder._se_v1("").intern() + timePart;
            // A time part of exactly six characters carries no zone, so a zone-free pattern is
            // used; any longer part has already passed the length checks in extractTimePart and is
            // parsed with timeFormat.
            if (timePart.length() == 6) { // No timezone.
                dateTimeFormatString = StringDecoder._se_v1("").intern();
            } else {
                dateTimeFormatString = timeFormat;
            }
        } else {
            dateTimeFormatString = StringDecoder._se_v1("").intern();
        }
        // The calendar starts in the device's default zone; setTime only sets the instant, so a
        // parsed offset moves the instant but does not change the calendar's zone.
        Calendar calendar = Calendar.getInstance();
        Date date;
        try {
            // A new SimpleDateFormat is built on each call; parse reads from the start of the
            // string and ignores any text left after the pattern is satisfied.
            date = new SimpleDateFormat(dateTimeFormatString).parse(datePart);
        } catch (ParseException e) {
            logger.d(e, StringDecoder._se_v1("").intern());
            return null;
        }
        calendar.setTime(date);

        return calendar;
    }

    // JSON UTILS

    /**
     * Serializes into JsonArray.
     */
    public static JSONArray toJsonArray(List<WebImage> images) {
        // The array keeps the list's order; a null list throws NullPointerException from the loop.
        JSONArray array = new JSONArray();
        for (WebImage image : images) {
            array.put(image.toJson());
        }
        return array;
    }

    /**
     * Clears {@code images}, then tries to get an instance of {@code WebImage} from each
     * {@code JSONObject} in {@code JSONArray} and append it in {@code images}. When one of
     * {@code JSONObject} can not be instantiated as {@code WebImage} it is ignored.
     */
    public static void fillFromJson(List<WebImage> images, JSONArray imageJSONArray) {
        try {
            // Clearing comes before reading, so a JSONException part-way leaves only the images
            // read before the failing index.
            images.clear();
            for (int i = 0; i < imageJSONArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, which
                // ends the whole loop, whereas a WebImage constructor rejecting an object skips
                // only that entry.
                JSONObject jsonObject = imageJSONArray.getJSONObject(i);
                try {
                    images.add(new WebImage(jsonObject));
                } catch (IllegalArgumentException e) {
                    // Nothing to do here.
                }
            }
        } catch (JSONException e) {
            // We return default value.
        }
    }

    private static String extractDatePart(String dateTimeString) {
        if (TextUtils.isEmpty(dateTimeString)) {
            logger.a(StringDecoder._se_v1("").intern());
            return null;
        }
        try {
            // substring(0, 8) throws for strings shorter than eight characters, which the catch
            // turns into null; longer strings are cut without checking their characters.
            return dateTimeString.substring(0, 8);
        } catch (IndexOutOfBoundsException e) {
            logger.d(e, StringDecoder._se_v1("").intern());
            return null;
        }
    }

    /**
     * Returns the time part following the 'T' separator with its zone offset rewritten,
     * or null if it can not be extracted.
     */
    private static String extractTimePart(String dateTimeString) {
        if (TextUtils.isEmpty(dateTimeString)) {
            logger.a(StringDecoder._se_v1("").intern());
            return null;
        }
        int separatorIndex = dateTimeString.indexOf('T');
        int timeStart = separatorIndex + 1;
        // The 'T' must sit right after the eight-character date; a missing 'T' gives -1 and so
        // returns null, as does a first 'T' anywhere else.
        if (separatorIndex != 8) {
            logger.a(StringDecoder._se_v1("").intern());
            return null;
        }
        String timeString;
        try {
            timeString = dateTimeString.substring(timeStart);
        } catch (IndexOutOfBoundsException e) {
            logger.d(e, StringDecoder._se_v1("").intern());
            return null;
        }
        // Exactly six characters after the 'T' are returned unchanged as a time without a zone.
        if (timeString.length() == 6) {
            return timeString;
        }
        if (timeString.length() < 6) {
            return null;
        }
        // The seventh character decides the zone form: a sign starts an offset, 'Z' takes the
        // other branch, and anything else is rejected. With a sign, the whole time string must be
        // 6 plus the length of formats[1], formats[2] or formats[3]; for a formats[1] of length 5
        // that means 11 characters.
        switch (timeString.charAt(6)) {
            case '+':
            case '-':
                // If length is different for expected length, abandon.
                int length = timeString.length();
                if (length != 6 + formats[1].length()
                        && length != 6 + formats[2].length()
                        && length != 6 + formats[3].length()) {
                    return null;
                }
                // The offset text is rewritten with a decoded regular expression and replacement
                // before parseDate parses the result with timeFormat.
                return timeString.replaceAll(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            case 'Z':
                // If length is different for expected length, abandon.
                if (timeString.length() != 6 + formats[0].length()) {
                    return null;
                }
                // The last character is dropped and a decoded suffix appended, after the length
                // check has fixed the total at 6 plus the length of formats[0].
                return timeString.substring(0, timeString.length() - 1) + StringDecoder._se_v1("").intern();
            default:
                return null;
        }
    }
}
