/*
 * Keeps one shared AdConfig for the process, read and replaced under the class lock.
 */
package unnamed;

/**
 * Holds the process's AdConfig. Nothing in the app supplies ad entries, and the entries' JSON keys
 * are hidden constants, so the config lives in memory: it starts empty (no ads).
 */
public final class AdConfigStore {
    public static AdConfig config = new AdConfig();

    public static synchronized AdConfig load() {
        // Returns the same object each time, not a copy, so changes made to it happen outside this
        // lock.
        return config;
    }

    public static synchronized void save(AdConfig adConfig) {
        config = adConfig;
    }
}
