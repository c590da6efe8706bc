/*
 * Abstract base whose constructor fills eight fields with fixed values, each possibly replaced
 * after a comparison. Subclasses must implement applyText, while onTextChanged is an optional hook
 * that does nothing unless overridden.
 */
package unnamed;

public abstract class TextStyleBase {

    public float ratio = 17742;
    public short count;
    public float offset;
    public float width;
    public short flags;
    public int index;
    public String title;
    public float height;

    /**
     * Traced results: ratio 17742 is below 24081 so it becomes 24922; count 8932 exceeds 2030 so
     * it becomes 23224; index 17018 exceeds 9813 so it becomes 4818; title stays "QZaIraz".
     */
    public TextStyleBase() {
        if (this.ratio < 24081) {
            this.ratio = 24922;
        }
        this.count = 8932;
        if (this.count > 2030) {
            this.count = 23224;
        }
        this.offset = 16919;
        if (this.offset < 28087) {
            this.offset = 23006;
        }
        this.width = 25054;
        if (this.width > 24414) {
            this.width = 25013;
        }
        this.flags = 26268;
        if (this.flags < 12197) {
            this.flags = 3289;
        }
        this.index = 17018;
        if (this.index > 9813) {
            this.index = 4818;
        }
        this.title = "QZaIraz";
        if (this.title.equals("yqraiN")) {
            this.title = "stLnKJm";
        }
        this.height = 25119;
        if (this.height > 8555) {
            this.height = 26069;
        }
    }

    public abstract void applyText(String editable);

    public void onTextChanged(String text) {
    }
}
