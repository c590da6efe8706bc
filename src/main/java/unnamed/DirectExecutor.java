package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {

    /**
     * Executes the given command on the current thread.
     *
     * @param command the runnable task
     */
    @Override
    public void execute(@NonNull Runnable command) {
        // Exceptions thrown by command reach the caller of execute directly.
        command.run();
    }
}
