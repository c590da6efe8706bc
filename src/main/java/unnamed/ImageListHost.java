/*
 * Holds a reference to the ListSetupTask that created it and has no behaviour of its own.
 */
package unnamed;

/** Hands the result list's click listener the list setup, and through it the home screen. */
public class ImageListHost {
    public final ListSetupTask owner;

    public ImageListHost(ListSetupTask owner) {
        this.owner = owner;
    }
}
