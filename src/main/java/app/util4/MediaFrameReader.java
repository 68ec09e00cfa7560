/*
 * Reads media files through a new MediaMetadataRetriever on each call and returns either the
 * duration or the result of saving one frame through GalleryStorage. Each call releases its
 * retriever before it returns. A single instance, reached through getInstance and built lazily,
 * also holds two lookup maps that the constructor fills once: one maps a key to a code-and-name
 * entry, the other maps a name to its code.
 */
package app.util4;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import apkmanager.stringen.v1.StringDecoder;

import java.util.HashMap;

public class MediaFrameReader {
   final private int typeOne = 1;
   final private int typeTwo = 2;
   final private int typeThree = 3;
   final private int typeFour = 4;
   final private int typeFive = 5;
   final private int typeSix = 6;
   final private int typeSeven = 7;
   final private int typeOneAlt = 1;
   final private int typeSevenAlt = 7;
   final private int typeEleven = 11;
   final private int typeTwelve = 12;
   final private int typeThirteen = 13;
   final private int typeElevenAlt = 11;
   final private int typeThirteenAlt = 13;
   final private int typeTwentyOne = 21;
   final private int typeTwentyTwo = 22;
   final private int typeTwentyThree = 23;
   final private int typeTwentyFour = 24;
   final private int typeTwentyFive = 25;
   final private int typeTwentySix = 26;
   final private int typeTwentyOneAlt = 21;
   final private int typeTwentySixAlt = 26;
   final private int typeThirtyOne = 31;
   final private int typeThirtyTwo = 32;
   final private int typeThirtyThree = 33;
   final private int typeThirtyFour = 34;
   final private int typeThirtyFive = 35;
   final private int typeThirtyOneAlt = 31;
   final private int typeThirtyFiveAlt = 35;
   final private int typeFortyOne = 41;
   final private int typeFortyTwo = 42;
   final private int typeFortyThree = 43;
   final private int typeFortyOneAlt = 41;
   final private int typeFortyThreeAlt = 43;

   /**
    * Writes both maps in one step; HashMap.put overwrites, so if two calls share a key or a name,
    * the later call's value replaces the earlier one in that map.
    */
   private void register(java.lang.String key, int code, java.lang.String name) {
      this.entriesByKey.put(key, new app.util4.MediaFrameReader.CodecEntry(code, name));
      this.codesByName.put(name, Integer.valueOf(code));
   }

   /**
    * Calls getFrameAtTime() with no time argument, so the retriever picks the frame itself. The
    * bitmap goes to GalleryStorage.saveBitmapAsJpeg with a null first argument, and that call's
    * string is returned. If setDataSource throws on a bad path, the finally block still releases
    * the retriever.
    */
   public java.lang.String describeFrame(java.lang.String path) {
      MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
      try {
         metaRetriver.setDataSource(path);
         Bitmap thumb = metaRetriver.getFrameAtTime();
         return GalleryStorage.getInstance().saveBitmapAsJpeg(null, thumb);
      } finally {
         // Release errors are swallowed so they never replace the method's result or an exception
         // already in flight.
         try {
            metaRetriver.release();
         } catch (java.io.IOException e) {
            // nothing more to free
         }
      }
   }

   /**
    * Parses the millisecond string that METADATA_KEY_DURATION yields. If the file has no duration
    * entry, extractMetadata returns null and Long.valueOf throws NumberFormatException, after the
    * finally block has released the retriever.
    */
   public long readDuration(java.lang.String path) {
      MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
      try {
         metaRetriver.setDataSource(path);
         return Long.valueOf(metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)).longValue();
      } finally {
         try {
            metaRetriver.release();
         } catch (java.io.IOException e) {
            // nothing more to free
         }
      }
   }

   /**
    * The JVM initializes the holder class only on the first call, so the constructor and its
    * registrations run once, and lazily.
    */
   public static app.util4.MediaFrameReader getInstance() {
      return SingletonHolder.INSTANCE;
   }

   private MediaFrameReader() {
      // Both maps must exist before the register calls below, because those calls write to them.
      this.entriesByKey = new HashMap();
      this.codesByName = new HashMap();

      // Makes 29 registrations with codes 1-7, 11-13, 21-26, 31-35 and 41-43. Codes 11, 23, 24 and
      // 31 are registered more than once, so several keys can share one code.
      register(StringDecoder.decode("").intern(), 1, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 2, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 3, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 4, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 5, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 6, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 7, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 11, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 11, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 11, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 12, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 13, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 21, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 22, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 23, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 23, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 24, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 24, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 25, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 26, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 31, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 31, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 32, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 33, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 34, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 35, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 41, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 42, StringDecoder.decode("").intern());
      register(StringDecoder.decode("").intern(), 43, StringDecoder.decode("").intern());

      // Joins the registered keys with commas; the result is not used.
      StringBuilder keys = new StringBuilder();

      for (Object key : this.entriesByKey.keySet()) {
         if (keys.length() > 0) keys.append(',');
         keys.append((String) key);
      }
   }

   private abstract static class SingletonHolder {
      static final MediaFrameReader INSTANCE = new MediaFrameReader();
   }

   /**
    * Value pair stored in entriesByKey; its fields are package-private and mutable, so code in
    * this package can change a stored entry in place.
    */
   static class CodecEntry {
      int code;
      String name;

      CodecEntry(int code, String name) {
         this.code = code;
         this.name = name;
      }
   }


    /**
     * Raw map from name to Integer code, written only by register.
     */
    private final HashMap codesByName;

    /**
     * Raw map from key to CodecEntry; these final fields are declared after the constructor but
     * are assigned inside it before any use.
     */
    private final HashMap entriesByKey;
}
