/*
 * Runs tasks on Worker threads, creating at most maxWorkers and reusing idle ones, or queueing
 * onto an already busy worker under light load. useCounts tracks the unfinished tasks per busy
 * worker and pendingCount the total, and both drop when the release posted through UiUtils.post
 * runs. A cleanup task, re-posted while any worker exists, recycles workers that have been idle
 * too long. No list or counter is locked.
 */
package app.util4;

import android.os.SystemClock;

import apkmanager.stringen.v1.StringDecoder;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedList;

public class WorkerPool {
  private final int maxWorkers;
  private final int sessionId;
  private final LinkedList idleWorkers = new LinkedList();
  private final HashMap useCounts = new HashMap();
  private final LinkedList busyWorkers = new LinkedList();
  private int createdCount;
  // Every 30 seconds, stops idle workers whose last task is older than 30 seconds.
  private final Runnable cleanupTask = new Runnable() {
    @Override
    public void run() {
      if (!getIdleList(WorkerPool.this).isEmpty()) {
        long now = SystemClock.elapsedRealtime();
        int size = getIdleList(WorkerPool.this).size();
        for (int i = 0; i < size; ) {
          Worker worker = (Worker) getIdleList(WorkerPool.this).get(i);
          // Removing at index i shifts the next worker into slot i, so i and size step back to
          // recheck that slot; lowering createdCount lets submit create a replacement later.
          if (worker.getLastTaskTime() < now - 30000) {
            worker.recycle();
            getIdleList(WorkerPool.this).remove(i);
            setCreatedCount(WorkerPool.this, getCreatedCount(WorkerPool.this) - 1);
            i--;
            size--;
          }
          i++;
        }
      }
      if (!getIdleList(WorkerPool.this).isEmpty() || !getBusyList(WorkerPool.this).isEmpty()) {
        UiUtils.postDelayed(this, 30000);
        setScheduled(WorkerPool.this, true);
      } else {
        setScheduled(WorkerPool.this, false);
      }
    }
  };
  private boolean scheduled;
  private int pendingCount;

  static LinkedList getBusyList(WorkerPool pool) {
    return pool.busyWorkers;
  }

  static int getCreatedCount(WorkerPool pool) {
    return pool.createdCount;
  }

  static LinkedList getIdleList(WorkerPool pool) {
    return pool.idleWorkers;
  }

  public WorkerPool(int maxWorkers) {
    this.maxWorkers = maxWorkers;
    this.sessionId = new SecureRandom().nextInt();
  }

  static void setScheduled(WorkerPool pool, boolean value) {
    pool.scheduled = value;
  }

  static void setCreatedCount(WorkerPool pool, int count) {
    pool.createdCount = count;
  }

  private void releaseWorker(Worker worker) {
    pendingCount--;
    Integer useCount = (Integer) useCounts.get(worker);
    if (useCount != null) {
      int newCount = useCount - 1;
      // A shared worker returns to the idle list only when its last outstanding task is released;
      // a worker missing from useCounts changes nothing beyond the pendingCount decrement.
      if (newCount == 0) {
        useCounts.remove(worker);
        busyWorkers.remove(worker);
        idleWorkers.add(worker);
      } else {
        useCounts.put(worker, newCount);
      }
    }
  }

  private void runThenRelease(Runnable task, final Worker worker) {
    // Runs on the worker's thread, and the release is posted so the bookkeeping is updated through
    // UiUtils. If task.run throws, no release is posted and the worker stays counted as busy.
    task.run();
    UiUtils.post(
        () -> {
          releaseWorker(worker);
        });
  }

  // Shares a busy worker while the load is low or no further worker may be created.
  public void submit(Runnable task) {
    Worker newWorker;
    if (!busyWorkers.isEmpty()) {
      // Uses integer division: with 2 busy workers, 6 pending gives 3 > 2, so an idle or new
      // worker is taken if one is allowed, while 5 pending gives 2 > 2, false, and the first busy
      // worker is shared.
      if ((pendingCount / 2 > busyWorkers.size()) && (!idleWorkers.isEmpty() || createdCount < maxWorkers)) {
        if (idleWorkers.isEmpty()) {
          newWorker = new Worker(StringDecoder.decode("").intern() + sessionId + StringDecoder.decode("").intern() + new SecureRandom().nextInt());
          newWorker.setPriority(Thread.MAX_PRIORITY);
          createdCount++;
        } else {
          newWorker = (Worker) idleWorkers.remove(0);
        }
      } else {
        // Removing it here and adding it again below moves the shared worker to the end of
        // busyWorkers, so later shares rotate across busy workers and each worker appears in the
        // list only once.
        newWorker = (Worker) busyWorkers.remove(0);
      }
    } else if (idleWorkers.isEmpty()) {
      newWorker = new Worker(StringDecoder.decode("").intern() + sessionId + StringDecoder.decode("").intern() + new SecureRandom().nextInt());
      newWorker.setPriority(Thread.MAX_PRIORITY);
      createdCount++;
    } else {
      newWorker = (Worker) idleWorkers.remove(0);
    }
    if (!scheduled) {
      UiUtils.postDelayed(cleanupTask, 30000);
      scheduled = true;
    }
    pendingCount++;
    busyWorkers.add(newWorker);
    Integer useCount = (Integer) useCounts.get(newWorker);
    if (useCount == null) useCount = 0;
    useCounts.put(newWorker, useCount + 1);
    final Worker targetWorker = newWorker;
    newWorker.postRunnable(
        () -> {
          runThenRelease(task, targetWorker);
        });
  }
}
