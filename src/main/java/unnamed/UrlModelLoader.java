/*
 * Adapts URL models to a loader for UrlHolder. The nested factory asks the registry for a
 * UrlHolder-to-InputStream loader and wraps it. buildLoadData then wraps each URL in a UrlHolder
 * and delegates to that loader with the same width, height and options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

public class UrlModelLoader implements ModelLoader {

  public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
    @Override
    @NonNull
    public ModelLoader<URL, InputStream> build(ModelLoaderRegistry registry) {
      return new UrlModelLoader(registry.build(UrlHolder.class,InputStream.class));
    }
  }

  public final ModelLoader<UrlHolder, InputStream> loader;

  @Override
  public LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
    // model must be a URL; any other type makes this cast throw ClassCastException.
    URL url = (URL) model;
    return loader.buildLoadData(new UrlHolder(url),width,height,options);
  }

  @Override
  public boolean handles(@NonNull Object model) {
    URL url = (URL) model;
    // Claims every model once the cast succeeds, without inspecting the URL itself.
    return true;
  }

  public UrlModelLoader(ModelLoader<UrlHolder, InputStream> loader) {
    this.loader = loader;
  }
}
