/*
 * Gathers static factories that map a config type to a BufferTransform, plus a helper that finds
 * or creates cache files. Each create method returns a new BufferTransform2 when its scaled type
 * is zero and throws IllegalArgumentException otherwise. getCacheFile needs GameFlags.initialized,
 * keeps each resolved file in GameFlags.fileCache, and rethrows every runtime failure through
 * ExceptionWrapper.wrap.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public final class FileStore {
    static long lastTime;
    public static final int VERSION = 5;
    static MapLayer instance;
    /**
     * The file that records where the cache folder is; PrefetchBuffer.writeFilePaths writes it.
     */
    static File pathsFile;
    static final int BUFFER_SIZE = 12;

    public static int getLength(DrawCommand drawCommand) {
        return drawCommand.length * -602703371;
    }

    public static BufferTransform createDecoder(Config config) {
        switch (-111513679 * config.type) {
            case 0:
                return new BufferTransform2();
            default:
                throw new IllegalArgumentException();
        }
    }

    public static BufferTransform createReader(Config config) {
        switch (-1020762246 * config.type) {
            case 0:
                return new BufferTransform2();
            default:
                throw new IllegalArgumentException();
        }
    }

    FileStore() throws Throwable {
        // The constructor throws, so the class is used only through its static members.
        throw new Error();
    }

    public static BufferTransform createWriter(Config config) {
        switch (664280009 * config.type) {
            case 0:
                return new BufferTransform2();
            default:
                throw new IllegalArgumentException();
        }
    }

    public static BufferTransform createStream(Config config) {
        switch (-111513679 * config.type) {
            case 0:
                return new BufferTransform2();
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the cache file for the given name, creating it on disk if needed.
     */
    static File getCacheFile(String name, byte flag) {
        try {
            // A flag of 1 or more makes the uninitialized and cache-hit paths throw
            // IllegalStateException instead of returning or throwing a plain RuntimeException.
            if (!GameFlags.initialized) {
                if (flag >= 1) {
                    throw new IllegalStateException();
                } else {
                    throw new RuntimeException("");
                }
            } else {
                File cached = (File) GameFlags.fileCache.get(name);
                if (cached != null) {
                    if (flag >= 1) {
                        throw new IllegalStateException();
                    } else {
                        return cached;
                    }
                } else {
                    // New files go under StoragePaths.cacheDirectory; the parent folder must
                    // already exist, because nothing here creates it.
                    File cacheFile = new File(StoragePaths.cacheDirectory, name);
                    RandomAccessFile raf = null;
                    try {
                        if (!new File(cacheFile.getParent()).exists()) {
                            if (flag >= 1) {
                                throw new IllegalStateException();
                            } else {
                                throw new RuntimeException("");
                            }
                        } else {
                            raf = new RandomAccessFile(cacheFile, "rw");
                            // Reading the first byte and writing it back opens the file read-write
                            // and creates it if absent. On an empty file, read returns -1 and
                            // write stores 0xFF, which leaves a one-byte file.
                            int read = raf.read();
                            raf.seek(0L);
                            raf.write(read);
                            raf.seek(0L);
                            raf.close();
                            // Only a file that passed the read-write test is cached, so later
                            // calls for the same name skip the disk.
                            GameFlags.fileCache.put(name, cacheFile);
                            return cacheFile;
                        }
                    } catch (Exception e) {
                        try {
                            if (raf != null) {
                                if (flag >= 1) {
                                    throw new IllegalStateException();
                                }
                                raf.close();
                                raf = null;
                            }
                        } catch (Exception e1) {
                            // ignore
                        }
                        throw new RuntimeException();
                    }
                }
            }
        } catch (RuntimeException e) {
            // Wraps the failure with a tag naming this method.
            throw ExceptionWrapper.wrap(e, "az.ah(" + ')');
        }
    }
}
