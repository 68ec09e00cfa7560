/*
 * Keeps summed MetricReport counters in line-based text files, one line per record key, with two
 * long counts after the separator. saveRecords merges new records into the file's current contents
 * while holding an exclusive FileChannel lock on a companion lock file. readRecords takes the lock
 * on the same companion path and turns each line back into a MetricReport's JSON text. recordKey
 * and parseRecord must agree on field order and separator, because the stored key is split back
 * into type, title, priority and count.
 */
package app.queue;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.i7_2;

import push.config.BaseReport;
import push.config.MetricReport;

import logging.ClientReportLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class StatsFiles {
   /**
    * Joins type, title, priority and count in that order; because count is part of the key,
    * records differing only in count stay on separate lines.
    */
   public static String recordKey(MetricReport counter) {
      String separator = StringDecoder._se_v1("").intern();
      return counter.type + separator + counter.title + separator + counter.priority + separator + counter.count;
   }

   /**
    * Returns raw key-to-value strings and never null; a missing file gives an empty map, and a
    * later line with a duplicate key overwrites an earlier one.
    */
   private static HashMap readRecordMap(String path) {
      HashMap map = new HashMap();
      if(!TextUtils.isEmpty(path) && (new File(path)).exists()) {
         BufferedReader reader = null;

         try {
            reader = new BufferedReader(new FileReader(path));
            String line = null;
            while((line = reader.readLine()) != null) {
               // String.split treats the separator as a regular expression, and a line needs two
               // non-empty parts to be kept.
               String[] elements = line.split(StringDecoder._se_v1("").intern());
               if(elements.length >= 2 && !TextUtils.isEmpty(elements[0]) && !TextUtils.isEmpty(elements[1])) {
                  map.put(elements[0], elements[1]);
               }
            }
         } catch (Exception e) {
            ClientReportLog.logException(e);
         } finally {
            i7_2.b(reader);
         }
         return map;
      } else {
         return map;
      }
   }

   /**
    * Returns an empty list when the path is empty or the file is missing; if reading fails
    * partway, the lines parsed so far are still returned.
    */
   public static List readRecords(Context context, String path) {
      ArrayList records = new ArrayList();
      if(!TextUtils.isEmpty(path) && (new File(path)).exists()) {
         BufferedReader reader = null;
         RandomAccessFile randomFile = null;
         File lockFile = null;
         FileLock lock = null;

         try {
            lockFile = new File(path + StringDecoder._se_v1("").intern());
            i7_2.g(lockFile);
            randomFile = new RandomAccessFile(lockFile, StringDecoder._se_v1("").intern());
            // lock() waits for an exclusive lock on the companion file, the same one saveRecords
            // locks, so a read and a save of one path are serialized across processes.
            lock = randomFile.getChannel().lock();
            reader = new BufferedReader(new FileReader(path));
            String line = null;
            while((line = reader.readLine()) != null) {
               String[] elements = line.split(StringDecoder._se_v1("").intern());
               if(elements.length >= 2 && !TextUtils.isEmpty(elements[0]) && !TextUtils.isEmpty(elements[1])) {
                  MetricReport counter = parseRecord(elements[0]);
                  // A malformed key makes parseRecord return null, and applyCounts passes that
                  // null on, so the line is skipped instead of ending the loop.
                  counter = applyCounts(counter, elements[1]);
                  if(counter != null) {
                     records.add(counter.toJsonString());
                  }
               }
            }
         } catch (Exception e) {
            ClientReportLog.logException(e);
         } finally {
            if(lock != null && lock.isValid()) {
               try {
                  lock.release();
               } catch (IOException e) {
                  ClientReportLog.logException(e);
               }
            }

            i7_2.b(randomFile);
            i7_2.b(reader);
            // Release, close and delete all run in finally, so the companion file is removed even
            // after an error.
            if(lockFile != null) {
               lockFile.delete();
            }

         }
      }

      return records;
   }

   private static MetricReport parseRecord(String key) {
      MetricReport counter = null;

      try {
         String[] elements = splitLine(key);
         // Anything shorter than four non-empty fields leaves counter null.
         if(elements != null && elements.length >= 4 && !TextUtils.isEmpty(elements[0]) && !TextUtils.isEmpty(elements[1]) && !TextUtils.isEmpty(elements[2]) && !TextUtils.isEmpty(elements[3])) {
            counter = MetricReport.create();
            counter.type = Integer.parseInt(elements[0]);
            counter.title = elements[1];
            counter.priority = Integer.parseInt(elements[2]);
            counter.count = Integer.parseInt(elements[3]);
         }
      } catch (Exception e) {
         ClientReportLog.logMessage(StringDecoder._se_v1("").intern());
      }

      return counter;
   }

   private static MetricReport applyCounts(MetricReport counter, String values) {
      if(counter == null) {
         return null;
      } else {
         long[] counts = parseCounts(values);
         // A count string that fails to parse drops the record; a value with fewer than two parts
         // parses as zero counts instead.
         if(counts == null) {
            return null;
         } else {
            counter.startTime = counts[0];
            counter.endTime = counts[1];
            return counter;
         }
      }
   }

   private static void writeRecordMap(String path, HashMap records) {
      // A null or empty map leaves the file untouched; otherwise the file is rebuilt whole, in
      // HashMap iteration order.
      if(!TextUtils.isEmpty(path) && records != null && records.size() != 0) {
         File file = new File(path);
         if(file.exists()) {
            file.delete();
         }

         BufferedWriter writer = null;
         try {
            writer = new BufferedWriter(new FileWriter(file));
            Iterator iterator = records.keySet().iterator();

            while(iterator.hasNext()) {
               String key = (String)iterator.next();
               String value = (String)records.get(key);
               writer.write(key + StringDecoder._se_v1("").intern() + value);
               writer.newLine();
            }
         } catch (Exception e) {
            ClientReportLog.logException(e);
         } finally {
            i7_2.b(writer);
         }
      }
   }

   public static void saveRecords(String path, BaseReport[] records) {
      if(records != null && records.length > 0 && !TextUtils.isEmpty(path)) {
         RandomAccessFile randomFile = null;
         File lockFile = null;
         FileLock lock = null;
         try {
            lockFile = new File(path + StringDecoder._se_v1("").intern());
            i7_2.g(lockFile);
            randomFile = new RandomAccessFile(lockFile, StringDecoder._se_v1("").intern());
            lock = randomFile.getChannel().lock();
            HashMap existing = readRecordMap(path);
            int total = records.length;
            for(int index = 0; index < total; ++index) {
               BaseReport record = records[index];
               if(record != null) {
                  // Each element must be a MetricReport; any other type throws, is caught by the
                  // Throwable handler, and nothing is written.
                  MetricReport counter = (MetricReport)record;
                  String key = recordKey(counter);
                  long mergeStartTime = counter.startTime;
                  long mergeEndTime = counter.endTime;
                  // Records with startTime of zero or less, or a negative endTime, are skipped;
                  // for example, an existing value of 4 and 2 plus a record with 3 and 1 becomes 7
                  // and 3.
                  if(!TextUtils.isEmpty(key) && mergeStartTime > 0L && mergeEndTime >= 0L) {
                     mergeCounts(existing, key, mergeStartTime, mergeEndTime);
                  }
               }
            }
            // The merged map is written even when every record was skipped, which rewrites the old
            // contents unchanged.
            writeRecordMap(path, existing);
         } catch (Throwable t) {
            ClientReportLog.logMessage("");
         } finally {
            if(lock != null && lock.isValid()) {
               try {
                  lock.release();
               } catch (IOException e) {
               	ClientReportLog.logException(e);
               }
            }
            i7_2.b(randomFile);
         }
      }
   }

   private static void mergeCounts(HashMap map, String key, long startTime, long endTime) {
      String value = (String)map.get(key);
      boolean empty = TextUtils.isEmpty(value);
      String separator = StringDecoder._se_v1("").intern();
      if(empty) {
         map.put(key, startTime + separator + endTime);
      } else {
         long[] counts = parseCounts(value);
         // A stored value that fails to parse, or has a first count of zero or less, or a negative
         // second count, is replaced by the new counts rather than added to.
         if(counts != null && counts[0] > 0L && counts[1] >= 0L) {
            startTime += counts[0];
            endTime += counts[1];
            map.put(key, startTime + separator + endTime);
         } else {
            map.put(key, startTime + separator + endTime);
         }
      }
   }

   /**
    * Gives null when a number fails to parse or the source is null, and {0, 0} when there are
    * fewer than two parts.
    */
   protected static long[] parseCounts(String source) {
      long[] counts = new long[2];

      try {
         String[] data = source.split(StringDecoder._se_v1("").intern());
         if(data.length >= 2) {
            counts[0] = Long.parseLong(data[0].trim());
            counts[1] = Long.parseLong(data[1].trim());
         }
      } catch (Exception e) {
         ClientReportLog.logException(e);
         return null;
      }

      return counts;
   }

   private static String[] splitLine(String source) {
      // An empty key yields null, which parseRecord treats as malformed.
      return TextUtils.isEmpty(source)?null:source.split(StringDecoder._se_v1("").intern());
   }
}
