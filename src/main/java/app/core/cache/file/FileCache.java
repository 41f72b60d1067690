/*
 * Sets up file cache storage: logs a memory budget, picks a cache directory and creates it if
 * absent.
 */
package app.core.cache.file;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

import vn.briveren.ott.AppLog;

public class FileCache
{
    public FileCache(Context context)
    {
        Collections.synchronizedMap(new LinkedHashMap(10,1.5f,true));//Last argument true for LRU ordering

        // A third of the heap ceiling, logged in MB; a 300 MB heap gives 100 MB.
        long limit = Runtime.getRuntime().maxMemory()/3;

        AppLog.tagApp().detailInfo("MemoryCache will use up to "+limit/1024./1024.+"MB");

        Collections.synchronizedMap(new WeakHashMap());

        // Handler() needs a Looper on the current thread, so this constructor must run on such a
        // thread.
        new Handler();

        File cacheFile;
        // External storage is used only when mounted; otherwise the app cache directory is the
        // fallback.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheFile = new File(Environment.getExternalStorageDirectory(),"Crazy");
        }else {
            cacheFile = context.getCacheDir();
        }

        if(!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        Executors.newFixedThreadPool(5);
    }
}
