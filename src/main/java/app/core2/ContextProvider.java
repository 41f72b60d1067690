/*
 * Factory that returns the Context held by an AppModule, or throws a NullPointerException from
 * Preconditions.checkNotNull when that field is null.
 */
package app.core2;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextProvider implements dagger.internal.Factory {
  public final AppModule appModule;

  public ContextProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Object get() {
    Context context = appModule.context;
    Preconditions.checkNotNull(context,
        "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
