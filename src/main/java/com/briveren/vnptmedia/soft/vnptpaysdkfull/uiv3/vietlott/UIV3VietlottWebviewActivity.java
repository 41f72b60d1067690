/*
 * Loads a URL from the intent into a WebView and watches navigation for a payment hand-off and for
 * SMS and phone links. The WebViewClient takes the ACCOUNT, PARTNER, MONEY, TRANS_ID and INFO
 * query values from a matching payment URL, starts UIV3VietlottPaymentDetail with them and
 * finishes. sms: and tel: links open the messaging or dialer app and also finish. The
 * WebChromeClient answers page file inputs with a chooser offering camera capture into a temp file
 * or content picking, and onActivityResult hands the chosen URI back through the stored callback.
 * paymentHandled keeps one payment URL from being acted on twice.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.AppHelper;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class UIV3VietlottWebviewActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public WebView webView;
    public String url;
    /**
     * Pending answer channel for the page's file input; it is held until onActivityResult or a
     * newer chooser request answers it, then set back to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * file: URI of the temp image made for the latest camera capture, used as the result when the
     * chooser returns no data URI.
     */
    public String photoPath;
    /**
     * Set once a payment URL has been handed off so both client callbacks act on it only once;
     * onPageStarted clears it for any unrelated page.
     */
    public boolean paymentHandled = false;
    /**
     * Copied into every VietlottDataPayment built from a payment URL.
     */
    public String inquireId;

    /**
     * The prefix is img_ plus a yyyyMMdd_HHmmss stamp plus an underscore, and createTempFile
     * appends random digits before .jpg so two captures in the same second get different names;
     * the caller records the path in photoPath.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = AppHelper.concatThreeStrings("img_", timeStamp, "_");
        File storageDir =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Stays null unless a URI is found, and a null result tells the page the selection was
        // cancelled.
        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            // Code 1 matches the startActivityForResult in onShowFileChooser; any other code with
            // RESULT_OK leaves results null, so a pending callback is answered as cancelled.
            if (requestCode == 1) {
                if (null == this.filePathCallback) {
                    return;
                }

                // A camera capture written to EXTRA_OUTPUT commonly returns no data intent, so the
                // temp file's path stands in; a picked file arrives as the data string.
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (this.photoPath != null) {
                        results = new Uri[]{Uri.parse(this.photoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (this.photoPath != null) {
                        results = new Uri[]{Uri.parse(this.photoPath)};
                    }
                }
            }
        }
        // Runs for cancelled results too, so any pending file input always gets an answer before
        // the callback is dropped.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(results);
        }
        this.filePathCallback = null;
        return;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_help_webview);
        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Dịch Vụ Vietlott Vinaphone");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Asks for storage and camera with request code 1 when either is missing; loading goes on
        // without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }


        webView = findViewById(ViewIds.webview);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A new request replaces any pending one; answering the old callback with null
                // cancels it so the earlier file input is not left waiting.
                if (UIV3VietlottWebviewActivity.this.filePathCallback != null) {
                    UIV3VietlottWebviewActivity.this.filePathCallback.onReceiveValue(null);
                }
                // Double check that we don't have any existing callbacks
                UIV3VietlottWebviewActivity.this.filePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is kept only when some app handles ACTION_IMAGE_CAPTURE and
                // the temp file was created; otherwise takePictureIntent becomes null and only
                // content picking remains.
                if (takePictureIntent.resolveActivity(UIV3VietlottWebviewActivity.this.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", UIV3VietlottWebviewActivity.this.photoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {

                        // Stored as a file: URI so onActivityResult can pass it straight to
                        // Uri.parse.
                        UIV3VietlottWebviewActivity.this.photoPath = AppHelper.newBuilderFromString("file:")
                                .append(photoFile.getAbsolutePath())
                                .toString();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                // Picker for any MIME type; CATEGORY_OPENABLE limits it to items that can be
                // opened as a stream.
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                // The chooser shows the content picker with the camera intent as an extra initial
                // choice; request code 1 links the result to onActivityResult.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                startActivityForResult(chooserIntent, 1);

                // True tells the WebView this activity has taken the request and will answer the
                // callback.
                return true;
            }

        });
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        WebSettings webSettings = webView.getSettings();
        // Mixed content is refused, so an HTTPS page cannot load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        //load webview


        url = getIntent().getStringExtra("URL");
        inquireId = getIntent().getStringExtra("inquireId");
        // The client is set before loadUrl so onPageStarted also sees the first page.
        webView.setWebViewClient(new VietlottWebViewClient());
        webView.loadUrl(url);

    }
    /**
     * The same three checks run in shouldOverrideUrlLoading, for navigation started from a page,
     * and in onPageStarted, which also fires for pages loaded with loadUrl.
     */
    public class VietlottWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // String.valueOf turns a null url into the text null, so the contains checks never
                // see null.
                String content = String.valueOf(url);
                // Matching is by substring anywhere in the URL, e.g. a path containing pay with
                // query ACCOUNT=A1&PARTNER=P&MONEY=50000&TRANS_ID=T9&INFO=abc matches in any
                // parameter order.
                if (content.contains("pay") &&
                        content.contains("ACCOUNT") &&
                        content.contains("PARTNER") &&
                        content.contains("MONEY") &&
                        content.contains("TRANS_ID") &&
                        content.contains("INFO") &&
                        !paymentHandled) {
                    String account = app.common.log.WalletUtils.getQueryParamValue(content, "ACCOUNT");
                    String partner = app.common.log.WalletUtils.getQueryParamValue(content, "PARTNER");
                    String money = app.common.log.WalletUtils.getQueryParamValue(content, "MONEY");
                    String transId = app.common.log.WalletUtils.getQueryParamValue(content, "TRANS_ID");
                    String info = app.common.log.WalletUtils.getQueryParamValue(content, "INFO");

                    VietlottDataPayment vietlottDataPayment = new VietlottDataPayment(account, partner, money, transId, info,inquireId);
                    // Fields are joined with #, so the example above gives
                    // 111#A1#VIETLOTT#50000#abc, whose first field matches the serviceType extra.
                    String historyDetail = "111#" + account + "#VIETLOTT#" + money + "#" + info ;

                    Intent intent = new Intent(UIV3VietlottWebviewActivity.this,UIV3VietlottPaymentDetail.class);
                    intent.putExtra("serviceType", "111");
                    intent.putExtra("paymentType", "VIETLOTT");
                    // Integer.parseInt throws on a missing or non-integer MONEY such as 50000.5,
                    // and the catch then just loads the URL, so no payment screen opens.
                    intent.putExtra("sumAmount", Integer.parseInt(money));
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("vietlottDataPayment", vietlottDataPayment);
                    startActivity(intent);
                    finish();
                    // Set so that later callbacks on this client cannot start a second payment
                    // screen before the activity is gone.
                    paymentHandled = true;
                    return true;
                }else if (content.contains("sms:") && content.contains("body=") && !paymentHandled) {
                    // The number is the text between sms: and the first ?, so sms:123?body=hi
                    // gives 123; a ? earlier in the URL makes substring throw and the catch loads
                    // the URL instead.
                    String phone_number = content.substring(content.indexOf("sms:") + 4, content.indexOf("?"));
                    // Rebuilding the query through Uri.Builder lets getQueryParameter decode it,
                    // so body=hello%20there yields hello there.
                    String message_text = new Uri.Builder().encodedQuery(content.substring(content.indexOf("?") + 1)).build().getQueryParameter("body");
                    Uri uri = Uri.parse("smsto:" + phone_number);
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.putExtra("sms_body", message_text);
                    startActivity(i);
                    // close payment webiew
                    UIV3VietlottWebviewActivity.this.finish();
                    return true;
                } else if (content.contains("tel:") && !paymentHandled) {
                    // Everything after tel: is the number; Uri.encode escapes characters such as #
                    // so the dialer receives them as typed.
                    String phone_number = content.substring(content.indexOf("tel:") + 4);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + Uri.encode(phone_number)));
                    startActivity(intent);
                    // close payment webiew
                    UIV3VietlottWebviewActivity.this.finish();
                    return true;
                }
                // Any other URL is loaded into this same WebView, and true stops the WebView's own
                // handling of the original request.
                view.loadUrl(url);
                return true;
            }
            catch (Exception e) {
                // Any failure while parsing falls back to loading the URL as an ordinary page.
                view.loadUrl(url);
                return true;
            }
        }



        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppHelper.logConcatStrings("-----onPageStarted-----: ", url, "VIETLOTT");
            super.onPageStarted(view, url, favicon);
            try {
                String content = String.valueOf(url);
                // Same payment check as above; this path also covers the page from onCreate and
                // URLs loaded by the fallback view.loadUrl calls in shouldOverrideUrlLoading.
                if (content.contains("pay") &&
                        content.contains("ACCOUNT") &&
                        content.contains("PARTNER") &&
                        content.contains("MONEY") &&
                        content.contains("TRANS_ID") &&
                        content.contains("INFO") &&
                        !paymentHandled) {

                    String account = app.common.log.WalletUtils.getQueryParamValue(content, "ACCOUNT");
                    String partner = app.common.log.WalletUtils.getQueryParamValue(content, "PARTNER");
                    String money = app.common.log.WalletUtils.getQueryParamValue(content, "MONEY");
                    String transId = app.common.log.WalletUtils.getQueryParamValue(content, "TRANS_ID");
                    String info = app.common.log.WalletUtils.getQueryParamValue(content, "INFO");

                    VietlottDataPayment vietlottDataPayment = new VietlottDataPayment(account, partner, money, transId, info,inquireId);
                    String historyDetail = "111#" + account + "#VIETLOTT#" + money + "#" + info ;

                    Intent intent = new Intent(UIV3VietlottWebviewActivity.this,UIV3VietlottPaymentDetail.class);
                    intent.putExtra("serviceType", "111");
                    intent.putExtra("paymentType", "VIETLOTT");
                    intent.putExtra("sumAmount", Integer.parseInt(money));
                    intent.putExtra("historyDetail", historyDetail);
                    intent.putExtra("vietlottDataPayment", vietlottDataPayment);
                    startActivity(intent);
                    finish();

                    paymentHandled = true;
                    return;

                }
                else if (content.contains("sms:") && content.contains("body=")) {

                    // Same SMS handling as in shouldOverrideUrlLoading, including the substring
                    // rule for the number.
                    String phone_number = content.substring(content.indexOf("sms:") + 4, content.indexOf("?"));
                    String message_text = new Uri.Builder().encodedQuery(content.substring(content.indexOf("?") + 1)).build().getQueryParameter("body");
                    Uri uri = Uri.parse("smsto:" + phone_number);
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.putExtra("sms_body", message_text);
                    startActivity(i);
                    // close payment webiew
                    UIV3VietlottWebviewActivity.this.finish();
                    return;

                } else if (content.contains("tel:") && !paymentHandled) {
                    String phone_number = content.substring(content.indexOf("tel:") + 4);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + Uri.encode(phone_number)));
                    startActivity(intent);
                    // close payment webiew
                    UIV3VietlottWebviewActivity.this.finish();
                    return;
                }
                // Any other page clears the handled flag
                paymentHandled = false;
            }
            catch (Exception e) {
                // An exception, e.g. from parseInt on MONEY, returns without clearing
                // paymentHandled; the page still loads, since onPageStarted cannot stop it.
                return;
            }
        }



        /**
         * The dialog's only button cancels the handler, so a page with an invalid certificate is
         * not loaded; no proceed choice is offered here.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(UIV3VietlottWebviewActivity.this);
            alertBuilder.setMessage(StringIds.notification_error_ssl_cert_invalid);
            CancelClickListener cancelListener = new CancelClickListener(handler);
            alertBuilder.setNegativeButton("cancel", cancelListener);
            alertBuilder.create().show();
        }
    }
}
