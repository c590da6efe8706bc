/*
 * Holds process-wide job settings in static fields: debug and feature flags, a clock, a per-JobApi
 * enable map, and a cached thread pool that is also the default executor. The static initializer
 * marks every JobApi enabled before isEnabled can read the map.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.evernote.android.job.JobApi;
import com.evernote.android.job.util.Clock;

import java.util.EnumMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppSettings {
    public static volatile boolean debugFlag = false;
    public static volatile Clock currentMode = Clock.DEFAULT;
    public static final EnumMap<JobApi, Boolean> enabledByType = new EnumMap<>(JobApi.class);
    public static final ExecutorService workerPool = Executors.newCachedThreadPool(new JobThreadFactory());
    /**
     * Starts as the shared cached pool, and being volatile, a replacement executor set from
     * another thread is seen by later readers.
     */
    public static volatile ExecutorService executor = workerPool;
    public static volatile int counter = 0;
    public static volatile boolean running = false;
    public static volatile boolean loggingEnabled = false;
    public static volatile boolean syncEnabled = false;
    public static volatile boolean cacheEnabled = false;
    public static volatile long timeoutMillis = 3000L;

    static {
        new Logger("JobConfig", true);
        // 默认所有类型均启用
        for (JobApi t : JobApi.values()) {
            // Stores TRUE for each constant, so a fresh map reports every JobApi as enabled.
            enabledByType.put(t, Boolean.TRUE);
        }
    }

    /**
     * Never null while no entry is removed, because the static block stores every JobApi.
     */
    public static boolean isEnabled(@NonNull JobApi t) {
        return enabledByType.get(t);
    }

}
