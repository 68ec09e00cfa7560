/*
 * Sends log text to android.util.Log only when the enabled flag is set and the message is
 * non-empty, so a null or empty message writes nothing. The helpers that take a tag and the
 * helpers with a fixed decoded tag both go through printChunked, which splits long text into
 * consecutive pieces. The throwable variant calls Log.e directly and does no splitting.
 */
package app.util4;

import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import com.chat.base.config.BuildConfig;

public abstract class AppLog {

  /**
   * Public and non-final, so other code can switch logging on or off at runtime; it starts from
   * the build's debug flag.
   */
  public static boolean enabled = BuildConfig.DEBUG;

  public static void logDebug(String tag, String msg) {
    if (enabled && !TextUtils.isEmpty(msg)) printChunked(tag, msg, Log.DEBUG);
  }

  public static void logErrorMessage(String msg) {
    if (enabled && !TextUtils.isEmpty(msg))
      printChunked(StringDecoder.decode("").intern(), msg, Log.ERROR);
  }

  public static void logError(String tag, String msg) {
    if (enabled && !TextUtils.isEmpty(msg)) printChunked(tag, msg, Log.ERROR);
  }

  public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
    if (enabled && !TextUtils.isEmpty(msg)) Log.e(tag, msg, throwable);
  }

  // Writes the message in pieces of at most 3900 characters at the given log level.
  private static void printChunked(String tag, String msg, int level) {
    final int chunkSize = 3900;

    // The public callers already reject null through TextUtils.isEmpty, so this only matters for a
    // direct call.
    if (msg == null) return;
    final int totalLength = msg.length();

    int start = 0;

    while (start < totalLength) {

      int end = start + chunkSize;
      String chunk;

      // For an 8000-character message this yields the pieces [0,3900), [3900,7800) and
      // [7800,8000), and then start reaches 11700 and the loop ends.
      if (totalLength <= end) {
        chunk = msg.substring(start);
      } else {
        chunk = msg.substring(start, end);
      }

      if (level == Log.VERBOSE) {
        Log.v(tag, chunk);
      } else if (level == Log.DEBUG) {
        Log.d(tag, chunk);
      } else if (level == Log.INFO) {
        Log.i(tag, chunk);
      } else if (level == Log.WARN) {
        Log.w(tag, chunk);
      } else if (level == Log.ERROR) {
        Log.e(tag, chunk);
      } else {
        Log.d(tag, chunk);
      }

      start = end;
    }
  }

  public static void logWarning(String warning) {

    if (enabled) {
      if (!TextUtils.isEmpty(warning))
        printChunked(StringDecoder.decode("").intern(), warning, Log.WARN);
    }
  }
}
