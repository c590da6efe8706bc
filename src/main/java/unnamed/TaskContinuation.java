/*
 * Passes a faulted or cancelled task's outcome through as a new task, and otherwise chains the
 * stored next continuation onto the task.
 */
package unnamed;

public class TaskContinuation implements Continuation {
    public final Continuation next;

    public TaskContinuation(Task task, Continuation next) {
        this.next = next;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            Exception error = task.getError();
            Task result = new Task<>();
            // trySetError returning false on this fresh task is treated as an illegal state.
            if (!result.trySetError(error)) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
            return result;
        } else if (task.isCancelled()) {
            return Task.cancelled();
        } else {
            // The caller receives the task that continueWith returns, which carries next's result.
            return task.continueWith(next);
        }
    }
}
