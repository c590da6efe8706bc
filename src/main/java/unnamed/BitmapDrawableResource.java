package unnamed;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wraps a bitmap resource so it can be handed out as a BitmapDrawable; size and recycling go to
 * the wrapped resource.
 */
public final class BitmapDrawableResource implements Resource, Initializable {
  public final Resources resources;
  public final Resource<Bitmap> bitmapResource;

  /**
   * Returns a new {@link BitmapDrawableResource} that wraps the given {@link Resource} containing a
   * {@link Bitmap} if the {@link Bitmap} is not null, and null if it is.
   *
   * @param resources Used to create the {@link BitmapDrawable}.
   * @param bitmapResource A {@link Resource} wrapping a {@link Bitmap}.
   */
  @Nullable
  public static Resource<BitmapDrawable> create(
      @NonNull Resources resources, @Nullable Resource<Bitmap> bitmapResource) {
    // A null bitmap resource yields null instead of a wrapper, so callers must check the result.
    if (bitmapResource == null) {
      return null;
    }
    return new BitmapDrawableResource(resources, bitmapResource);
  }

  public BitmapDrawableResource(
      @NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
    NullChecks.checkNotNull(resources, "Argument must not be null");
    this.resources = resources;
    NullChecks.checkNotNull(bitmapResource, "Argument must not be null");
    this.bitmapResource = bitmapResource;
  }

  /** see {@link Resource#getResourceClass()} */
  @Override
  @NonNull
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  /**
   * Constructs a {@link BitmapDrawable} using the provided {@link Resources} and {@link Bitmap}.
   *
   * @see Resource#get()
   */
  @Override
  @NonNull
  public BitmapDrawable get() {
    // Each call builds a new drawable around the same bitmap, so drawables from separate calls
    // share one bitmap.
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  /**
   * Returns the size of the wrapped {@link Resource}.
   *
   * @see Resource#getSize()
   */
  @Override
  public int getSize() {
    return bitmapResource.getSize();
  }

  /**
   * Recycles the wrapped {@link Resource} containing the {@link Bitmap}.
   *
   * @see Resource#recycle()
   */
  @Override
  public void recycle() {
    bitmapResource.recycle();
  }

  /**
   * @see Initializable#initialize()
   */
  @Override
  public void initialize() {
    // Only forwards when the wrapped resource supports initialization; otherwise this does
    // nothing.
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }
}
