/*
 * Static helpers shared by the wallet screens. They store small values (bank codes, a device UUID)
 * in two private SharedPreferences files, read and write balances and flags through
 * SessionManager2, show login dialogs, decode and save images, size list and grid views, parse URL
 * queries and payment strings, and format numbers and times. The only mutable field here is the
 * cached maxTextureSize; all other state lives in the preference files and in SessionManager2.
 * updateBalanceFromPayment writes the prepaid and mobile-money balances that
 * isBalanceBelowLimitForType later parses, and the pay-type codes it recognises ("1", "5") match
 * what toPaymentTypeCode returns for WALLET and MOBILEMONEY. Many methods swallow exceptions and
 * fall back to a default, so failures surface as null, empty or false results rather than throws.
 */
package app.common.log;

import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.io.IOUtils;


import app.res2.StringIds;
import app.util2.AppConfig;
import app.util2.AppConstants;

import app.callback.ActionCallback;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.MessageDialog;
import app.session.SessionManager2;
import app.context.WalletApplication;

public class WalletUtils {

    /** Server environment of the wallet API (the build uses PRD). */
    public enum Environment {
        DEV, PRD, LIVE2
    }


    /**
     * Cached result of getMaxTextureSize; -1 means the GL query has not run yet, and once it has,
     * later calls return the stored value without touching EGL.
     */
    public static int maxTextureSize = -1;

    /**
     * Adds bankCode to the JSON-serialised ListBank stored under key listBankPayment, as a Bank
     * whose two constructor arguments are both the code. Matching is case-insensitive, so saving
     * "abc" after "ABC" leaves one entry. The whole list is rewritten and committed synchronously
     * with commit(); any parse or storage exception is swallowed before the write, leaving the
     * stored list as it was.
     */
    public static void saveBankCode(Context context, String bankCode) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            ListBank listBankStored =new ListBank();
            // Only a non-empty stored string is parsed; otherwise the empty ListBank created above
            // is used.
            if(preferences.getString("listBankPayment",null) !=null && !preferences.getString("listBankPayment",null).equalsIgnoreCase("")){
                listBankStored = new Gson().fromJson(preferences.getString("listBankPayment",null), ListBank.class);
            }
            List<Bank> listBank = listBankStored.getListBank();
            Bank bank = new Bank(bankCode,bankCode);
            boolean exist = false;
            // A null list (from the fresh object, or JSON without that field, which Gson leaves
            // null) is replaced by a new list holding just this bank.
            if(listBank!=null){
                for(Bank ba :listBank){
                    if(bankCode.equalsIgnoreCase(ba.getBankCode())){
                        exist=true;
                        break;
                    }
                }
                if(!exist){
                    listBank.add(bank);
                }
            }else {
                listBank = new ArrayList<>();
                listBank.add(bank);
            }
            listBankStored.setListBank(listBank);
            editor.putString("listBankPayment", new Gson().toJson(listBankStored));
            editor.commit();
        }catch (Exception ex){

        }
    }

    /**
     * Marks the session logged out first, then shows a one-button dialog: codes "111" and "112"
     * get a fixed message, and any other code gets the login_other_session string. msgCode must be
     * non-null. The button casts the activity to BaseActivity and calls requestLogin(100, false),
     * so another Activity type throws ClassCastException only when the button is pressed.
     */
    public static void showSessionExpiredDialog(Activity activity, String msgCode) {
        SessionManager2.getInstance(activity).setLoggedIn(false);
        String msg;
        if(msgCode.equals("111") || msgCode.equals("112")) {
            msg = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";
        } else {
            msg = activity.getResources().getString(StringIds.login_other_session);
        }

        MessageDialog md = new MessageDialog(activity);
        md.setButtonText(activity.getString(StringIds.bus_exceed_choose_accept));
        md.setTitle(activity.getString(StringIds.phone_ban_dialog_title));
        md.setMessage(msg);
        md.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(md, new ActionCallback() {
            @Override
            public void onAction() {
                ((BaseActivity) activity).requestLogin(100, false);
            }
        }));

        md.show();
    }

    /**
     * Decides from the cached configService JSON whether the wallet channel is allowed. It starts
     * at true and looks for each ServiceConfig whose service code equals
     * AppConstants.sessionToken, ignoring case. It turns false when that service's channel list
     * lacks "1", the code toPaymentTypeCode gives for WALLET. An empty token, a missing config or
     * a parse exception leaves the answer at true, or at whatever was decided before the failure.
     */
    public static boolean isWalletChannelEnabled(Context context) {
        boolean isPay = true;
        SharedPreferences prefs = context.getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String configSer = prefs.getString("configService",null);

        if (configSer != null && !prefs.getString("configService",null).equalsIgnoreCase("")) {

            try {
                Gson parser = new Gson();
                ConfigServiceResponse rvResult = parser.fromJson(prefs.getString("configService",null), ConfigServiceResponse.class);
                if (rvResult != null) {
                    List<ServiceGroup> lst = rvResult.getListServiceGroup();
                    // The break below leaves only the inner loop, so every group is still scanned;
                    // a later match can set false, but nothing resets it to true.
                    for (ServiceGroup group : lst) {
                        if (group.getListService() != null && group.getListService().size() > 0) {
                            List<ServiceConfig> lstSer = group.getListService();
                            for (ServiceConfig ser : lstSer) {
                                if (!TextUtils.isEmpty(AppConstants.sessionToken)) {
                                    if (ser.getServiceCode().equalsIgnoreCase(AppConstants.sessionToken)) {
                                        if (!ser.getListChannel().contains("1")) {
                                            isPay = false;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }catch (Exception exx){}
        }

        return isPay;
    }

    /**
     * Decodes a downscaled, EXIF-rotated bitmap for uri, sized toward fullWidth (preferred) or
     * fullHeight while keeping the aspect ratio. Returns null when the file cannot be opened,
     * neither size is positive, both decode attempts fail, or rotation throws. The descriptor is
     * closed in finally whenever it was opened, and the caller owns the returned bitmap.
     */
    public static Bitmap loadThumbnail(Context context, Uri uri, int fullWidth, int fullHeight) {
        final String TAG = "Utility";

        Bitmap thumbnailImage = null;
        ParcelFileDescriptor fileDescriptor = null;

        try {
            // A FileNotFoundException is logged and leaves fileDescriptor null, which makes the
            // method skip decoding and return null.
            fileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            Logger.log(TAG, Logger.LogCategory.IO, "Failed to set thumbnail");
            e.printStackTrace();
        }

        try {
            if(fileDescriptor != null) {
                final BitmapFactory.Options options = new BitmapFactory.Options();

                int height = 0, width = 0;

                // Which one needs to be scaled?
                options.inJustDecodeBounds = true;
                // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the
                // target size can be derived from the real aspect ratio.
                BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                // Example: a 4000x3000 image with fullWidth 400 gives height 3000/4000*400 = 300;
                // with fullWidth 0 and fullHeight 300 it gives width 400.
                if(fullWidth > 0) {
                    width = fullWidth;
                    height = (int)((double)options.outHeight / (double)options.outWidth * width);
                } else if(fullHeight > 0) {
                    // fullHeight > 0
                    height = fullHeight;
                    width = (int)((double)options.outWidth / (double)options.outHeight * height);
                } else {
                    // Neither a width nor a height was requested.
                    return null;
                }

                int h = options.outHeight;
                int w = options.outWidth;
                int inSampleSize = 1;

                // The sample size is the smaller of the two rounded per-axis ratios. For 4000x3000
                // toward 400x300, both ratios are 10, so inSampleSize is 10. Images no larger than
                // the target keep 1. The result is subsampled by the decoder, not scaled to
                // exactly the target size.
                if (h > height || w > width) {
                    int halfHeight = Math.round((float) h / height);
                    int halfWidth = Math.round((float) w / width);
                    inSampleSize = Math.min(halfHeight, halfWidth);
                }
                options.inSampleSize = inSampleSize;

                options.inJustDecodeBounds = false;

                Bitmap originalImage = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);

                // If the descriptor decode returns null, MediaStore decodes the image through the
                // ContentResolver instead, at full size without the sample size.
                if (originalImage == null) {
                    try {
                        originalImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (originalImage != null) {
                    int orientation;
                    try {
                        // uri.getPath() is read as a file path; when that path is not a readable
                        // file, the catch below leaves orientation undefined.
                        ExifInterface ei = new ExifInterface(uri.getPath());
                        orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);
                    } catch (Exception e) {
                        // When the EXIF data cannot be read from uri.getPath(), the image is
                        // left unrotated.
                        orientation = ExifInterface.ORIENTATION_UNDEFINED;
                    }

                    float rotangle = 0;
                    // Only the three pure rotations are applied; mirrored and undefined
                    // orientations fall through with 0 degrees.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotangle = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotangle = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotangle = 270;
                            break;
                        default:
                            break;
                    }

                    Bitmap rotatedUserImageBitmap = null;
                    if (rotangle == 0) {
                        rotatedUserImageBitmap = originalImage;
                    } else {
                        try {
                            rotatedUserImageBitmap = rotateBitmap(originalImage, rotangle);
                        } catch (Exception e) {
                            // A failed rotation leaves no thumbnail; the original is recycled below
                        }
                    }
                    thumbnailImage = rotatedUserImageBitmap;

                    // Recycles the full-size decode only when a separate rotated copy replaced it,
                    // so the bitmap handed back is never the one recycled here.
                    if (!originalImage.equals(rotatedUserImageBitmap)) {
                        originalImage.recycle();
                    }
                }
            }
        }finally {
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return thumbnailImage;
    }

    /**
     * Uses the same message choice as showSessionExpiredDialog and sets the logged-out flag before
     * building the dialog. One action skips to the wallet home (goHome); the other
     * requests login with code 100.
     */
    public static void showLoginDialog(Activity activity, String msgCode) {
        String msg;
        if(msgCode.equals("111") || msgCode.equals("112")) {
            msg = "Bạn vui lòng đăng nhập để sử dụng tính năng";
        } else {
            msg = activity.getResources().getString(StringIds.login_other_session);
        }
        SessionManager2.getInstance(activity).setLoggedIn(false);

        AlertTwoButtonDialog md = new AlertTwoButtonDialog(activity);

        md.setTitle(activity.getString(StringIds.phone_ban_dialog_title));
        md.setMessage(msg);

        md.setNegativeText("Bỏ qua");
        md.setPositiveText(activity.getString(StringIds.bus_exceed_choose_accept));
        md.setNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goHome is called on the WalletUtils class in app.util2, not on this class.
                app.util2.WalletUtils.goHome(activity);
            }
        });
        md.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) activity).requestLogin(100, false);
            }
        });

        md.show();

    }

    /**
     * Save the given bitmap on the device-wide shared media store.
     */
    public static Uri saveImageToGallery(Context context, Bitmap bitmap, String title, String format, String folder) {
        // Returns a content Uri on Android 10 and later, or a file Uri on older versions, and null
        // when nothing could be saved. Both paths write JPEG data; format is only passed on as the
        // MIME type. title becomes the display name or file name as given, with no extension
        // added.
        Uri imageUri = null;
        // From Android 10 the image goes through MediaStore with RELATIVE_PATH Pictures/<folder>,
        // so no direct path on external storage is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, format);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES + File.separator + folder);

            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // If insert returned null, requireNonNull throws inside the try, the catch prints it,
            // and null is returned. If the insert succeeded but the write fails, the inserted Uri
            // is still returned.
            try (OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Before Android 10 the file is written directly under the external storage root in
            // folder, at JPEG quality 90. MediaScannerConnection is then asked to index it so
            // gallery apps can list it.
            String extr = android.os.Environment.getExternalStorageDirectory() + "/" + folder;

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            String fname = "";

            File myDir = new File(extr);
            boolean isMkdir = myDir.exists();
            if (!isMkdir) {
                Log.d("dirrrrrr", "" + myDir.mkdirs());
                myDir.mkdirs();
            }

            try {
                File file = new File(myDir, title);
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bos.toByteArray());
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{format}, null);
                fos.close();
                Log.d("TAG", "File Saved::--->" + file.getAbsolutePath());
                fname = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // fname stays empty when any step above throws, which leaves the result null on this
            // path.
            if (!TextUtils.isEmpty(fname)) {
                imageUri = Uri.fromFile(new File(fname));
            }
        }

        return imageUri;
    }

    /**
     * Builds an ACTION_IMAGE_CAPTURE intent that tells the camera app to write into imageFile
     * through a FileProvider content Uri. The authority is AppConfig.fileProviderAuthority when
     * set, otherwise the package name plus ".file_provider". The chosen authority and the file's
     * location must match a provider declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static Intent createCameraIntent(Context context, File imageFile) {
        Uri pictureUri = FileProvider.getUriForFile(context,
                TextUtils.isEmpty(AppConfig.fileProviderAuthority) ?
                        context.getPackageName() + ".file_provider" : AppConfig.fileProviderAuthority,
                imageFile);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        return takePictureIntent;
    }

    /**
     * Rotates about the centre with filtering, and the bounding box grows to fit, so 90 or 270
     * degrees swaps width and height. For a non-zero angle a new bitmap is returned, and the
     * original is left for the caller to recycle.
     */
    public static Bitmap rotateBitmap(Bitmap original, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);

        return rotatedBitmap;
    }

    /**
     * Creates an empty, uniquely named temp_*.jpg in the images folder of the app cache. mkdir
     * creates only that one folder level. Returns null when file creation throws.
     */
    public static File createTempImageFile(Context context) {
        File imageFile = null;
        try {
            File pictureDirectory = new File(context.getCacheDir(), "images/");
            if (!pictureDirectory.exists()) pictureDirectory.mkdir();

            imageFile = File.createTempFile("temp_", ".jpg", pictureDirectory);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Builds "Android-<model>-<release>-<versionName>". If the package lookup fails, the version
     * part is empty and the string ends with a dash; any other failure returns an empty string.
     */
    public static String getDeviceInfo(){
        String devInfo = "";
        try{
            String model = Build.MODEL;
            String version = android.os.Build.VERSION.RELEASE;
            String appVersion ="";
            try {
                appVersion = WalletApplication.getAppContext().getPackageManager()
                            .getPackageInfo(WalletApplication.getAppContext().getPackageName(), 0).versionName;
            } catch (Exception e) {
                Logger.log("Utility", Logger.LogCategory.UI, "exception = "+e.getMessage());
            }
            devInfo = "Android-"+model+"-"+version+"-"+appVersion;
        }catch (Exception ex){

        }

        return devInfo;
    }

    /**
     * duration is a count of minutes: 125 gives "2h 5m", and 45 gives "0h 45m".
     */
    public static String formatDuration(long duration) {
        long hour = duration / 60;
        long min = duration - hour * 60;

        return hour + "h " + min + "m";
    }

    /**
     * Writes bitmap as JPEG quality 100 to a file named by the current milliseconds, in a
     * per-msisdn subfolder of the avatar folder on external storage, and returns its absolute
     * path. IllegalStateException is thrown when that folder cannot be obtained or created, or
     * when it exists as a plain file. A failed create or write logs and returns null.
     */
    public static String saveAvatar(Bitmap bitmap, String msisdn) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        final File picturesDirectory = android.os.Environment.getExternalStoragePublicDirectory("FENBENO/Avatar");
        if (picturesDirectory == null) {
            throw new IllegalStateException("Failed to get external storage public directory");
        }
        else if (!picturesDirectory.exists()) {
            if (!picturesDirectory.mkdirs()) {
                throw new IllegalStateException("Unable to create directory: " + picturesDirectory.getAbsolutePath());
            }
        }
        else if (!picturesDirectory.isDirectory()) {
            throw new IllegalStateException(picturesDirectory.getAbsolutePath() + " already exists and is not a directory");
        }

        // The per-user folder is rebuilt from the storage root using the same relative path as the
        // public directory checked above, with msisdn appended.
        String root = android.os.Environment.getExternalStorageDirectory().toString();
        String folder =  root + "/FENBENO/Avatar/" + msisdn;
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // A millisecond timestamp gives each save a new name; an existing file with that name is
        // deleted first so createNewFile can succeed.
        String time = System.currentTimeMillis()+"";
        File file = new File(dir, time + ".jpg");
        if (file.exists()) {
            file.delete();
        }

        if (file.createNewFile()) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(bos.toByteArray());
                fileOutputStream.close();
            } catch (Exception e) {
                Logger.log("Utility", Logger.LogCategory.IO, e.getMessage(), e);
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                return null;
            }
            return file.getAbsolutePath();
        } else {
            Logger.log("Utility", Logger.LogCategory.IO, "Failed to create new file.");
            return null;
        }
    }

    /**
     * Parses the query of link into URL-decoded key/value pairs and returns the value for
     * valueCompare, or "" when that key is absent. The link must have a query, and every pair must
     * contain '=': a null query throws NullPointerException, and a pair like "flag" makes
     * substring(0, -1) throw. Duplicate keys keep the last value. Example: the query "a=1&b=x%20y"
     * gives "x y" for key "b".
     */
    public static String getQueryParamValue(String link, String valueCompare) throws UnsupportedEncodingException, MalformedURLException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        URL url = new URL(link);
        String query = url.getQuery();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }

        for (Map.Entry<String, String> entry : query_pairs.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (entry.getKey().equals(valueCompare)) {
                return entry.getValue();
            }
        }
        return "";
    }

    /**
     * Splits in one pass and keeps input order: index 0 holds entries whose getSendMoney() is
     * false, and index 1 those where it is true. Both lists exist even when empty.
     */
    public static ArrayList<List<TransactionHistory>> splitTransactionsByType(List<TransactionHistory> inputTransactions) {
        ArrayList<List<TransactionHistory>> splittedList = new ArrayList<>();
        List<TransactionHistory> normalTransactions = new ArrayList<>();
        List<TransactionHistory> sendMoneyTransactions = new ArrayList<>();

        for (TransactionHistory transactionHistory : inputTransactions) {
            if (transactionHistory.getSendMoney()) {
                sendMoneyTransactions.add(transactionHistory);
            } else {
                normalTransactions.add(transactionHistory);
            }
        }
        splittedList.add(normalTransactions);
        splittedList.add(sendMoneyTransactions);
        return splittedList;
    }

    /**
     * Hides the soft keyboard for the window of view; failures such as a null view are swallowed.
     */
    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
            // Ignore exception here
        }
    }

    /**
     * Sets the height of the gridview to the measured height of its first item plus 15 pixels
     *
     * @param gridView GridView for setting purpose height
     */
    public static void setGridViewHeight(GridView gridView) {
        try {
            ListAdapter listAdapter = gridView.getAdapter();
            if (listAdapter == null) {
                return;
            }

            // Uses the grid's current width, so it must run after layout; before layout getWidth()
            // is 0 and the item is measured with at most 0 width.
            int columnWidth = gridView.getWidth();

            int totalHeight = 0;

            int items = listAdapter.getCount();

            View listItem = null;
            if (items > 0) {
                listItem = listAdapter.getView(0, null, gridView);
                // A height spec of 0 is UNSPECIFIED mode, so the item takes its natural height.
                // Only one row is assumed: an item measuring 120 px sets the grid to 135 px
                // whatever the item count.
                listItem.measure(View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.AT_MOST), 0);
                totalHeight = listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // With an empty adapter the height stays as it was, but the params are still
            // reapplied.
            if (listItem != null) {
                params.height = totalHeight + 15;
            }
            gridView.setLayoutParams(params);
            gridView.requestLayout();
        } catch (Exception ex) {
            // Ignore exception
        }
    }

    /**
     * Sets the list's height to fit every row by creating and measuring each adapter view, so the
     * cost grows with item count. Example: three rows of 100 px and a 2 px divider give 300 + 2*2
     * = 304 px. The width comes from getWidth(), so it needs the list to be laid out first.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        params.height = totalHeight + (dividerHeight * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Close object and suppress any IOException
     *
     * @param closeable Closeable object
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * @return True if letter or space by using function isLetter() and isSpaceChar
     */
    public static boolean isLetterOrSpace(char c) {
        // isSpaceChar accepts Unicode space separators such as ' ', but not tab or newline.
        return Character.isLetter(c) || Character.isSpaceChar(c);
    }

    /**
     * An Activity counts as alive only when it is non-null and neither destroyed nor finishing;
     * the null check comes first so the later calls are never made on null.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (activity.isDestroyed()) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }

        return true;
    }

    /**
     * LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status bar, and the
     * transparent colour lets that content show through. A null activity is ignored.
     */
    public static void setTransparentStatusBar (Activity activity) {
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Parses the balance string from SessionManager2; a null or non-numeric value throws
     * NumberFormatException to the caller. Example: balance "50000" with limit 100000 returns
     * true. A null context returns false.
     */
    public static boolean isBalanceBelowLimit(Context context, long limit) {
        if (context == null) return false;

        long currentBalance = 0;
        currentBalance+=Long.parseLong(SessionManager2.getInstance(context).getAvailableBalance2());
        return currentBalance < limit;
    }

    /**
     * MOBILEMONEY is matched ignoring case, but WALLET only exactly. Any other type leaves the
     * balance at 0, so it reads as below every positive limit. Parse failures propagate as
     * NumberFormatException.
     */
    public static boolean isBalanceBelowLimitForType(Context context, long limit, String custType) {
        if (context == null) return false;

        long currentBalance = 0;
        if(custType.equalsIgnoreCase("MOBILEMONEY")){
            String phoneNumber  = SessionManager2.getInstance(context).getAvailableBalanceMM();
            currentBalance = Long.parseLong(phoneNumber);
        }else if(custType.equals("WALLET")){
            String phoneNumber  = SessionManager2.getInstance(context).getAvailableBalancePrepaid();
            currentBalance = Long.parseLong(phoneNumber);
        }
        return currentBalance < limit;
    }

    /**
     * All four conditions must hold. && short-circuits, so a null handler stops before
     * isFingerprintAvailable, and the keyguard check runs only when the others pass.
     */
    public static boolean canUseFingerprint(Context context, KeyguardManager mKeyguardManager, FingerprintAuthHandler fingerprintAuthHandler) {
        boolean fingerPrintUsable = ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && fingerprintAuthHandler != null
                && fingerprintAuthHandler.isFingerprintAvailable(context)
                && mKeyguardManager.isKeyguardSecure();
        return fingerPrintUsable;
    }

    /**
     * Checks whether an image can still be loaded with the given context; otherwise clears the image view
     *
     * @param context Context to be determined
     * @param imageView Image view to clear
     * @return True if the context can be used for loading
     */
    public static boolean loadImageIfActive(Context context, ImageView imageView) {
        // A dead Activity returns false. Any ContextThemeWrapper, which includes live activities,
        // returns true. Other contexts, such as the Application context, get the image view
        // cleared through Glide and return false.
        if ((context instanceof Activity) && !isActivityAlive((Activity) context)) {
            return false;
        }

        if (context instanceof ContextThemeWrapper) {
            // Default behavior
        } else {
            if ((context instanceof Activity)) {
                if (isActivityAlive((Activity) context)) {
                    return true;
                }
            }

            com.bumptech.glide.Glide.with(context).clear(imageView);

            return false;
        }
        return true;
    }

    /**
     * The server times are parsed as dd-MM-yyyy HH:mm:ss. With an interval of 24 hours the timeout
     * is 24*3,600,000 = 86,400,000 ms, so server times 25 hours apart make an update due.
     * Otherwise an update is also due when a pending request id is set and the locally stored
     * update time for the current phone is at least that old. Any parse or null failure returns
     * false.
     */
    public static boolean isUpdateDue(Context _context, CheckMMCCBSResponse responseCheckMMCCBS) {
        SessionManager2 sessionManager = SessionManager2.getInstance(_context);
        boolean result = false;
        try {
            long lastUpdateDate = sessionManager.getTimeUpdateMM(sessionManager.getPhone());
            DateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date currentDate = format.parse(responseCheckMMCCBS.getData().getCurrentDate());
            Date lastUpdateTms = format.parse(responseCheckMMCCBS.getData().getLastUpdate());

            long countdownTime = AppConstants.sessionTimeoutMillis;
            long timeout = AppConstants.mmUpdateIntervalHours * 60L * 60L * 1000L;
            if (currentDate.getTime() - lastUpdateTms.getTime() >= timeout) {
                result = true;
            }

            if (!result && AppConstants.pendingRequestId > 0 && lastUpdateDate > 0
                    && (System.currentTimeMillis() - lastUpdateDate) >= timeout) {
                result = true;
            }
        } catch (Exception e) {
            // Ignore exception here
        }
        return result;
    }

    /**
     * Returns true only when every listed permission is granted and stops at the first missing
     * one; an empty list returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calculate the maximum texture size
     *
     * @return Max texture size
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getMaxTextureSize() {
        // glGetIntegerv needs a current context, so this creates a throwaway 64x64 pbuffer surface
        // and an OpenGL ES 2 context. After reading GL_MAX_TEXTURE_SIZE it unbinds and destroys
        // both and terminates the display, then caches the value.
        if (maxTextureSize == -1) {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(display, version, 0, version, 1);
            // Attribute lists are key/value pairs ended by EGL_NONE. This one asks for an RGB,
            // ES2-renderable, pbuffer-capable config, and only the first match is kept.
            int[] attributes = { EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER, EGL14.EGL_LEVEL, 0,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE,
                    EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE };
            EGLConfig[] configs = new EGLConfig[1];
            int[] configCount = new int[1];
            EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, configCount, 0);
            if (configCount[0] == 0) {
                Logger.log("Utility", Logger.LogCategory.UI, "No config found.");
            }

            EGLConfig config = configs[0];
            int[] surfaceAttributes = { EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE };
            int[] contextAttributes = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttributes, 0);
            EGLContext context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
            EGL14.eglMakeCurrent(display, surface, surface, context);
            int[] maxSize = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);

            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
            maxTextureSize = maxSize[0];
        }
        return maxTextureSize;
    }

    /**
     * Stores uuid only when no uuid exists yet, so the first call of this method or generateUuid
     * wins and later values are ignored. apply() writes asynchronously.
     */
    public static void saveUuid(Context context, String uuid) {
        SharedPreferences prefs = context.getSharedPreferences("vnpt_pay_share_preferences", Context.MODE_PRIVATE);
        if (!prefs.contains("uuid")) {
            SharedPreferences.Editor editor = context.getSharedPreferences("vnpt_pay_share_preferences", Context.MODE_PRIVATE).edit();
            editor.putString("uuid", uuid);
            editor.apply();
        }
    }

    /**
     * Same first-write-wins rule as saveUuid, using a random UUID; getUuid returns null until one
     * of the two has run.
     */
    public static void generateUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("vnpt_pay_share_preferences", Context.MODE_PRIVATE);
        if (!prefs.contains("uuid")) {
            SharedPreferences.Editor editor = context.getSharedPreferences("vnpt_pay_share_preferences", Context.MODE_PRIVATE).edit();
            editor.putString("uuid", UUID.randomUUID().toString());
            editor.apply();
        }
    }

    public static String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("vnpt_pay_share_preferences", Context.MODE_PRIVATE);
        return prefs.getString("uuid", null);
    }

    /**
     * readLine drops line terminators, so lines are joined with nothing between them: "a\nb"
     * becomes "ab". The stream is closed after the full read.
     */
    public static String readStreamToString(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        String result = "";
        while ((line = reader.readLine()) != null) {
            result = result + line;
        }
        in.close();
        return result;
    }

    /**
     * Reads the whole stream as UTF-8 and keeps line breaks; the stream is not closed here. An
     * IOException is rethrown unchanged through sneakyThrow, so callers get it without a throws
     * clause.
     */
    public static String readStreamUtf8(InputStream in) {
        try {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads everything as UTF-8 in 2048-char chunks and keeps line breaks; returns null if
     * anything throws. Both wrappers are closed in finally, which also closes in.
     */
    public static String readTextFromStream(InputStream in) {
        BufferedInputStream bis = null;
        InputStreamReader isr = null;
        String result = null;
        try {
            bis = new BufferedInputStream(in);
            isr = new InputStreamReader(bis, "utf-8");

            StringBuilder sb = new StringBuilder();
            char[] buf = new char[2048];
            int count;
            while ((count = isr.read(buf)) != -1) {
                sb.append(buf, 0, count);
            }
            result = sb.toString();
        } catch (Exception ex) {
            Log.d("Utility", "exception = "+ex.getMessage());
        } finally {
            closeQuietly(bis);
            closeQuietly(isr);
        }

        return result;
    }

    /**
     * "123456" becomes "123 456", and strings of up to 3 characters are returned unchanged. Only
     * one space is inserted.
     */
    public static String formatGroupsOfThree(String input) {
        if (input.length() <= 3) {
            return input;
        }
        StringBuilder strBuffer = new StringBuilder();
        strBuffer.append(input, 0, 3);
        strBuffer.append(" ");
        strBuffer.append(input.substring(3));
        return strBuffer.toString();
    }

    /**
     * "12345678" becomes "1234 5678"; the only space goes after the fourth character.
     */
    public static String formatGroupsOfFour(String input) {
        if (input.length() <= 4) {
            return input;
        }
        StringBuilder strBuffer = new StringBuilder();
        strBuffer.append(input, 0, 4);
        strBuffer.append(" ");
        strBuffer.append(input.substring(4));
        return strBuffer.toString();
    }

    /**
     * Groups as 4-3-rest: "1234567890" becomes "1234 567 890", "123456" becomes "1234 56", and up
     * to four characters are unchanged. length() runs before isEmpty(), so null throws.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        int numLength = phoneNumber.length();
        if (phoneNumber.isEmpty()) {
            return "";
        } else if (numLength <= 4) {
            return phoneNumber;
        } else if (numLength > 4 && numLength <= 7) {
            StringBuilder strBuffer = new StringBuilder();
            strBuffer.append(phoneNumber, 0, 4);
            strBuffer.append(" ");
            strBuffer.append(phoneNumber.substring(4));
            return strBuffer.toString();
        } else {
            StringBuilder strBuffer = new StringBuilder();
            strBuffer.append(phoneNumber, 0, 4);
            strBuffer.append(" ");
            strBuffer.append(phoneNumber, 4, 7);
            strBuffer.append(" ");
            strBuffer.append(phoneNumber.substring(7));
            return strBuffer.toString();
        }
    }

    /**
     * Always splits 4-3-rest: "12345678" becomes "1234 567 8". Null or empty returns "". Non-empty
     * input shorter than 7 characters makes substring throw.
     */
    public static String formatNumberGrouped(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return input.substring(0, 4)
                + " "
                + input.substring(4, 7)
                + " "
                + input.substring(7);
    }

    /**
     * Adds duration minutes to hour:minute and formats the result as zero-padded 24-hour HH:mm,
     * wrapping past midnight. Example: 23:50 plus 75 gives minute 65 and hour 25, which become
     * 01:05.
     */
    public static String formatTime(String period, int hour, int minute, int duration) {
        int newDurHour = duration / 60;
        int newDurMin = duration % 60;
        minute += newDurMin;
        hour += newDurHour;
        hour += minute / 60;
        hour = hour % 24;
        minute = minute % 60;
        StringBuilder strBuffer = new StringBuilder();
        if (hour < 10) {
            strBuffer.append("0");
            strBuffer.append(hour);
        } else {
            strBuffer.append(hour);
        }
        strBuffer.append(":");
        if (minute < 10) {
            strBuffer.append("0");
            strBuffer.append(minute);
        } else {
            strBuffer.append(minute);
        }
        return strBuffer.toString();
    }

    /**
     * Null encodes as "", and an unsupported encoding name also yields "". URLEncoder turns spaces
     * into '+', so "a b" with UTF-8 gives "a+b".
     */
    public static String urlEncode(String input, String enc) {
        String result = "";
        if (input == null) {
            input = "";
        }

        try {
            result = URLEncoder.encode(input, enc);
        } catch (Exception ex) {
            // Ignores exception
        }

        return result;
    }

    /**
     * Tries the market: scheme first and falls back to the web store page when no app handles it;
     * if neither resolves, the error is only printed. NEW_TASK lets a non-Activity context start
     * the activity.
     */
    public static void openPlayStore(Context context, String appPackageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } catch (android.content.ActivityNotFoundException ex) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } catch (android.content.ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        }
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the value has at least one digit and one ASCII letter anywhere. Other characters
     * are allowed, so "ab1!" passes and "abc" fails. Null throws.
     */
    public static boolean isAlphanumeric(String value) {
        return value.matches(".*[0-9].*") && value.matches(".*[a-zA-Z].*");
    }

    /**
     * Same query parsing and preconditions as getQueryParamValue, fixed to the key transactionId.
     */
    public static String getTransactionId(String link) throws UnsupportedEncodingException, MalformedURLException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        URL url = new URL(link);
        String query = url.getQuery();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        for (Map.Entry<String, String> entry : query_pairs.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (entry.getKey().equals("transactionId")) {
                return entry.getValue();
            }
        }
        return "";
    }

    /**
     * Maps tab names, ignoring case, to payment type codes: WALLET 1, PREPAID 4, MOBILEMONEY 5;
     * null or anything else gives 0.
     */
    public static int toPaymentTypeCode(String ActivityMainTab) {
        int result = 0;
        if (ActivityMainTab != null) {
            if (ActivityMainTab.equalsIgnoreCase("WALLET")) result = 1;
            else if (ActivityMainTab.equalsIgnoreCase("PREPAID")) result = 4;
            else if (ActivityMainTab.equalsIgnoreCase("MOBILEMONEY")) result = 5;
        }
        return result;
    }

    /**
     * Parses '#'-separated entries, each pipe-separated with pay type first, amount second and the
     * new balance last. For pay type 1 the last field becomes the prepaid balance, and for 5 the
     * mobile-money balance. Amounts are summed, except type 1 when getStatus() is 9 and type 5
     * when getStatusMM() is 9, and the sum is stored with setAvailableBalance. Example:
     * "1|50000|x|200000#5|30000|y|100000" sets prepaid 200000, mobile money 100000 and the sum
     * 80000.
     */
    public static void updateBalanceFromPayment(String paidAmountData) {
        // Entries "payType|amount|...|balance", separated by '#'
        long currPaidAmount = 0;
        try {
            if (TextUtils.isEmpty(paidAmountData)) return;
            if (!TextUtils.isEmpty(paidAmountData)) {
                // Without '#' the whole string is one entry, handled by the else branch by the
                // same rules.
                if (paidAmountData.contains("#")) {
                    String[] paidAmounts = paidAmountData.split("#");
                    if (paidAmounts != null && paidAmounts.length > 0) {
                        SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext());
                        for (String paidAmountStr : paidAmounts) {
                            if (paidAmountStr.contains("|")) {

                                String[] splitAmountAndPayType = paidAmountStr.split("\\|");
                                // Entries with fewer than two fields are skipped. The balance
                                // fields below are written even when status 9 excludes the amount
                                // from the sum.
                                if (splitAmountAndPayType == null || splitAmountAndPayType.length < 2)
                                    continue;
                                String paytype = splitAmountAndPayType[0];
                                String amount = splitAmountAndPayType[1];
                                boolean ableToUpdatedBalance = true;
                                if (paytype.equalsIgnoreCase("1")) {
                                    if (sessionManager.getStatus() == 9) {
                                        ableToUpdatedBalance = false;
                                    }
                                    String wallet = "" + splitAmountAndPayType[splitAmountAndPayType.length - 1];
                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(wallet);
                                } else if (paytype.equalsIgnoreCase("5")) {
                                    sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext());
                                    String balanceMM = "" + splitAmountAndPayType[splitAmountAndPayType.length - 1];
                                    sessionManager.setAvailableBalanceMM(balanceMM);
                                    if (sessionManager.getStatusMM() == 9) {
                                        ableToUpdatedBalance = false;
                                    }
                                }
                                if (ableToUpdatedBalance) {
                                    // A non-numeric amount throws here and the catch below ends
                                    // the method, so the total for this call is never written.
                                    currPaidAmount = currPaidAmount + Long.parseLong(amount);
                                }
                            }
                        }
                        // The total is written once, after every entry has been processed.
                        SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance("" + currPaidAmount);
                    }
                } else {
                    SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext());

                    if (paidAmountData.contains("|")) {
                        String[] splitAmountAndPayType = paidAmountData.split("\\|");
                        if (splitAmountAndPayType.length >= 2) {
                            String paytype = splitAmountAndPayType[0];
                            String amount = splitAmountAndPayType[1];
                            boolean ableToUpdatedBalance = true;

                            if (paytype.equalsIgnoreCase("1")) {
                                if (SessionManager2.getInstance(WalletApplication.getAppContext()).getStatus() == 9) {
                                    ableToUpdatedBalance = false;
                                }
                                String wallet = "" + splitAmountAndPayType[splitAmountAndPayType.length - 1];
                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(wallet);
                            } else if (paytype.equalsIgnoreCase("5")) {
                                SessionManager2 sessionManager1 = SessionManager2.getInstance(WalletApplication.getAppContext());
                                String balanceMM = "" + splitAmountAndPayType[splitAmountAndPayType.length - 1];
                                sessionManager1.setAvailableBalanceMM(balanceMM);
                                if (sessionManager1.getStatusMM() == 9) {
                                    ableToUpdatedBalance = false;
                                }
                            }
                            if (ableToUpdatedBalance) {
                                currPaidAmount = currPaidAmount + Long.parseLong(amount);
                            }
                        }
                    }

                    // For a single entry with no pipe the total written is 0.
                    sessionManager.setAvailableBalance("" + currPaidAmount);
                }
            }
        } catch (Exception ex) {
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Same three constants as Environment, but a distinct type, so values of the two enums cannot
     * be used in place of each other.
     */
    public enum Environment2 {
        DEV,
        PRD,
        LIVE2,
    }
}
