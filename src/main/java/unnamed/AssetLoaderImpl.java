/*
 * Concrete subclass that adds nothing, so AssetLoaderBase can be instantiated as is.
 */
package unnamed;

public class AssetLoaderImpl extends AssetLoaderBase {
}
