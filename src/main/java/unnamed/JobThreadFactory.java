/*
 * Creates the threads for a pool and gives each one a numbered name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the job pool's threads JobThread-1, JobThread-2, ... */
public class JobThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet runs before the name is built, so numbering starts at 1 and stays unique
        // even when threads are created at the same moment.
        return new Thread(runnable, "JobThread-" + count.incrementAndGet());
    }
}
