package unnamed;

/** Shape to be rendered **/
public enum MarkerShape {
    /** Render shape as circle **/
    CIRCLE,
    /** Render shape as square **/
    SQUARE,
    /** Render shape as diamond **/
    DIAMOND
}
