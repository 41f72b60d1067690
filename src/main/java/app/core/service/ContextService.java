/*
 * Keeps the Android Context passed at construction so other code can fetch it through the
 * registry; its lifecycle methods do nothing.
 */
package app.core.service;

import android.content.Context;

import app.core.Service2;

public class ContextService  extends Service2
{

    public Context context = null;
    public static ContextService getInstance()
    {
        // Returns null unless a ContextService instance was registered with ServiceRegistry.
        return getInstance(ContextService.class);
    }

    public ContextService(Context context)
    {
        super();
        this.context=context;
    }
    public Context getContext()
    {
        return context;
    }

    @Override
    public void initialize()
    {

    }
    @Override
    public void start()
    {

    }

    @Override
    public void stop()
    {

    }
}
