/*
 * Writes and reads archive blocks on a background daemon thread and keeps callers consistent with
 * writes that have not reached the archive yet. submitWrite queues a flag 0 entry on queue and
 * starts a RequestWorker thread when none is running. The worker loop writes flag 0 entries, reads
 * flag 1 entries into pendingQueue, and exits once the scaled activeCount check reaches 1 or less,
 * resetting it to zero and notifying lock. handBackReads delivers finished reads on the caller's
 * thread, and the fetchCached methods serve a queued write's bytes before reading from the
 * archive.
 */
package unnamed;

public class RequestWorker implements Runnable {
   static ResourceStreamer handler;
   /**
    * Entries waiting for the worker. Its monitor also guards pendingQueue, and every shown read or
    * change of either list happens while holding it.
    */
   public static final LinkedList2 queue = new LinkedList2();
   /**
    * Guards activeCount and workerThread. An exiting worker calls notifyAll on it, which wakes
    * waitForIdle and awaitCompletion.
    */
   static final Object lock = new Object();
   static final int limit = 600;
   /**
    * Always read as activeCount * 812075201. A scaled value of zero means no worker loop is
    * running, which is what submitWrite checks before starting a thread.
    */
   static int activeCount = 0;
   static Thread workerThread;
   static final int threadPriority = 14;
   /**
    * Entries whose bytes the worker has read and that are waiting for handBackReads.
    */
   public static LinkedList2 pendingQueue = new LinkedList2();
   static CacheResource callback;

   RequestWorker() {
   }

   /**
    * If a worker is running, sets the counter and waits once on lock until the worker notifies. It
    * then clears both queues, so entries still queued at that point are dropped without being
    * written or delivered.
    */
   public static void waitForIdle() {
      synchronized(lock) {
         if(activeCount * 812075201 != 0) {
            activeCount = -1512487103;

            try {
               lock.wait();
            } catch (InterruptedException e) {
            }
         }
      }

      synchronized(queue) {
         queue.clear();
         pendingQueue.clear();
      }
   }

   static void fetchCachedAlt(int index, Archive archive, CacheResource receiver) {
      byte[] data = null;
      synchronized(queue) {
         // queue.next() advances the list's own cursor, so the whole walk must stay inside the
         // queue monitor.
         for(ComponentHolder entry = (ComponentHolder)LinkedList2.getFirst(queue); entry != null; entry = (ComponentHolder)queue.next()) {
            // Only flag 0 (pending write) entries for the same index and archive match. The search
            // stops at the first match from the head.
            if(entry.hash == index && entry.owner == archive && 929887347 * entry.flags == 0) {
               data = entry.data;
               break;
            }
         }
      }

      // A queued write wins over the archive, because the archive may still hold older bytes for
      // this index.
      if(data != null) {
         receiver.receiveIndex(archive, index, data, true, (byte) 24);
      } else {
         // The archive read runs outside the queue monitor, so other threads can keep queueing
         // entries during the read.
         receiver.receiveIndex(archive, index, Archive.readBytes(archive, index, 1098720645), true, (byte) 32);
      }

   }

   /**
    * Takes the same steps as waitForIdle: an optional single wait for the worker to stop, then
    * clearing both queues.
    */
   public static void awaitCompletion() {
      synchronized(lock) {
         if(activeCount * 812075201 != 0) {
            activeCount = -1512487103;

            try {
               lock.wait();
            } catch (InterruptedException e) {
            }
         }
      }

      synchronized(queue) {
         queue.clear();
         pendingQueue.clear();
      }
   }

   /**
    * Runs the worker loop on the caller's thread for a non-null worker.
    */
   public static void drainQueue(RequestWorker worker) {
      if(worker == null) {
         worker.run();
      } else {
         try {
            while(true) {
               ComponentHolder entry;
               synchronized(queue) {
                  entry = (ComponentHolder)LinkedList2.getFirst(queue);
               }

               if(entry != null) {
                  if(0 == -680175211 * entry.flags) {
                     // The write runs before the entry is unlinked, so fetchCached can still find
                     // these bytes while the write is in progress.
                     entry.owner.writeBlock((int) entry.hash, entry.data, entry.data.length, 1732933599);
                     synchronized(queue) {
                        entry.removeSelf();
                     }
                  } else if(1 == entry.flags * 929887347) {
                     entry.data = Archive.readBytes(entry.owner, (int) entry.hash, -1166365504);
                     synchronized(queue) {
                        pendingQueue.add(entry);
                     }
                  }

                  // After each entry, a scaled count of 1 or less ends the loop. Otherwise the
                  // counter is set to the value submitWrite uses, so a queue that still has work
                  // keeps the loop running.
                  synchronized(lock) {
                     if(activeCount * 812075201 <= 1) {
                        activeCount = 0;
                        lock.notifyAll();
                        return;
                     }

                     activeCount = -1254162344;
                  }
               } else {
                  // When the queue is empty, the loop pauses 100 ms and then subtracts a fixed
                  // step from the counter, so an idle loop moves toward the exit check.
                  Sleeper.pause(100L);
                  synchronized(lock) {
                     if(812075201 * activeCount <= 1) {
                        activeCount = 0;
                        lock.notifyAll();
                        return;
                     }

                     activeCount -= -1512487103;
                  }
               }
            }
         } catch (Exception e) {
            // Logs the exception and returns without changing activeCount.
            Logger.log(null, e, (short) 7318);
         }

      }
   }

   /**
    * Thread body started by submitWrite, running the same loop as drainQueue.
    */
   @Override
   public void run() {
      try {
         try {
            while(true) {
               ComponentHolder entry;
               synchronized(queue) {
                  entry = (ComponentHolder)LinkedList2.getFirst(queue);
               }

               if(entry != null) {
                  // flags 0: write the block out and drop it; flags 1: read it and hand it on
                  if(0 == 929887347 * entry.flags) {
                     entry.owner.writeBlock((int) entry.hash, entry.data, entry.data.length, 384941679);
                     synchronized(queue) {
                        entry.removeSelf();
                     }
                  } else if(1 == entry.flags * 929887347) {
                     entry.data = Archive.readBytes(entry.owner, (int) entry.hash, 1991366871);
                     synchronized(queue) {
                        pendingQueue.add(entry);
                     }
                  }

                  synchronized(lock) {
                     if(activeCount * 812075201 <= 1) {
                        activeCount = 0;
                        lock.notifyAll();
                        return;
                     }

                     activeCount = -1254162344;
                  }
               } else {
                  Sleeper.pause(100L);
                  synchronized(lock) {
                     if(812075201 * activeCount <= 1) {
                        activeCount = 0;
                        lock.notifyAll();
                        return;
                     }

                     activeCount -= -1512487103;
                  }
               }
            }
         } catch (Exception e) {
            Logger.log(null, e, (short) 25606);
            // Resetting to zero and notifying wakes any waiter, and it lets the next submitWrite
            // start a new thread.
            synchronized(lock) {
               activeCount = 0;
               lock.notifyAll();
            }
         }

      } catch (RuntimeException e) {
         // Rethrows with the context string "ut.run()" attached.
         throw ExceptionWrapper.wrap(e, "ut.run(" + ')');
      }
   }

   /**
    * Hands each finished disk read on pendingQueue back to the archive that queued it, on the
    * caller's thread: the archive checks the bytes (CRC and version trailer) and marks the group
    * as held on disk, or asks the update server for it.
    */
   public static void handBackReads() {
      while(true) {
         ComponentHolder entry;
         synchronized(queue) {
            entry = (ComponentHolder)LinkedList2.getFirst(pendingQueue);
            if(entry == null) {
               return;
            }

            // The entry is unlinked while holding the monitor, but it is delivered after the
            // monitor is released. The callback therefore runs without holding queue's monitor.
            entry.removeSelf();
         }

         entry.child.receiveIndex(entry.owner, (int) entry.hash, entry.data, false, (byte) 0);
      }
   }

   /**
    * Queues a write of data for index in archive and makes sure a worker thread exists to perform
    * it.
    */
   static void submitWrite(int index, byte[] data, Archive archive) {
      ComponentHolder entry = new ComponentHolder();
      // Flag 0 marks a write. The worker's flag checks and the fetchCached searches both depend on
      // this value.
      entry.flags = 0;
      entry.hash = index;
      entry.data = data;
      entry.owner = archive;
      synchronized(queue) {
         queue.add(entry);
      }

      synchronized(lock) {
         if(activeCount * 812075201 == 0) {
            workerThread = new Thread(new RequestWorker());
            // Daemon status keeps this thread from holding the JVM open.
            workerThread.setDaemon(true);
            workerThread.start();
            workerThread.setPriority(5);
         }

         // Refreshed on every submission, so a worker that is already running keeps looping and
         // does not take its idle exit.
         activeCount = -1254162344;
      }

   }

   /**
    * Takes the same steps as fetchCachedAlt and differs only in the byte argument passed to
    * receiveIndex.
    */
   static void fetchCached(int index, Archive archive, CacheResource receiver) {
      byte[] data = null;
      synchronized(queue) {
         for(ComponentHolder entry = (ComponentHolder)LinkedList2.getFirst(queue); entry != null; entry = (ComponentHolder)queue.next()) {
            if(entry.hash == index && entry.owner == archive && 929887347 * entry.flags == 0) {
               data = entry.data;
               break;
            }
         }
      }

      if(data != null) {
         receiver.receiveIndex(archive, index, data, true, (byte) 56);
      } else {
         receiver.receiveIndex(archive, index, Archive.readBytes(archive, index, 702877020), true, (byte) -27);
      }

   }

   static void fetchCachedLoad(int index, Archive archive, CacheResource receiver) {
      byte[] data = null;
      synchronized(queue) {
         for(ComponentHolder entry = (ComponentHolder)LinkedList2.getFirst(queue); entry != null; entry = (ComponentHolder)queue.next()) {
            if(entry.hash == index && entry.owner == archive && 929887347 * entry.flags == 0) {
               data = entry.data;
               break;
            }
         }
      }

      if(data != null) {
         receiver.receiveIndex(archive, index, data, true, (byte) 54);
      } else {
         receiver.receiveIndex(archive, index, Archive.readBytes(archive, index, 946143853), true, (byte) 54);
      }

   }

   static void fetchCachedDefault(int index, Archive archive, CacheResource receiver) {
      byte[] data = null;
      synchronized(queue) {
         for(ComponentHolder entry = (ComponentHolder)LinkedList2.getFirst(queue); entry != null; entry = (ComponentHolder)queue.next()) {
            if(entry.hash == index && entry.owner == archive && 929887347 * entry.flags == 0) {
               data = entry.data;
               break;
            }
         }
      }

      if(data != null) {
         receiver.receiveIndex(archive, index, data, true, (byte) -7);
      } else {
         receiver.receiveIndex(archive, index, Archive.readBytes(archive, index, 1868042424), true, (byte) -113);
      }

   }

   /**
    * Instance form of the worker loop. Unlike run, it does not reset activeCount or notify waiters
    * when it catches an exception.
    */
   public void processQueue() {
      try {
         while(true) {
            ComponentHolder entry;
            synchronized(queue) {
               entry = (ComponentHolder)LinkedList2.getFirst(queue);
            }

            if(entry != null) {
               if(0 == 929887347 * entry.flags) {
                  entry.owner.writeBlock((int) entry.hash, entry.data, entry.data.length, 1341133051);
                  synchronized(queue) {
                     entry.removeSelf();
                  }
               } else if(1 == entry.flags * 929887347) {
                  entry.data = Archive.readBytes(entry.owner, (int) entry.hash, -1040393158);
                  synchronized(queue) {
                     pendingQueue.add(entry);
                  }
               }

               synchronized(lock) {
                  if(activeCount * 812075201 <= 1) {
                     activeCount = 0;
                     lock.notifyAll();
                     return;
                  }

                  activeCount = -1254162344;
               }
            } else {
               Sleeper.pause(100L);
               synchronized(lock) {
                  if(812075201 * activeCount <= 1) {
                     activeCount = 0;
                     lock.notifyAll();
                     return;
                  }

                  activeCount -= -1512487103;
               }
            }
         }
      } catch (Exception e) {
         Logger.log(null, e, (short) 22184);
      }
   }
}
