package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the wallet's companion app, or its store page when it is not installed (the same steps as
 * the home screen's app-to-app services). The package name and store links are blank in this tree,
 * as in those services.
 */
public class AppLauncher {

    public static void open(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("");
        if (launchIntent == null) {
            try {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(storeIntent);
                return;
            } catch (ActivityNotFoundException notFound) {
                launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
            }
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
