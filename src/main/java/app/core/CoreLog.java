/*
 * Supplies the log channel tagged "VT_CORE" through the inherited tag lookup.
 */
package app.core;

import app.download.LogFacade;

public class CoreLog extends LogFacade
{
    public static final String TAG_CORE = "VT_CORE";

    public static LogChannel tagCore()
    {
        return tag(TAG_CORE);
    }
}
