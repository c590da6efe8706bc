/*
 * A Target base whose lifecycle and load callbacks do nothing, so subclasses override only the
 * ones they need. The request given to setRequest is kept in a public field and handed back as is
 * by getRequest.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {

  public ImageRequest request;

  @Override
  public void setRequest(@Nullable ImageRequest request) {
    this.request = request;
  }

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) {
    // Do nothing.
  }

  @Override
  @Nullable
  public ImageRequest getRequest() {
    return request;
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    // Do nothing.
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    // Do nothing.
  }
}
