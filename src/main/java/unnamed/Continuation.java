/*
 * Receives the finished Task and may throw any checked Exception.
 */
package unnamed;

/** Work that runs after a {@link Task} and gives the next result. */
public interface Continuation {
    Object then(Task task) throws Exception;
}
