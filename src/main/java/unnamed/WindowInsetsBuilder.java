/*
 * Collects system-window and stable insets into a platform WindowInsets.Builder, converting each
 * with toPlatform. build runs applyInsetMembers first, then wraps the built platform insets in a
 * WindowInsetsCompat whose root view is set to null.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilder extends WindowInsetsImpl {
  public final WindowInsets.Builder mBuilder;

  public WindowInsetsBuilder() {
    mBuilder = WindowInsetsHelper.createBuilder();
  }

  @Override
  public WindowInsetsCompat build() {
    // Runs before mBuilder.build() so that the members it applies are in the built insets.
    applyInsetMembers();
    WindowInsetsCompat compat = WindowInsetsCompat.wrap(mBuilder.build(), null);
    compat.impl.setRootView(null);
    return compat;
  }

  @Override
  public void setSystemWindowInsets(Insets systemWindowInsets) {
    WindowInsetsHelper.setSystemWindowInsets(mBuilder, systemWindowInsets.toPlatform());
  }

  @Override
  public void setStableInsets(Insets stableInsets) {
    WindowInsetsHelper.setStableInsets(mBuilder, stableInsets.toPlatform());
  }
}
