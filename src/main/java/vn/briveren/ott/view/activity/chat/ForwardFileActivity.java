/*
 * Lets the user pick chats in which to forward an existing file message, or to share a file or
 * text that another app sent with ACTION_SEND. onCreate reads the message extras and puts
 * ForwardFileFragment in as the chat picker, then initIntentReceiver checks for a share intent,
 * resolves any shared file and schedules a session load. clickDone reads the picked chats from the
 * fragment, builds a title and opens one of three confirmation dialogs, and their send buttons
 * fire ForwardFileOperation or PushFileSharingOperation. The fields are shared state: onCreate and
 * handleSendFile fill them, and clickDone and the dialogs read them. Forwarding into the chat that
 * is already open keeps the activity alive until a completion or error event arrives.
 */
package vn.briveren.ott.view.activity.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.service.EventService;
import app.core.task.TaskRunner;
import app.download.ContextHolder;
import app.model.Message2;
import app.text.StringUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.LoadLibraryThirdParty;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.RegistrationManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.message.ForwardFileOperation;
import vn.briveren.ott.operation.message.PushFileSharingOperation;
import vn.briveren.ott.operation.session.LoadSessionOperation;
import vn.briveren.ott.pubsub.event.ForwardFileCompleteEvent;
import vn.briveren.ott.pubsub.event.ForwardFileErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.pubsub.subscriber.ForwardFileCompleteSubscriber;
import vn.briveren.ott.utils.MediaUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.activity.BaseChatActivity;
import vn.briveren.ott.view.fragment.chat.ForwardFileFragment;

public class ForwardFileActivity extends BaseChatActivity {
    /**
     * Set by loadComponent: the runnable is posted on this handler with a 350 ms delay, so
     * component loading starts after onCreate returns.
     */
    public Runnable runnable;
    public Handler handler;
    /**
     * Read from the "msg_id" and "chatId" extras; chatId is compared with the chat open in
     * ChatManager to detect a forward into that same chat.
     */
    public String msgId;
    public String chatId;

    /**
     * For a forward these come from intent extras; for a share, handleSendFile overwrites them
     * from the resolved local file.
     */
    public String fileName;
    public long fileSize;
    /**
     * The 99 initial value is always replaced in onCreate by the "file_type" extra, which defaults
     * to 0; openConfirmDialog maps 0 to 4 to icons and any other value to the generic file icon.
     */
    public int fileTypeOrdinal = 99;
    /**
     * Assigned only in handleSendFile; clickDone treats a share with a null type as a text share.
     */
    public FileMessage.Type type;

    /**
     * True once initIntentReceiver sees ACTION_SEND with a MIME type; it selects the share dialogs
     * in clickDone and is cleared after a share is sent.
     */
    public boolean isShareFileFromAnotherApp;
    /**
     * Left empty when a shared stream is rejected; otherwise it holds the original file path or
     * the path of the copy in the cache.
     */
    public String filePath = "";

    public Uri uri;

    /**
     * Both lists are rebuilt on each clickDone and passed to ForwardFileOperation.
     */
    public ArrayList<String> listGroupsId;
    public ArrayList<String> listReceiversId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These extras are read for share intents too, where they are usually absent and give null
        // or 0.
        fileName = getIntent().getStringExtra("file_name");
        fileSize = getIntent().getLongExtra("file_size", 0);
        fileTypeOrdinal = getIntent().getIntExtra("file_type", 0);
        msgId = getIntent().getStringExtra("msg_id");
        chatId = getIntent().getStringExtra("chatId");

        AppLog.tagApp().detailError("LINK name" + fileName);
        AppLog.tagApp().detailError("LINK size" + fileSize);
        AppLog.tagApp().detailError("LINK type" + fileTypeOrdinal);
        AppLog.tagApp().detailError("LINK msgid" + msgId);

        // The picker is placed in android.R.id.content with no tag, and clickDone finds it again
        // by that container id.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ForwardFileFragment ff = new ForwardFileFragment();
        fragmentTransaction.add(android.R.id.content, ff, null);
        fragmentTransaction.commit();
        setTitle(R.string.app_chat_forward_choose_friend);

        // Runs after the fragment transaction has been committed; the share handling below may
        // call finish on a bad file.
        initIntentReceiver();
    }

    private void initIntentReceiver() {
        Intent callerIntent = getIntent();
        String action = callerIntent.getAction();
        String type = callerIntent.getType();

        // Only ACTION_SEND with a non-null MIME type counts as a share; "text/plain" goes to the
        // text path and any other type is treated as a file stream.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            isShareFileFromAnotherApp = true;
            if ("text/plain".equals(type)) {
                handleSendText(callerIntent);
            } else {
                handleSendFile(callerIntent);
            }

            // After sorting out the intent, loading is scheduled and each cached chat is written
            // back into the chat data source, so the picker can be refreshed through
            // UpdateChatListViewEvent; an empty map skips both, and the event is dropped if no
            // event bus exists.
            loadComponent();
            Map<String, Chat> chatList = OttRepository.getInstance().getChatDataSource().getChatList();
            if (chatList.size() > 0) {
                for (Chat c : chatList.values()) {
                    OttRepository.getInstance().getChatDataSource().insert(c);
                }
                EventService eventService = EventService.getInstance();
                UpdateChatListViewEvent event = new UpdateChatListViewEvent(chatList);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }
        }
    }

    /**
     * Turns EXTRA_STREAM into a local path: a content URI is copied, and any other URI uses its
     * path part. It rejects a null URI, a failed copy and a non-content path inside the app's own
     * data directories. The name is whatever follows the last '/', so
     * "/storage/emulated/0/Download/report.pdf" gives "report.pdf"; the size comes from
     * File.length, which is 0 for a missing file. Every rejection shows the unsupported-type toast
     * and finishes the activity.
     */
    private void handleSendFile(Intent intent) {
        uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // For a file URI the path part is used as a file path and the data-dir check relies on
        // it; a content URI is first copied to a local file. f.length() uses the resulting path.
        boolean isContent = uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
        filePath = uri == null ? null : isContent ? copySharedContent(uri) : uri.getPath();
        if (filePath == null) {
            filePath = "";
            ContextHolder.showToast(this, R.string.not_support_file_type);
            finish();
            return;
        }
        File f = new File(filePath);
        // Copies are exempt from this check because they are written under getCacheDir, which
        // normally lies inside the data directory and would otherwise always be rejected.
        if (!isContent && isInsideAppDataDir(f)) {
            filePath = "";
            ContextHolder.showToast(this, R.string.not_support_file_type);
            finish();
            return;
        }
        fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        fileSize = f.length();
        type = MediaUtils.getFileType(fileName);

        // An unknown extension leaves type null; filePath and fileName stay set, but the activity
        // is finished.
        if (type == null) {
            ContextHolder.showToast(this, R.string.not_support_file_type);
            finish();
        }
    }

    /**
     * Copies a content URI into cache/shared and returns the new path, or null on any failure.
     * Providers that belong to this same package are refused. The name comes from
     * OpenableColumns.DISPLAY_NAME, or else from the last path segment. Any IOException or
     * RuntimeException (for example a SecurityException from the provider) ends in null, which
     * handleSendFile reports as an unsupported file.
     */
    private String copySharedContent(Uri source) {
        try {
            ProviderInfo pi = getPackageManager().resolveContentProvider(source.getAuthority(), 0);
            if (pi != null && getPackageName().equals(pi.packageName)) {
                return null;
            }
            String name = null;
            try (Cursor c = getContentResolver().query(source, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    name = c.getString(0);
                }
            }
            if (name == null) {
                name = source.getLastPathSegment();
            }
            if (name == null) {
                return null;
            }
            File dir = new File(getCacheDir(), "shared");
            dir.mkdirs();
            // Keeping only File.getName drops any directory part of the supplied name, so
            // "../x.pdf" becomes "x.pdf" and the copy stays inside the shared directory; a file of
            // the same name from an earlier share is overwritten.
            File out = new File(dir, new File(name).getName());
            try (InputStream in = getContentResolver().openInputStream(source);
                 OutputStream os = new FileOutputStream(out)) {
                // FileOutputStream has already created the output file at this point, so a null
                // stream leaves an empty file behind.
                if (in == null) {
                    return null;
                }
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
            return out.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison, so a path like
     * "/sdcard/../data/data/<pkg>/x" cannot get past it. Adding the separator stops a sibling such
     * as "<dataDir>2" from matching as a prefix. If canonicalization fails the method returns
     * true, so the file is rejected.
     */
    private boolean isInsideAppDataDir(File file) {
        try {
            String path = file.getCanonicalPath();
            ArrayList<String> dirs = new ArrayList<>();
            dirs.add(getApplicationInfo().dataDir);
            // The device-protected storage directory exists only from API 24, so it is checked
            // only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dirs.add(getApplicationInfo().deviceProtectedDataDir);
            }
            for (String dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String base = new File(dir).getCanonicalPath();
                if (path.equals(base) || path.startsWith(base + File.separator)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    private void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * The handler is created on the calling thread, here the main thread, and posts the work after
     * 350 ms. TaskRunner then registers components and loads third-party libraries in the
     * background. Back on the post-execute side, it applies any saved language and fires
     * LoadSessionOperation with the share-file flag.
     */
    private void loadComponent() {
        runnable = new Runnable() {
            public void run() {
                new TaskRunner<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... params) {
                        RegistrationManager.registerComponents(ForwardFileActivity.this);
                        LoadLibraryThirdParty.instance().load(ForwardFileActivity.this);
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void aVoid) {
                        if (AppPrefManager.getInstance().hasKey("language")) {
                            // The device language is only a fallback, since this branch runs only
                            // when a "language" key is stored.
                            String language = AppPrefManager.getInstance().getString("language", Locale.getDefault().getLanguage());
                            Utils.changeLocaleSetting((ViewManager.getInstance().getContext()), language);
                        }

                        LoadSessionOperation loadSessionOperation = new LoadSessionOperation();

                        loadSessionOperation.setShareFile(true);
                        loadSessionOperation.fire();
                    }
                }.executeOnExecutor(TaskRunner.DEFAULT_EXECUTOR, new Void[0]);
            }
        };

        handler = new Handler();
        handler.postDelayed(runnable, 350);
    }

    /**
     * Confirmation dialog for forwarding an existing message: it shows the icon, name, formatted
     * size and the chosen title, and takes an optional text to send with the file.
     */
    private void openConfirmDialog(String title, String fileName, long fileSize, int fileType) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_forward_file);

        ImageView imgType = dialog.findViewById(R.id.iv_dialog_confirm_forward_file_type);
        int fileTypeImg;

        switch (fileType) {
            case 0:
                fileTypeImg = R.drawable.ic_ott_message_file_black;
                break;
            case 1:
                fileTypeImg = R.drawable.ic_ott_message_image_black;
                break;
            case 2:
                fileTypeImg = R.drawable.ic_ott_message_pdf_black;
                break;
            case 3:
                fileTypeImg = R.drawable.ic_ott_message_excel_black;
                break;
            case 4:
                fileTypeImg = R.drawable.ic_ott_message_word_black;
                break;
            default:
                fileTypeImg = R.drawable.ic_ott_message_file_black;
        }

        imgType.setImageDrawable(getDrawable(fileTypeImg));

        TextView tvFileName = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_name);
        tvFileName.setText(fileName);

        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_title);
        tvTitle.setText(title);

        TextView tvFileSize = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_size);
        tvFileSize.setText(StringUtils.formatFileSize(fileSize, false));

        EditText edtInputMessage = dialog.findViewById(R.id.edit_dialog_confirm_forward_file_input_message);

        TextView tvSend = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_send);

        TextView tvCancel = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_cancel);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwarding into the currently open chat waits for the result before closing
                boolean selfForward = ChatManager.getInstance().getChat() != null && chatId.equals(ChatManager.getInstance().getChat().getId());

                // 25 MB limit
                if (fileSize >= (0.25) * 1024 * 1024 * 100) {
                    // The bound is 0.25 × 1024 × 1024 × 100 = 26,214,400 bytes; at or above it
                    // only a too-large notice is posted and no operation fires.
                    Message2 message = new Message2(R.string.str_app_chat_send_file_to_large);
                    EventBus eventBus = EventService.getInstance().eventBus;
                    if (eventBus != null) {
                        eventBus.post(message);
                    }
                } else {
                    // The completion subscriber is registered before the operation fires, so its
                    // event cannot arrive first; the dialog and activity then stay open until
                    // selfForwardHandle closes them.
                    if (selfForward) {
                        selfForwardHandle(dialog);
                        showProgressDialog();
                    }

                    ForwardFileOperation operation = new ForwardFileOperation(chatId, msgId, listReceiversId, listGroupsId, edtInputMessage.getText().toString());
                    operation.fire();
                }

                // In every other case, including the too-large case, the dialog and activity close
                // at once without waiting for the operation.
                if (!selfForward) {
                    hideProgressDialog();
                    dialog.dismiss();
                    finish();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Share-file version of the confirmation dialog. Send fires PushFileSharingOperation with the
     * local path, type and picked chats, clears the share flag and finishes the activity; cancel
     * only dismisses, so the picker stays usable.
     */
    private void openConfirmDialogShareFile(Context context, String title, String fileName, long fileSize, FileMessage.Type fileType, String filePath, ArrayList<Chat> chosen) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_forward_file);

        ImageView imgType = dialog.findViewById(R.id.iv_dialog_confirm_forward_file_type);
        int fileTypeImg;

        // fileType is non-null here because clickDone routes to this dialog only when type has
        // been set; icons follow the enum ordinal with the same 0 to 4 mapping as
        // openConfirmDialog.
        switch (fileType.ordinal()) {
            case 0:
                fileTypeImg = R.drawable.ic_ott_message_file_black;
                break;
            case 1:
                fileTypeImg = R.drawable.ic_ott_message_image_black;
                break;
            case 2:
                fileTypeImg = R.drawable.ic_ott_message_pdf_black;
                break;
            case 3:
                fileTypeImg = R.drawable.ic_ott_message_excel_black;
                break;
            case 4:
                fileTypeImg = R.drawable.ic_ott_message_word_black;
                break;
            default:
                fileTypeImg = R.drawable.ic_ott_message_file_black;
        }

        imgType.setImageDrawable(getDrawable(fileTypeImg));

        TextView tvFileName = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_name);
        tvFileName.setText(fileName);

        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_title);
        tvTitle.setText(title);

        TextView tvFileSize = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_size);
        tvFileSize.setText(StringUtils.formatFileSize(fileSize, false));

        EditText edtInputMessage = dialog.findViewById(R.id.edit_dialog_confirm_forward_file_input_message);

        TextView tvSend = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_send);

        TextView tvCancel = dialog.findViewById(R.id.tv_dialog_confirm_forward_file_cancel);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PushFileSharingOperation operation = new PushFileSharingOperation(context, filePath, fileName, fileType, fileSize, chosen, edtInputMessage.getText().toString());
                operation.fire();
                isShareFileFromAnotherApp = false;

                dialog.dismiss();
                ForwardFileActivity.this.finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the shared EXTRA_TEXT for confirmation; its send button dismisses the dialog and
     * finishes the activity, and cancel returns to the picker.
     */
    private void openDialogConfirmShareText(Context context, String content) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_share_text);

        TextView tvContent = dialog.findViewById(R.id.tv_dialog_confirm_share_content);
        tvContent.setText(content);
        TextView tvSend = dialog.findViewById(R.id.tv_dialog_confirm_share_send);
        TextView tvCancel = dialog.findViewById(R.id.tv_dialog_confirm_share_cancel);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ForwardFileActivity.this.finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Subscribes a one-shot listener that closes the dialog, hides progress and finishes. Each
     * handler unsubscribes first, so only the first event acts. On completion the close is delayed
     * 1000 ms on the main looper; on error it happens at once.
     */
    private void selfForwardHandle(Dialog dialog) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }

                finish();
            }
        };

        ForwardFileCompleteSubscriber subscriber = new ForwardFileCompleteSubscriber() {
            @Subscribe(threadMode = ThreadMode.MAIN)
            @Override
            public void handleForwardFileCompleteEvent(ForwardFileCompleteEvent event) {
                EventService.getInstance().unsubscribe(this);
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, 1000);
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            @Override
            public void handleForwardFileErrorEvent(ForwardFileErrorEvent event) {
                EventService.getInstance().unsubscribe(this);
                runnable.run();
            }
        };

        EventService.getInstance().subscribe(subscriber);
    }

    /**
     * Closes the picker without sending anything.
     */
    public void clickCancel(View view) {
        finish();
    }

    @SuppressLint("StringFormatMatches")
    public void clickDone(View view) {
        listReceiversId = new ArrayList<>();
        listGroupsId = new ArrayList<>();

        // If no fragment is in the content container, nothing happens; otherwise it is assumed to
        // be the ForwardFileFragment added in onCreate.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            return;
        }

        ForwardFileFragment forwardFileFragment = (ForwardFileFragment) fragment;
        ArrayList<Chat> chosen = forwardFileFragment.getChoosen();

        String fri;
        if (chosen != null && chosen.size() == 1) {
            String local = getString(R.string.str_share_with);
            fri = String.format(local, chosen.get(0).getName());
        } else if (chosen.size() > 1) {
            String ids = "";
            for (Chat c : chosen) {
                if (ids.equals("")) {
                    ids = ids + c.getName();
                } else {
                    ids = ids + ", " + c.getName();
                }
            }

            String local = getString(R.string.str_share_with);
            fri = String.format(local, ids);
        } else {
            // Reached with an empty selection, which gives an empty title.
            fri = "";
        }

        // Each picked chat's id goes into listGroupsId; listReceiversId is left empty by this
        // method.
        Iterator<Chat> iterator = chosen.iterator();
        while (iterator.hasNext()) {
            Chat c = iterator.next();
            listGroupsId.add(c.getId());
        }

        // A share with no resolved file type shows the text dialog, a share with a type shows the
        // file dialog, and anything else is a forward of an existing message.
        if (isShareFileFromAnotherApp && type == null) {
            openDialogConfirmShareText(this, getIntent().getStringExtra(Intent.EXTRA_TEXT));
        } else if (isShareFileFromAnotherApp) {
            openConfirmDialogShareFile(this, fri, fileName, fileSize, type, filePath, chosen);
        } else {
            openConfirmDialog(fri, fileName, fileSize, fileTypeOrdinal);
        }

        // Runs right after the dialog is shown, whichever dialog that was.
        ContextHolder.getInstance().hideProgress();
    }

    /**
     * These three lifecycle overrides only delegate to BaseChatActivity and add no behaviour of
     * their own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
