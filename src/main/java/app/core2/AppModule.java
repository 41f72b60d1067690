/*
 * Holds the Application as the Context that ContextProvider returns.
 */
package app.core2;

import android.app.Application;
import android.content.Context;

public class AppModule {
  public Context context;

  public AppModule(Application app) {
    context = app;
  }
}
