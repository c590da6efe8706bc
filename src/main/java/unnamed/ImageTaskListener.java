package unnamed;

/**
 * Declares nothing beyond what ResourceCallback already declares.
 */
public interface ImageTaskListener extends ResourceCallback {
}
