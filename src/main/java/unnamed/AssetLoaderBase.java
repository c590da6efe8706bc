package unnamed;

/** Base of the asset loaders; it holds nothing yet. */
public class AssetLoaderBase {
}
