/*
 * Declares one callback, show, which takes no arguments and returns nothing.
 */
package unnamed;

/**
 * A button's action on the bottle and frame screens: show() opens its sheet.
 */
public interface ImageSourceAction {
    void show();
}
