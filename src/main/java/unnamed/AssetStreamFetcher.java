/*
 * The stream form of the asset fetch: the asset is read as an InputStream, which cleanup closes.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/** Opens an asset as a stream. */
public class AssetStreamFetcher extends AssetFetcherBase<InputStream> {

    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public InputStream openDescriptor(AssetManager assetManager, String assetPath) throws IOException {
        // The path is relative to the assets folder; a missing asset throws IOException, which
        // loadData reports as a load failure.
        return assetManager.open(assetPath);
    }

    @Override
    public void closeDescriptor(InputStream data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
