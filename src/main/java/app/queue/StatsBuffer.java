/*
 * Collects MetricReport records in a shared two-level map and writes them out as numbered files.
 * The outer key is the record's type and title, and the inner key is its full record key. Records
 * that share both keys have their startTime and endTime summed. flush saves each group through
 * StatsFiles.saveRecords under the app's external files directory and then empties the map.
 * processFiles reads the files that p0_2.f returns, deletes each one, and passes their JSON
 * strings to the subclass's handleRecords. setCache must be called first, because addRecord and
 * flush do nothing while the map is null.
 */
package app.queue;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.p0_2;

import push.config.BaseReport;
import push.config.MetricReport;

import logging.ClientReportLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class StatsBuffer implements CacheWorker {
   /**
    * Maps a buildKey string to an inner HashMap from recordKey to MetricReport; it is held by
    * reference as passed to setCache.
    */
   private HashMap cache;
   protected Context context;

   public StatsBuffer(Context context) {
      this.context = context;
   }

   /**
    * Joins type and title with the decoded separator, so every record with the same type and title
    * falls in one cache group.
    */
   public static String buildKey(BaseReport record) {
      return String.valueOf(record.type) + StringDecoder._se_v1("").intern() + record.title;
   }

   private String buildFilePath(BaseReport record) {
      int type = record.type;
      String title = record.title;
      String filename;
      // The file name needs a positive type and a non-empty title; otherwise it stays empty and
      // the path built below comes only from the directory.
      if(type > 0 && !TextUtils.isEmpty(title)) {
         filename = String.valueOf(type) + StringDecoder._se_v1("").intern() + title;
      } else {
         filename = "";
      }

      File dir = this.context.getExternalFilesDir(StringDecoder._se_v1("").intern());
      // getExternalFilesDir gives null when shared storage is unavailable, and the null return
      // makes pickFreeFile and uploadRecords save nothing.
      if(dir == null) {
         ClientReportLog.logNotice(StringDecoder._se_v1("").intern());
         return null;
      } else {
         if(!dir.exists()) {
            dir.mkdirs();
         }

         return (new File(dir, filename)).getAbsolutePath();
      }
   }

   // Tries up to 20 numbered files and returns the first one p0_2.d accepts.
   private String pickFreeFile(BaseReport record) {
      String prefix = this.buildFilePath(record);
      if(TextUtils.isEmpty(prefix)) {
         return null;
      } else {
         // When all 20 candidates are refused, null comes back and uploadRecords skips the write.
         for(int i = 0; i < 20; ++i) {
            String path = prefix + i;
            if(p0_2.d(this.context, path)) {
               return path;
            }
         }

         return null;
      }
   }

   @Override
   public void processFiles() {
      String sourceName = StringDecoder._se_v1("").intern();
      String targetName = StringDecoder._se_v1("").intern();
      p0_2.c(this.context, sourceName, targetName);
      File[] files = p0_2.f(this.context, targetName);
      if(files != null && files.length > 0) {
         int count = files.length;

         for(int index = 0; index < count; ++index) {
            File file = files[index];
            if(file != null) {
               List ids = StatsFiles.readRecords(this.context, file.getAbsolutePath());
               // The file is deleted before handleRecords runs, so its lines are not handed on
               // again by a later call if the delete succeeds.
               file.delete();
               this.handleRecords(ids);
            }
         }

      }
   }

   @Override
   public void flush() {
      if(this.cache != null) {
         if(this.cache.size() > 0) {
            Set keys = this.cache.keySet();
            Iterator iterator = keys.iterator();

            while(iterator.hasNext()) {
               Object key = iterator.next();
               HashMap value = (HashMap)this.cache.get(key);
               if(value != null && value.size() > 0) {
                  // Every record in one inner map shares type and title, so uploadRecords can
                  // choose the file from the first element alone.
                  BaseReport[] records = new BaseReport[value.size()];
                  value.values().toArray(records);
                  this.uploadRecords(records);
               }
            }
         }

         // Clearing runs whether or not the writes succeeded, so a group whose save failed is not
         // retried.
         this.cache.clear();
      }
   }

   @Override
   public void setCache(HashMap cache) {
      // Only the reference is stored, so flush also empties the caller's map.
      this.cache = cache;
   }

   @Override
   public void addRecord(BaseReport record) {
      // Reports that are not MetricReport, or that arrive before setCache, are ignored.
      if((record instanceof MetricReport) && this.cache != null) {
         MetricReport counter = (MetricReport)record;
         String key = buildKey(counter);
         String subKey = StatsFiles.recordKey(counter);
         HashMap records = (HashMap)this.cache.get(key);
         if(records == null) {
            records = new HashMap();
         }

         MetricReport previous = (MetricReport)records.get(subKey);
         if(previous != null) {
            // For example, a stored entry with startTime 2 and endTime 5 followed by an incoming
            // one with 3 and 1 leaves the incoming object holding 5 and 6, and that object
            // replaces the old one.
            counter.startTime += previous.startTime;
            counter.endTime += previous.endTime;
         }

         records.put(subKey, counter);
         this.cache.put(key, records);
      }
   }

   /**
    * Receives the JSON strings that StatsFiles.readRecords built, one per valid line of a file.
    */
   public abstract void handleRecords(List records);

   public void uploadRecords(BaseReport[] records) {
      // Needs at least one element; flush only calls it with non-empty arrays.
      String path = this.pickFreeFile(records[0]);
      if(!TextUtils.isEmpty(path)) {
         StatsFiles.saveRecords(path, records);
      }

   }
}
