/*
 * Pulls each queued task off the shared TaskQueue and runs it through that queue's execute,
 * looping until its stopped flag becomes true.
 */
package unnamed;

public class DispatchLoop implements Runnable {

    public final TaskQueue dispatcher;

    @Override
    public void run() {
        while (!this.dispatcher.stopped) {
            try {
                dispatcher.execute(this.dispatcher.tasks.remove());
            } catch (InterruptedException interruptedException) {
                // Restores the interrupt flag, and the loop then keeps going.
                Thread.currentThread().interrupt();
            }
        }
    }

    public DispatchLoop(TaskQueue dispatcher) {
        this.dispatcher = dispatcher;
    }
}
