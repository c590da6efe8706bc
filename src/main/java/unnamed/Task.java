/*
 * Completion state lives in public fields. cancelled() returns a task that is already completed
 * and cancelled, trySetError completes a task once with an error, and continueWith runs a
 * Continuation at once and wraps its outcome in a new completed task.
 */
package unnamed;

/** The result of some work: a value, an error, or cancelled. */
public class Task<T> {
    public boolean completed;
    public boolean wasCancelled;
    public T result;
    public Exception error;

    public static <T> Task<T> cancelled() {
        Task<T> task = new Task<>();
        task.completed = true;
        task.wasCancelled = true;
        return task;
    }

    public boolean isCancelled() {
        return wasCancelled;
    }

    public boolean isFaulted() {
        return error != null;
    }

    public Exception getError() {
        return error;
    }

    /** Fails the task; false when it had already completed. */
    public boolean trySetError(Exception error) {
        if (completed) {
            // Only the first completion counts: on a cancelled() task this returns false and
            // leaves error null.
            return false;
        }
        completed = true;
        this.error = error;
        return true;
    }

    /** Runs the continuation on this task now; its value or exception completes the returned task. */
    public Task<Object> continueWith(Continuation continuation) {
        Task<Object> next = new Task<>();
        try {
            // Runs at once whether or not this task has completed; if then throws, result stays
            // null and isFaulted is true.
            next.result = continuation.then(this);
        } catch (Exception e) {
            next.error = e;
        }
        next.completed = true;
        return next;
    }
}
