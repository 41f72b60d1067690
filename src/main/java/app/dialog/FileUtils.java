/*
 * Looks up a MIME type from a file name's extension through Android's MimeTypeMap, and falls back
 * to a generic binary type when the name has no dot.
 */
package app.dialog;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.util.Comparator;

public class FileUtils {
    static {
        Comparator<File> nameComparator = (f1, f2) -> f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());

        FileFilter defaultFileFilter = pathname -> {
            String filename = pathname.getName();
            return pathname.isFile() && !filename.startsWith(".");
        };

        FileFilter defaultDirFilter = pathname -> {
            String filename = pathname.getName();
            return pathname.isDirectory() && !filename.startsWith(".");
        };
    }

    public static String getMimeType(File file) {
        String uri = file.getName();
        // Extension of the file name, like ".png" or ".jpg"
        String extension;
        if (uri == null) {
            extension = null;
        } else {
            // lastIndexOf keeps only the final suffix: "book.tar.gz" gives ".gz", while "README"
            // has no dot and gives an empty extension.
            int dot = uri.lastIndexOf(".");
            if (dot >= 0) {
                extension = uri.substring(dot);
            } else {
                extension = "";
            }
        }
        // The leading dot is stripped before lookup; MimeTypeMap returns null for an extension it
        // doesn't know, so callers can get null here instead of the fallback.
        if (extension.length() > 0)
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));

        return "application/octet-stream";
    }
}
