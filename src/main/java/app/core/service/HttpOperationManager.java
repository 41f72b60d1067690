/*
 * Tracks running HTTP operations by their unique ID so they can be stopped together; stop calls
 * stop on each tracked operation and empties the map.
 */
package app.core.service;

import java.util.HashMap;

import app.core.CoreLog;
import app.core.Service2;
import app.download.LogFacade;

import vn.briveren.ott.core.operation.HTTPOperation;

public class HttpOperationManager extends Service2
{
    /**
     * Created in initialize; addOperation, removeOperation and stop throw NullPointerException if
     * called before it.
     */
    public HashMap<Long,HTTPOperation> operations;
    public static HttpOperationManager getInstance()
    {
        return getInstance(HttpOperationManager.class);
    }

    public HttpOperationManager()
    {
        super();
    }

    /**
     * Removing an ID that is not tracked does nothing.
     */
    public void removeOperation(long id)
    {
        operations.remove(id);
    }

    public void addOperation(HTTPOperation operation)
    {
        LogFacade.LogChannel log = CoreLog.tagCore();
        // A null operation is only logged as an error; the getUniqueID call in the put below then
        // throws NullPointerException.
        if (operation == null)
        {
            log.detailError("operation null");
        }
        else
        {
            log.detailDebug("id " + operation.getUniqueID());
        }
        // An operation whose ID is already present replaces the earlier entry.
        operations.put(operation.getUniqueID(), operation);
    }
    @Override
    public void initialize()
    {
        operations = new HashMap<Long, HTTPOperation>();
    }
    @Override
    public void start()
    {

    }

    @Override
    public void stop()
    {
        for (HTTPOperation s : operations.values())
        {
            s.stop();
        }
        operations.clear();
    }
}
