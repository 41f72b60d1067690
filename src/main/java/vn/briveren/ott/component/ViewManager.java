/*
 * Launches app screens as Android activities. Each method builds an explicit Intent for the given
 * activity class, attaches screen-specific extras and starts it. The instance methods use the
 * stored Context and add FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TOP, so they can start
 * from a non-Activity context and bring an existing instance forward by finishing the activities
 * above it. The two static methods instead take the caller's Activity and use
 * startActivityForResult, so a result comes back under the request code.
 */
package vn.briveren.ott.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.Service2;

import vn.briveren.ott.view.BaseActivity;

public class ViewManager extends Service2 {

    // INSTANCE MEMBERS
    public Context context;

    // CONSTRUCTORS

    public ViewManager(Context context) {
        // Serves both to build each Intent and to start it, so it is the launch context for every
        // instance method.
        this.context = context;
    }

    /**
     * Delegates to Service2.getInstance keyed by this class rather than constructing an instance.
     */
    public static ViewManager getInstance() {
        return Service2.getInstance(ViewManager.class);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Shared by the public overloads. isToRoot adds FLAG_ACTIVITY_CLEAR_TASK, which together with
     * NEW_TASK empties the task before the new activity starts, making it the root. The id extra
     * is attached only for a non-empty string, so null or "" leaves the Intent without "id".
     */
    private <T> void showPage(Class<T> destinationPage, boolean isToRoot, String id) {
        Intent intent = new Intent(context, destinationPage);
        if (isToRoot) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (id != null && !TextUtils.isEmpty(id) && id.length() > 0) {
            intent.putExtra("id", id);
        }
        context.startActivity(intent);
    }

    /**
     * Both extras are all-or-nothing: unless id and name are both non-empty, neither is added. For
     * example, id "42" with name "" sends no extras at all.
     */
    private <T extends BaseActivity> void showPage(Class<T> destinationPage, boolean isToRoot, String id, String name) {
        Intent intent = new Intent(context, destinationPage);
        if (isToRoot) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (id != null && !TextUtils.isEmpty(id) && id.length() > 0 && name != null && !TextUtils.isEmpty(name) && name.length() > 0) {
            intent.putExtra("id", id);
            intent.putExtra("name", name);
        }
        context.startActivity(intent);
    }

    /**
     * Starts destinationPage as the only activity in a fresh task, with no id.
     */
    private <T> void showPageToRoot(Class<T> destinationPage) {
        showPage(destinationPage, true, null);
    }

    /**
     * Returns the constant -1 in every case.
     */
    public int getCurrentPage() {
        return -1;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The public overloads bound T to BaseActivity and pass isToRoot as false, so they never clear
     * the task.
     */
    public <T extends BaseActivity> void showPage(Class<T> destinationPage) {
        showPage(destinationPage, false, null);
    }

    public <T extends BaseActivity> void showPage(Class<T> destinationPage, String id) {
        showPage(destinationPage, false, id);
    }

    public <T extends BaseActivity> void showPage(Class<T> destinationPage, String id, String name) {
        showPage(destinationPage, false, id, name);
    }

    /**
     * Sends non_password as a boolean extra. Unlike the shared helper, it never clears the task
     * and never sends an id.
     */
    public <T extends BaseActivity> void showPage(Class<T> destinationPage, boolean nonPassword) {
        Intent intent = new Intent(context, destinationPage);
        intent.putExtra("non_password", nonPassword);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes the file details under file_name, file_size (a long), file_type, msg_id and chatId.
     * The receiving screen has to read them with the same keys and types.
     */
    public <T extends BaseActivity> void showPageForwardFile(Class<T> destinationPage, String fileName, long fileSize, int fileType, String messageId, String chatId) {
        Intent intent = new Intent(context, destinationPage);
        intent.putExtra("file_name", fileName);
        intent.putExtra("file_size", fileSize);
        intent.putExtra("file_type", fileType);
        intent.putExtra("msg_id", messageId);
        intent.putExtra("chatId", chatId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Static because it uses the caller's Activity. No NEW_TASK flag is added, so the result
     * reaches that activity's onActivityResult with requestCode.
     */
    public static <T extends BaseActivity> void showPageForResult(Activity activity, Class<T> destinationPage, int requestCode) {
        Intent intent = new Intent(activity, destinationPage);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Always sets fix_bound to true and sends the aspect ratio as two ints, for example 16 and 9
     * for a 16:9 crop. The outcome comes back under requestCode.
     */
    public static <T extends BaseActivity> void showPageWithCropImage(Activity activity, Class<T> destinationPage, int requestCode, String linkImgCrop, int widthRatio, int heightRatio) {
        Intent intent = new Intent(activity, destinationPage);
        intent.putExtra("image_path", linkImgCrop);
        intent.putExtra("fix_bound", true);
        intent.putExtra("aspect_ratio_x", widthRatio);
        intent.putExtra("aspect_ratio_y", heightRatio);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the channel code under the key code, alongside name and info.
     */
    public <T extends BaseActivity> void showWorkspacePage(Class<T> destinationPage, String code_channel, String name, String info) {
        Intent intent = new Intent(context, destinationPage);
        intent.putExtra("code", code_channel);
        intent.putExtra("name", name);
        intent.putExtra("info", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Stores tagFilter under id and title under name, the same keys the showPage overloads use,
     * plus the can_register boolean.
     */
    public <T extends BaseActivity> void showSubscriptionListPage(Class<T> destinationPage, String tagFilter, String title, boolean canRegister) {
        Intent intent = new Intent(context, destinationPage);
        intent.putExtra("id", tagFilter);
        intent.putExtra("name", title);
        intent.putExtra("can_register", canRegister);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The URL string is sent as given under transfer_url, without parsing.
     */
    public <T extends BaseActivity> void showTransferPage(Class<T> destinationPage, String stringUrl) {
        Intent intent = new Intent(context, destinationPage);
        intent.putExtra("transfer_url", stringUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
