/*
 * Opens an asset as a ParcelFileDescriptor through the AssetManager and closes it again, supplying
 * the open, close and data-class hooks that the base fetcher calls with the asset path it was
 * constructed with.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Fetches a {@link android.os.ParcelFileDescriptor} for a resource using its {@code assetPath}. */
public class AssetFileDescriptorFetcher extends AssetFetcherBase {

  public AssetFileDescriptorFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  public Object openDescriptor(AssetManager assetManager, String assetPath)
      throws IOException {
    // The object returned here must be a ParcelFileDescriptor, because closeDescriptor casts to
    // that type and getDataClass reports it.
    return assetManager.openFd(assetPath).getParcelFileDescriptor();
  }

  @Override
  public void closeDescriptor(Object data) throws IOException {
    ((ParcelFileDescriptor) data).close();
  }

  @NonNull
  @Override
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }
}
