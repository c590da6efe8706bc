/*
 * Callback pair that reports an int value when it is selected or changed.
 */
package unnamed;

public interface ValueListener {
    void onValueSelected(int value);
    void onValueChanged(int value);
}
