/*
 * Loads a native library into the process by trying three places in turn: the copy the platform
 * installed in the app's native library directory, then a copy extracted on an earlier run into
 * the app's files directory, and then the matching ABI's .so pulled from the APK zip into the
 * files directory and loaded by path. The extracted file name carries the app's versionCode, so
 * each app version gets its own copy and a file left by an older version is never matched. loadLib
 * and loadSipLib follow the same path, while loadSipLib also logs each step and catches load
 * errors. copy streams bytes through a per-thread 4 KB buffer.
 */
package vn.briveren.ott;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import vn.briveren.ott.utils.Utils;

@TargetApi(9) public class NativeLibLoader
{
	/**
	 * One 4096-byte buffer per thread, created on that thread's first get(). Copies running on
	 * different threads never share a buffer, and each thread reuses its own buffer on later
	 * calls.
	 */
	public static ThreadLocal<byte[]> buffers = new ThreadLocal<byte[]>()
	{
		@Override public byte[] initialValue()
		{
			return new byte[4096];
		}
	};
	
	/**
	 * Writes the stream's bytes to dest in chunks of up to 4096 bytes, replacing any existing
	 * file. The caller still owns is and must close it. The loop ends when read returns 0 or -1.
	 * fos is closed in finally even if a read or write throws, and that exception then reaches the
	 * caller.
	 */
	public static void copy(InputStream is, File dest) throws IOException
    {
        OutputStream fos = new FileOutputStream(dest);
        try
        {
            byte[] buf = buffers.get();
            int read;
            while ((read = is.read(buf)) > 0)
            {
                // Gives other threads a chance to run between chunks while a large library is
                // being written.
                Thread.yield();
                fos.write(buf, 0, read);
            }
        }
        finally
        {
            fos.close();
        }
    }
	
	/**
	 * Loads only the image library, through the same lookup and extraction path as the SIP
	 * library.
	 */
	public static void initNativeLibs(Context context)
    {
        loadSipLib(context, "imageutils");
    }
	
    /**
     * Loads pjsua_5 when Utils.hasLollipop() is true and pjsua otherwise. Any Exception is logged
     * and followed by OttCore's logcat() rather than rethrown, so callers carry on even if no
     * library was loaded.
     */
    public static void initNativeSipLibs(Context context)
    {
        Utils.logCall("NativeLibLoader initNativeSipLibs");
        try {
            String lib = "pjsua";
            if (Utils.hasLollipop())
                lib = "pjsua_5";
            loadSipLib(context, lib);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.logCall("NativeLibLoader Exception: " + e.getMessage());
            OttCore.getInstance().logcat();
        }
    }
	
	/**
	 * For example, libName "imageutils" with versionCode 12 looks for
	 * nativeLibraryDir/libimageutils.so, then files/libimageutils12.so, and otherwise extracts
	 * lib/<abi>/libimageutils.so from the APK. If extraction throws an Exception, the copy is
	 * deleted and System.loadLibrary is tried by name; an Error from that call, or from
	 * System.load on the extracted file, reaches the caller.
	 */
	@SuppressLint("NewApi") public static void loadLib(Context context, String libName)
	{
		AppLog.tagApp().detailInfo("ABI: " + libName + " / " + Build.CPU_ABI);
		String packageName = context.getPackageName();
		String dir = context.getFilesDir().getAbsolutePath();
		int version = 0;
		try
		{
			// If this lookup fails, version stays 0 and the extracted name becomes, e.g.,
			// libimageutils0.so.
			version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			AppLog.tagApp().detailError(e.toString());
		}
		File destFile = new File(dir + File.separator + "lib" + libName + version + ".so");
		int buildSdk = Build.VERSION.SDK_INT;
		String sourceDir = context.getApplicationInfo().sourceDir;
		String libDir = context.getApplicationInfo().nativeLibraryDir;
		File actualFile = new File(libDir + File.separator + "lib" + libName + ".so");
		// Extraction runs only when neither file exists. Otherwise the else branch loads whichever
		// one is present.
		if (!destFile.exists() && !actualFile.exists())
		{
			// Library missing: extract it from the APK for the device ABI
			AppLog.tagApp().w("Library NOT installed");
			// Build.CPU_ABI is matched, ignoring case, against seven fixed ABI names. Any other
			// value logs a warning and returns without loading anything.
			String cpu = null;
			if (Build.CPU_ABI.equalsIgnoreCase("arm64-v8a"))
				cpu = "arm64-v8a";
			else if (Build.CPU_ABI.equalsIgnoreCase("armeabi-v7a"))
				cpu = "armeabi-v7a";
			else if (Build.CPU_ABI.equalsIgnoreCase("armeabi"))
				cpu = "armeabi";
			else if (Build.CPU_ABI.equalsIgnoreCase("x86_64"))
				cpu = "x86_64";
			else if (Build.CPU_ABI.equalsIgnoreCase("x86"))
				cpu = "x86";
			else if (Build.CPU_ABI.equalsIgnoreCase("mips64"))
				cpu = "mips64";
			else if (Build.CPU_ABI.equalsIgnoreCase("mips"))
				cpu = "mips";
			else
			{
				AppLog.tagApp().w("Unknown arch: " + Build.CPU_ABI);
				return;
			}
			AppLog.tagApp().w("Selected recover arch: " + cpu);
			InputStream is = null;
			ZipFile apk =  null;
			try
			{
				apk = new ZipFile(sourceDir);
				// On Android File.separator is "/", which matches the separator used in zip entry
				// names.
				ZipEntry ze = apk.getEntry("lib" + File.separator + cpu + File.separator + "lib" + libName + ".so");
				AppLog.tagApp().detailError("URL: " + ze);
				// A missing entry is turned into an Exception, so it takes the same cleanup and
				// fallback path as an I/O failure.
				if (ze == null)
					throw new Exception("Unable to find file in apk:" + "lib/" + cpu + "/lib" + libName + ".so");
				is = apk.getInputStream(ze);
				copy(is, destFile);
				System.load(destFile.getAbsolutePath());
			}
			catch (Exception e)
			{
				AppLog.tagApp().w("copy error: " + e);
				// Removes a possibly truncated copy, so a later call does not find destFile and
				// try to load it.
				destFile.delete();
				if (is != null)
				{
					try
					{
						is.close();
					}
					catch (IOException e2)
					{
						e2.printStackTrace();
					}
				}
				if (apk != null)
				{
					try
					{
						apk.close();
					}
					catch (IOException e1)
					{
						e1.printStackTrace();
					}
				}
				System.loadLibrary(libName);
			}
			finally
			{
					if (is != null)
					{
						try
						{
							is.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					if (apk != null)
					{
						try
						{
							apk.close();
						}
						catch (IOException e1)
						{
							e1.printStackTrace();
						}
					}

			}
		} else		{
			// When both files exist, the installed copy is loaded and the extracted one is
			// ignored.
			if (actualFile.exists())
			{
				AppLog.tagApp().detailInfo("Library installed");
				System.loadLibrary(libName);
			}
			else			{
				AppLog.tagApp().detailInfo("Local library installed");
				System.load(destFile.getAbsolutePath());
			}
		}
	}
    
    /**
     * Same lookup order and file naming as loadLib, with each step also sent to Utils.logCall. The
     * package lookup also catches any other Exception and leaves version at 0. The extraction
     * handler takes any Throwable, so a failed System.load of the extracted file also falls back
     * to System.loadLibrary. Every load call catches both Error and Exception, so a missing or
     * unloadable library is logged rather than thrown.
     */
    @SuppressLint("NewApi") public static void loadSipLib(Context context, String libName)
    {
    	Utils.logCall("NativeLibLoader loadSipLib ABI: " + libName + " " + Build.CPU_ABI);
        AppLog.tagApp().detailDebug("ABI: " + libName + " " + Build.CPU_ABI);
        String packageName = context.getPackageName();
        String dir = context.getFilesDir().getAbsolutePath();
        int version = 0;
        try
        {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e1)
        {
            AppLog.tagApp().detailError(e1.toString());
            Utils.logCall("NativeLibLoader loadSipLib NameNotFoundException: " + e1.getMessage());
        }
        catch (Exception e2)
        {
            Utils.logCall("NativeLibLoader loadSipLib Exception: " + e2.getMessage());
            AppLog.tagApp().detailError(e2.toString());
        }
        File destFile = new File(dir + File.separator + "lib" + libName + version + ".so");
        int buildSdk = Build.VERSION.SDK_INT;
        String sourceDir = context.getApplicationInfo().sourceDir;
        String libDir = context.getApplicationInfo().nativeLibraryDir;
        File actualFile = new File(libDir + File.separator + "lib" + libName + ".so");
        if (!destFile.exists() && !actualFile.exists())
        {
            // Library missing: extract it from the APK for the device ABI
        	Utils.logCall("NativeLibLoader loadSipLib Library NOT installed");
            AppLog.tagApp().detailWarning("Library NOT installed");
            String cpu = null;
            // The ABI names are checked in a different order from loadLib, but each test is an
            // exact match, so the order does not change the result.
            if (Build.CPU_ABI.equalsIgnoreCase("armeabi-v7a"))
                cpu = "armeabi-v7a";
            else if (Build.CPU_ABI.equalsIgnoreCase("armeabi"))
                cpu = "armeabi";
            else if (Build.CPU_ABI.equalsIgnoreCase("x86"))
                cpu = "x86";
            else if (Build.CPU_ABI.equalsIgnoreCase("mips"))
                cpu = "mips";
            else if (Build.CPU_ABI.equalsIgnoreCase("x86_64"))
                cpu = "x86_64";
            else if (Build.CPU_ABI.equalsIgnoreCase("mips64"))
                cpu = "mips64";
            else if (Build.CPU_ABI.equalsIgnoreCase("arm64-v8a"))
                cpu = "arm64-v8a";
            else
            {
                AppLog.tagApp().detailError("Unknown arch: " + Build.CPU_ABI);
            	Utils.logCall("NativeLibLoader loadSipLib Unknown arch: " + Build.CPU_ABI);
                return;
            }
            AppLog.tagApp().detailWarning("Selected recover arch: " + cpu);
            Utils.logCall("NativeLibLoader loadSipLib Selected recover arch: " + cpu);
            InputStream is = null;
            ZipFile apk =  null;
            try
            {
                apk = new ZipFile(sourceDir);
                ZipEntry ze = apk.getEntry("lib" + File.separator + cpu + File.separator + "lib" + libName + ".so");
                if (ze == null)
                {
                	Utils.logCall("Unable to find file in apk:" + "lib/" + cpu + "/lib" + libName + ".so");
                    throw new Exception("Unable to find file in apk:" + "lib/" + cpu + "/lib" + libName + ".so");
                }
                is = apk.getInputStream(ze);
                copy(is, destFile);
                System.load(destFile.getAbsolutePath());
            }
            catch (Throwable e)
            {
            	Utils.logCall("NativeLibLoader loadSipLib ZipFile Exception: " + e.getMessage());
                AppLog.tagApp().detailError("copy error: " + e);
                // Deletes the partial or unloadable copy so a later call tries extracting it
                // again.
                destFile.delete();
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e2)
                    {
                        e2.printStackTrace();
                    }
                }
                if (apk != null)
                {
                    try
                    {
                        apk.close();
                    }
                    catch (IOException e1)
                    {
                        e1.printStackTrace();
                    }
                }
                Utils.logCall("NativeLibLoader loadSipLib loadLibrary start");
                AppLog.tagApp().detailInfo("loadLibrary start");
                // Last resort is loading by name from the standard search path. If this also
                // fails, the error is only logged and the method returns normally.
                try {
                    System.loadLibrary(libName);
                } catch (Error e2){
                    Utils.logCall("NativeLibLoader loadSipLib System.loadLibrary Error: " + e2.getMessage());
                    AppLog.tagApp().detailError("" + e2.getMessage());
                }catch (Exception e2){
                    Utils.logCall("NativeLibLoader loadSipLib System.loadLibrary Exception: " + e2.getMessage());
                    AppLog.tagApp().detailError("" + e2.getMessage());
                }


                AppLog.tagApp().detailInfo("loadLibrary end");
            }
            finally
            {
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (apk != null)
                {
                    try
                    {
                        apk.close();
                    }
                    catch (IOException e1)
                    {
                        e1.printStackTrace();
                    }
                }
            }
        }
        else
        {
            // The installed copy wins when both files exist.
            if (actualFile.exists())
            {
                AppLog.tagApp().detailInfo(destFile.getAbsolutePath() + " Library installed " + actualFile.getAbsolutePath());
                try {
                    Utils.logCall("NativeLibLoader loadSipLib Library installed");
                    AppLog.tagApp().detailInfo("Library installed");
                    System.loadLibrary(libName);
                }catch (Error e2){
                    Utils.logCall("NativeLibLoader loadSipLib destFile.exists System.loadLibrary Error: " + e2.getMessage());
                    AppLog.tagApp().detailError("" + e2.getMessage());
                }catch (Exception e2){
                    Utils.logCall("NativeLibLoader loadSipLib destFile.exists System.loadLibrary Exception: " + e2.getMessage());
                    AppLog.tagApp().detailError("" + e2.getMessage());
                }

            }
            else
            {
            	AppLog.tagApp().detailError();
                AppLog.tagApp().detailInfo("Local library installed");
                Utils.logCall("NativeLibLoader loadSipLib Local library installed");
                try {
                    // Loads the copy extracted on an earlier run for this same versionCode.
                    System.load(destFile.getAbsolutePath());
                }catch (Error e2){
                    AppLog.tagApp().detailError("" + e2.getMessage());
                }catch (Exception e2){
                    AppLog.tagApp().detailError("" + e2.getMessage());
                }

            }
        }
    }
}
