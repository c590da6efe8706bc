/*
 * A concurrent queue plus a volatile stop flag, so a loop on another thread sees both new tasks
 * and the stop.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Tasks waiting for a dispatch loop, which runs them until stopped is set. */
public class TaskQueue {
    public volatile boolean stopped;
    public final Queue<Task> tasks = new ConcurrentLinkedQueue<>();

    public void execute(Task task) throws InterruptedException {
        // Runs the task on the calling thread; InterruptedException passes on to the caller.
        task.run();
    }

    /** One piece of queued work. */
    public interface Task {
        void run() throws InterruptedException;
    }
}
