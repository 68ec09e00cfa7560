/*
 * Parses a JSON object from a Reader and returns the long stored under one field, accepting it as
 * a JSON number or as a numeric string.
 */
package keys;

import android.util.JsonReader;
import android.util.JsonToken;

import apkmanager.stringen.v1.H0b32be7e;

import java.io.IOException;
import java.io.Reader;

public abstract class LongKey {
  static LongKey of(long value) {
    return new LongKeyValue(value);
  }

  public static LongKey parse(Reader reader) throws IOException {
    JsonReader jsonReader = new JsonReader(reader);
    try {
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (name.equals(H0b32be7e._se_v1("").intern())) {
          // The first matching field ends the parse. The value "42" or 42 gives 42, and a
          // non-numeric string throws NumberFormatException.
          return jsonReader.peek() == JsonToken.STRING ? LongKey.of(Long.parseLong(jsonReader.nextString())) : LongKey.of(jsonReader.nextLong());
        } else {
          jsonReader.skipValue();
        }
      }
      // Reached when no field matches; the reader is still closed by finally.
      throw new IOException(H0b32be7e._se_v1("").intern());
    } finally {
      jsonReader.close();
    }
  }

  public abstract long value();
}
