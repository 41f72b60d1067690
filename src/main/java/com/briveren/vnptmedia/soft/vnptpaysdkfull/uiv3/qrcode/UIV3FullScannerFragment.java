/*
 * Turns each barcode decoded by a ZXing camera view into a screen or dialog: a money transfer, an
 * event page, a bill inquiry, a TV package lookup, a merchant payment detail, a link prompt or a
 * plain-text popup. handleResult sorts the scanned text by marker substrings. For tag/length/value
 * payloads it fills a QrContent2 through getMerchantProvider, parseRoot, getFenbeNoMerchant,
 * parseHccContent and parseVnpayContent. Bill payloads go through parseQrContent and then
 * parseQrInfo or parseQrInfoSub. Network work runs in inner AsyncTasks: InquireBillTask posts a
 * hashed bill inquiry and opens the bill-payment screen, and GetProductListTask matches a product
 * and hands off to PackageInfoTask. The static receiverId and amount fields and the rawContent
 * field carry scanned values across the login round trip into onActivityResult, and the error
 * dialogs call onResume to scan again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.QrCodeEventActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import app.context.WalletApplication;
import app.qr.fragments.QrContent2;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import app.session.SessionManager2;
import app.tv.task.PackageInfoTask;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.billpayment.fragment.BillDetailListToken;
import app.ui.scanner.ScanResumeListener;
import app.payment.mytv.qr.ProductInfoHandler;
import app.util2.AppConstants;
import app.util2.Base64Utils;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;

import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import com.google.zxing.Result;

import vn.fenbeno.utils.HidingUtil;

public class UIV3FullScannerFragment extends Fragment implements ZXingScannerView.ResultHandler {

    /**
     * Static, so the value is shared by every instance of this fragment and is still present when
     * onActivityResult runs after the login screen returns. A transfer payload sets it from its
     * "receiver_id" pair, and it is sent as an extra to both transfer screens.
     */
    public static String receiverId = "";
    /**
     * Static like receiverId, and filled the same way from the transfer payload's "amount" pair.
     * If a later transfer payload has no amount pair, this keeps the previous scan's value.
     */
    public static String amount = "";
    /**
     * Created in onCreateView and returned as the fragment's entire view. onResume starts its
     * camera, and onPause and onStop stop it.
     */
    public ZXingScannerView mScannerView;
    public boolean mFlash;
    public boolean mAutoFocus;
    /**
     * Indices into ZXingScannerView.ALL_FORMATS. Null or empty means "all formats"; updateFormats
     * then replaces it with the full explicit index list, and that list is what
     * onSaveInstanceState stores.
     */
    public ArrayList<Integer> mSelectedIndices;
    /**
     * Cleared to null in InquireBillTask.onCancelled.
     */
    public InquireBillTask mInquireBillTask;
    /**
     * Written only through setProductTask. GetProductListTask sets it to null when it finishes or
     * is cancelled.
     */
    public GetProductListTask mGetProductListTask;
    /**
     * Raw text of the last event QR. It is kept in a field because after login, onActivityResult
     * for request code 124 reopens the event screen with it.
     */
    public String rawContent;
    /**
     * Assigned in GetProductListTask.onPostExecute just before the product-info request is
     * executed.
     */
    public PackageInfoTask packageInfoTask;
    /**
     * Camera index passed to startCamera. It is -1 until a value restored from saved state
     * replaces it.
     */
    public int mCameraId = -1;
    /**
     * Filled from a successful bill inquiry and sent to the bill-payment screen as
     * "billingInquireResponse".
     */
    public String inquireId = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call the fragment never receives onCreateOptionsMenu, so the flash, focus,
        // format and camera items would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mScannerView = new ZXingScannerView(getActivity());
        // Restores the scanner settings under the same keys that onSaveInstanceState writes. Each
        // key has a default: flash off, autofocus on, no format list, camera -1. A fresh start
        // uses those same defaults.
        if (savedInstanceState != null) {
            mFlash = savedInstanceState.getBoolean("FLASH_STATE", false);
            mAutoFocus = savedInstanceState.getBoolean("AUTO_FOCUS_STATE", true);
            mSelectedIndices = savedInstanceState.getIntegerArrayList("SELECTED_FORMATS");
            mCameraId = savedInstanceState.getInt("CAMERA_ID", -1);
        } else {
            mFlash = false;
            mAutoFocus = true;
            mSelectedIndices = null;
            mCameraId = -1;
        }
        // Runs after mScannerView exists, so the chosen formats reach the view before it is
        // returned and the camera starts in onResume.
        updateFormats();
        return mScannerView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Each label shows the current state, for example "Flash [ON]" when mFlash is true. The
        // labels are built only when the menu is created.
        menu.add(0, R.id.menu_flash, 0, mFlash ? "Flash [ON]" : "Flash [OFF]").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, R.id.menu_auto_focus, 0, mAutoFocus ? "Auto Focus [ON]" : "Auto Focus [OFF]").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, R.id.menu_formats, 0, "Formats").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, R.id.menu_camera_selector, 0, "Chọn camera").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // None of the four items added above is handled here. Every selection goes straight to the
        // superclass, so flash, focus and formats change only through saved state.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stopping first lets this method run again while the camera is already open. The dialogs
        // call onResume to scan again after a result, so the result handler is attached again
        // before the camera restarts.
        mScannerView.stopCamera();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera(mCameraId);
        // Flash and autofocus are applied after startCamera, so the camera is already started when
        // these settings are set.
        mScannerView.setFlash(mFlash);
        mScannerView.setAutoFocus(mAutoFocus);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones read in onCreateView; renaming one side silently resets
        // that setting to its default.
        bundle.putBoolean("FLASH_STATE", mFlash);
        bundle.putBoolean("AUTO_FOCUS_STATE", mAutoFocus);
        bundle.putIntegerArrayList("SELECTED_FORMATS", mSelectedIndices);
        bundle.putInt("CAMERA_ID", mCameraId);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the camera whenever the fragment stops being visible, as a second stop after
        // the one in onPause.
        mScannerView.stopCamera();
    }

    public void dismissDialog(String tag) {
        // Looks the tag up in the host activity's fragment manager and casts the result to
        // DialogFragment. A missing tag does nothing, but a non-dialog fragment under the tag
        // would fail the cast.
        DialogFragment dialogFragment = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
        // Pausing stops the camera and closes any dialogs tagged "scan_results" or
        // "format_selector", so none of them stays on screen over a stopped scanner.
        dismissScanResults();
        dismissFormatSelector();
    }

    public void dismissScanResults() {
        dismissDialog("scan_results");
    }

    public void dismissFormatSelector() {
        dismissDialog("format_selector");
    }

    public void updateFormats() {
        // Collects the formats for the view. For example, if ALL_FORMATS has 3 entries and
        // mSelectedIndices is null, the indices become [0, 1, 2] and all three formats are set.
        // The selection [2] would set only the third format.
        List arrayList = new ArrayList<>();
        if (mSelectedIndices == null || mSelectedIndices.isEmpty()) {
            mSelectedIndices = new ArrayList<>();
            for (int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i++) {
                mSelectedIndices.add(i);
            }
        }
        for (int i : mSelectedIndices) {
            arrayList.add(ZXingScannerView.ALL_FORMATS.get(i));
        }
        // The indices are normalised even when there is no view yet; the formats are only pushed
        // to the view when one exists.
        if (mScannerView != null) {
            mScannerView.setFormats(arrayList);
        }
    }

    @Override
    public void handleResult(Result scanResult) {
        // Plays the default notification sound as scan feedback. Any failure, such as a missing
        // ringtone, is swallowed so that the scan is still handled.
        try {
            RingtoneManager.getRingtone(
                    getActivity().getApplicationContext(),
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception ex) {
        }

        new QrContent();
        QrContent2 qrContent2 = new QrContent2();
        // The decoded barcode text. A null or empty text skips all handling, and the camera stays
        // stopped until something calls onResume.
        String sContent = scanResult.getText();
        Log.e("", sContent);
        Pattern.compile("");
        Pattern.compile("");
        if (sContent != null && !sContent.equalsIgnoreCase("")) {
            // Holds customer, province and service for a bill inquiry. The parsers set it to null
            // when they fail; the routing after the parse block then shows a text or link dialog
            // instead of starting an inquiry.
            QrResponse action = new QrResponse();
            new MyTvNetIntent();
            String guidMerchant;

            // Labelled block. Each "break parse" jumps to the routing code below with
            // guidMerchant, action and qrContent2 already set. Each "return" inside ends handling
            // right after a dialog has been shown or an activity started.
            parse:
            {
                // indexOf(...) <= 0 treats a marker at position 0 the same as a missing marker.
                // For example, text that begins with "MYTVSELTCARE" takes this branch, and only
                // text with the marker later on goes to the merchant branch at the end of the
                // block.
                if (sContent.indexOf("MYTVSELTCARE") <= 0) {
                    int vietinIndex = sContent.indexOf("VIETINBANK");
                    // Default bill service id. The VIETINBANK/VINAPHONE branch changes it to "2"
                    // when "CUOC MANG DI DONG" appears after position 0.
                    String serviceId = "1";
                    // Text with neither VIETINBANK nor VINAPHONE after position 0 runs through the
                    // chain of other formats below. Otherwise the final else of this if reads bill
                    // identifiers from tag 62.
                    if (vietinIndex <= 0 && sContent.indexOf("VINAPHONE") <= 0) {
                        if (sContent.indexOf("") >= 0 && sContent.indexOf("") >= 0) {
                            // First case of the chain: opens the TV service detail screen with a
                            // fixed MyTV item and nothing taken from the scan. Execution then
                            // leaves the block and reaches the routing below with guidMerchant
                            // unset.
                            TvServiceItem item = new TvServiceItem(R.drawable.mytv, "Truyền hình MyTV Net");
                            Intent intent = new Intent(getContext(), TvServiceDetailActivity.class);
                            intent.putExtra("tvServiceItem", item);
                            startActivity(intent);
                        } else if (sContent.indexOf("") >= 0 && sContent.indexOf("MYQRTRANSFER") >= 0) {
                            // The transfer payload is "|"-separated key:value pairs; only
                            // receiver_id and amount are used. For example
                            // "MYQRTRANSFER|receiver_id:0912|amount:50000" gives receiverId "0912"
                            // and amount "50000". Because split(":") is used, a value containing a
                            // colon keeps only its part before the second colon.
                            String[] result = sContent.split("\\|");
                            if (result != null && result.length > 0) {
                                for (String s : result) {
                                    if (s.contains(":")) {
                                        String[] entry = s.split(":");
                                        if (entry.length >= 2) {
                                            try {
                                                if (entry[0].equalsIgnoreCase("receiver_id")) {
                                                    receiverId = entry[1];
                                                } else if (entry[0].equalsIgnoreCase("amount")) {
                                                    amount = entry[1];
                                                }
                                            } catch (Exception ignore) {
                                            }
                                        }
                                    }
                                }
                            }
                            // A logged-in user goes straight to ActivityMoneyTransferNew with type
                            // 0. Otherwise a login prompt is shown, and the transfer continues in
                            // onActivityResult under request code 11.
                            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                                Intent intent = new Intent(getContext(), ActivityMoneyTransferNew.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("receiver_id", receiverId);
                                intent.putExtra("amount", amount);
                                startActivity(intent);
                            } else {
                                final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                                dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                }
                                dialog.negativeButton.setText(app.text.StringUtils.a(""));
                                dialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));

                                // The cancel action does nothing of its own beyond what the
                                // NegativeClickListener wrapper does with the dialog; scanning
                                // does not resume from here.
                                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(
                                        dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }));

                                dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(
                                        dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                                        intent.putExtra("action", "LOGIN_V3");
                                        // Request code 11 is what onActivityResult matches for the
                                        // transfer flow. After a successful login it opens
                                        // ActivityMoneyTransfer using the static receiverId and
                                        // amount saved above.
                                        startActivityForResult(intent, 11);
                                    }
                                }));

                                dialog.show();
                            }
                        } else if (sContent.indexOf("QREVENT") < 0) {
                            if (sContent.indexOf("") <= 0) {
                                // Text under 30 characters is shown as plain text, and its button
                                // resumes scanning. This check also keeps the fixed-offset
                                // substrings below from running on short text. For example, a
                                // 20-character string never reaches substring(12).
                                if (sContent.length() < 30) {
                                    final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                                    mbdialog.setTitle("Text QR Code");
                                    if (mbdialog.messageView != null) {
                                        mbdialog.messageView.setText(sContent);
                                    }
                                    mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            onResume();
                                        }
                                    }));
                                    mbdialog.show();
                                    return;
                                }
                                // Skips the first 12 characters, for example "000201" + "010212".
                                // Characters 2–3 of the remainder give the merchant block's
                                // length, and merchantInfo keeps tag + length + value. For
                                // example, a remainder starting "2616" keeps its first 20
                                // characters.
                                String provider = sContent.substring(12);
                                String guidLength = provider.substring(2, 4);
                                String merchantInfo;
                                String merchantProvider;
                                try {
                                    // Parsing the length first means a non-numeric length such as
                                    // "AB" throws into the catch. The same catch handles a
                                    // remainder shorter than length + 4, which makes substring
                                    // throw. Both cases show the invalid-code dialog.
                                    Integer.parseInt(guidLength);
                                    merchantInfo = provider.substring(0, ((Integer.parseInt(guidLength) <= sContent.length()) ? (Integer.parseInt(guidLength) + 4) : sContent.length()));
                                    // Null unless the block starts with tag "26" and has sub-tag
                                    // "00" at characters 4–5. Otherwise it is the raw value of the
                                    // 26 block, which the checks below search for provider
                                    // markers.
                                    merchantProvider = getMerchantProvider(String.valueOf(merchantInfo));
                                } catch (Exception e) {
                                    final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                                    mbdialog.setTitle("");
                                    if (mbdialog.messageView != null) {
                                        mbdialog.messageView.setText("Mã QR code không hợp lệ!");
                                    }
                                    mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            onResume();
                                        }
                                    }));
                                    mbdialog.show();
                                    return;
                                }
                                // A null or empty provider means the block is not a merchant
                                // block, so the invalid-code dialog is shown and handling ends.
                                if (TextUtils.isEmpty(merchantProvider)) {
                                    final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                                    mbdialog.setTitle("");
                                    if (mbdialog.messageView != null) {
                                        mbdialog.messageView.setText("Mã QR code không hợp lệ!");
                                    }
                                    mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            onResume();
                                        }
                                    }));
                                    mbdialog.show();
                                    return;
                                }
                                try {
                                    // parseRoot stores sub-tag 00 of the merchant block as
                                    // guidMerchant. Any exception thrown anywhere in this try,
                                    // including from guidMerchant.equals, ends in the invalid-code
                                    // dialog at its catch.
                                    parseRoot(qrContent2, merchantInfo);
                                    guidMerchant = qrContent2.guidMerchant;
                                    // A non-empty GUID means a merchant payload. An empty GUID
                                    // sends the whole text to the Base64 pipe format further down.
                                    if (!guidMerchant.equals("")) {
                                        // The provider checks choose between the HCC parse nested
                                        // here and the VNPay parse that follows when this if is
                                        // not taken.
                                        if (merchantProvider.indexOf("") <= 0 && merchantProvider.indexOf("") <= 0
                                                && merchantProvider.indexOf("") <= 0) {
                                            if (merchantProvider.indexOf("") > 0) {
                                                try {
                                                    // getFenbeNoMerchant fills guidMerchant and
                                                    // vnpayMerchantFlag from the block. parseHccContent
                                                    // then reads the entire text from its first
                                                    // character, so tags 00 and 01 are parsed as well.
                                                    getFenbeNoMerchant(qrContent2, merchantInfo);
                                                    qrContent2.rawContent = sContent;
                                                    parseHccContent(qrContent2, sContent);
                                                    qrContent2.openDetail = true;
                                                    // Long.valueOf is only a numeric check on the
                                                    // amount: "50000" passes, while "50.000" throws and
                                                    // the catch below shows the invalid-code dialog. The
                                                    // parsed number is not kept.
                                                    if (!TextUtils.isEmpty(qrContent2.currencyCode)) {
                                                        Long.valueOf(qrContent2.currencyCode);
                                                    }
                                                    // An HCC payload without a service name (sub-tag 01
                                                    // inside tag 80) is rejected as invalid.
                                                    if (TextUtils.isEmpty(qrContent2.serviceName)) {
                                                        final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                                                        mbdialog.setTitle("");
                                                        if (mbdialog.messageView != null) {
                                                            mbdialog.messageView.setText("Mã QR code không hợp lệ!");
                                                        }
                                                        mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                                                        mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                onResume();
                                                            }
                                                        }));
                                                        mbdialog.show();
                                                        return;
                                                    }
                                                } catch (Exception e) {
                                                    Log.e("", e.getMessage());
                                                    final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                                                    mbdialog.setTitle("");
                                                    if (mbdialog.messageView != null) {
                                                        mbdialog.messageView.setText("Mã QR code không hợp lệ!");
                                                    }
                                                    mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                                                    mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            onResume();
                                                        }
                                                    }));
                                                    mbdialog.show();
                                                    return;
                                                }
                                            }
                                            // Leaves with guidMerchant set and, on the HCC path,
                                            // openDetail true, so the routing below opens the
                                            // detail screen.
                                            break parse;
                                        }
                                        // Kept on the content for the detail screen. If
                                        // parseVnpayContent throws, the error is logged and
                                        // control falls to the action = null step after this if.
                                        qrContent2.rawContent = sContent;
                                        try {
                                            parseVnpayContent(qrContent2, sContent);
                                            break parse;
                                        } catch (Exception e) {
                                            Log.e("", e.getMessage());
                                        }
                                    } else {
                                        // With no GUID, the text is Base64-decoded and split on
                                        // "|" into customer, province, channel and service. For
                                        // example "123|45|6|1" sets all four and leaves for the
                                        // bill inquiry. Fewer than 4 parts falls through to action
                                        // = null. An exception leaves action with whatever was set
                                        // before it.
                                        String decoded = Base64Utils.decodeBase64(sContent);
                                        Log.e("-----QrEncryp ", decoded);
                                        new ObjectMapper(null, null, null);
                                        try {
                                            String[] parts = decoded.trim().split("\\|");
                                            if (parts.length >= 4) {
                                                action.setCustomerId(parts[0]);
                                                action.setProvinceId(parts[1]);
                                                action.setChannelId(parts[2]);
                                                action.setServiceId(!parts[3].equalsIgnoreCase("") ? parts[3] : "");
                                                break parse;
                                            }
                                        } catch (Exception e) {
                                            Log.e("", e.getMessage());
                                            break parse;
                                        }
                                    }
                                    // Reached after a failed VNPay parse or a Base64 text with
                                    // fewer than 4 parts. A null action makes the routing show a
                                    // text or link dialog instead of an inquiry.
                                    action = null;
                                    break parse;
                                } catch (Exception e) {
                                    final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                                    mbdialog.setTitle("");
                                    if (mbdialog.messageView != null) {
                                        mbdialog.messageView.setText("Mã QR code không hợp lệ!");
                                    }
                                    mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                                    mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            onResume();
                                        }
                                    }));
                                    mbdialog.show();
                                    return;
                                }
                            }
                            // Product path: tag 62 of the payload is read by parseQrInfoSub, which
                            // also accepts product id, member key, day of use, price and package
                            // name. The result drives GetProductListTask. If parsing throws, an
                            // empty QrInfo is passed on.
                            QrInfo qrInfo = new QrInfo();
                            try {
                                sContent.indexOf("CUOC MANG DI DONG");
                                String consumerInfo = parseQrContent(sContent).getMoreInfo();
                                if (consumerInfo != null && !consumerInfo.equalsIgnoreCase("")) {
                                    qrInfo = parseQrInfoSub(consumerInfo);
                                }
                            } catch (Exception e) {
                                Log.e("", e.getMessage());
                                action = null;
                            }
                            try {
                                // The task is started here; its onPostExecute shows the package
                                // flow or a "subscriber not found" dialog. Exceptions thrown while
                                // starting it are ignored.
                                new GetProductListTask(qrInfo).execute(new String[0]);
                            } catch (Exception e) {
                            }
                        } else {
                            // Event payload: the raw text is stored so it survives a login detour.
                            // "|"-separated key:value pairs are then searched for login_req.
                            rawContent = sContent;
                            String[] result = sContent.split("\\|");
                            boolean isLoginReq = false;
                            if (result != null && result.length > 0) {
                                for (String s : result) {
                                    if (s.contains(":")) {
                                        String[] entry = s.split(":");
                                        if (entry.length >= 2) {
                                            try {
                                                if (entry[0].equalsIgnoreCase("login_req")) {
                                                    // Only the exact value "1" (in any case) requires
                                                    // login. For example "login_req:1" requires it,
                                                    // while "login_req:0" or a missing key does not.
                                                    isLoginReq = entry[1].equalsIgnoreCase("1");
                                                }
                                            } catch (Exception ignore) {
                                            }
                                        }
                                    }
                                }
                            }
                            // If login is not required or the user is already logged in, the event
                            // screen opens with the raw text. Otherwise a login prompt is shown,
                            // and request code 124 resumes in onActivityResult.
                            if (!isLoginReq || SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                                Intent intent = new Intent(getContext(), QrCodeEventActivity.class);
                                intent.putExtra("QR_CONTENT", rawContent);
                                startActivity(intent);
                            } else {
                                final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                                dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                                if (dialog.messageView != null) {
                                    dialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                }
                                dialog.negativeButton.setText(app.text.StringUtils.a(""));
                                dialog.setPositiveText(getActivity().getString(R.string.bus_exceed_choose_accept));

                                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(
                                        dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }));

                                dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(
                                        dialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                                        intent.putExtra("action", "LOGIN_V3");
                                        // Request code 124 makes onActivityResult open
                                        // QrCodeEventActivity with rawContent after a successful
                                        // login.
                                        startActivityForResult(intent, 124);
                                    }
                                }));

                                dialog.show();
                            }
                        }
                    } else {
                        // VIETINBANK/VINAPHONE bill QR: parseQrContent extracts tag 62, and
                        // parseQrInfo reads sub-tag 06 as the customer and 07 as the
                        // terminal/province. If parsing fails, action becomes null, and the
                        // setters below then throw into the empty catch, so action stays null.
                        QrInfo qrInfo = new QrInfo();
                        try {
                            if (sContent.indexOf("CUOC MANG DI DONG") > 0) {
                                serviceId = "2";
                            }
                            String consumerInfo = parseQrContent(sContent).getMoreInfo();
                            if (consumerInfo != null && !consumerInfo.equalsIgnoreCase("")) {
                                qrInfo = parseQrInfo(consumerInfo);
                            }
                        } catch (Exception e) {
                            Log.e("", e.getMessage());
                            action = null;
                        }
                        try {
                            // The terminal id from the QR is sent as the province id of the bill
                            // inquiry.
                            action.setCustomerId(qrInfo.getConsumerId());
                            action.setProvinceId(qrInfo.getTerminalId());
                            action.setServiceId(serviceId);
                        } catch (Exception ignore) {
                        }
                    }
                    // An empty GUID marks every result of this branch as non-merchant, so the
                    // routing below uses action and starts the bill inquiry.
                    guidMerchant = "";
                } else {
                    // Merchant payload with "MYTVSELTCARE" after position 0: the merchant block is
                    // extracted at the same fixed offsets and with the same validation as in the
                    // merchant branch above.
                    String provider = sContent.substring(12);
                    String guidLength = provider.substring(2, 4);
                    String merchantInfo;
                    String merchantProvider;
                    try {
                        Integer.parseInt(guidLength);
                        merchantInfo = provider.substring(0, ((Integer.parseInt(guidLength) <= sContent.length()) ? (Integer.parseInt(guidLength) + 4) : sContent.length()));
                        merchantProvider = getMerchantProvider(String.valueOf(merchantInfo));
                    } catch (Exception e) {
                        final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                        mbdialog.setTitle("");
                        if (mbdialog.messageView != null) {
                            mbdialog.messageView.setText("Mã QR code không hợp lệ!");
                        }
                        mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onResume();
                            }
                        }));
                        mbdialog.show();
                        return;
                    }
                    if (TextUtils.isEmpty(merchantProvider)) {
                        final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                        mbdialog.setTitle("");
                        if (mbdialog.messageView != null) {
                            mbdialog.messageView.setText("Mã QR code không hợp lệ!");
                        }
                        mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onResume();
                            }
                        }));
                        mbdialog.show();
                        return;
                    }
                    try {
                        // Inside this try, every failure (too-short text, a non-numeric length, a
                        // missing detailInfo) ends in the invalid-code dialog.
                        parseRoot(qrContent2, merchantInfo);
                        guidMerchant = qrContent2.guidMerchant;
                        if (merchantProvider.indexOf("") > 0) {
                            getFenbeNoMerchant(qrContent2, merchantInfo);
                            qrContent2.rawContent = sContent;
                            parseHccContent(qrContent2, sContent);
                            String detailInfo = qrContent2.detailInfo;
                            // detailInfo comes from sub-tag 00 of tag 81. If it contains "#", it
                            // must split into at least 5 parts. For example "a#b#c#d" (4 parts) is
                            // rejected, "a#b#c#d#e" passes, and a value without "#" is not
                            // checked.
                            if (detailInfo.contains("#") && detailInfo.split("#").length < 5) {
                                final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                                mbdialog.setTitle("");
                                if (mbdialog.messageView != null) {
                                    mbdialog.messageView.setText("Mã QR code không hợp lệ!");
                                }
                                mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                                mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onResume();
                                    }
                                }));
                                mbdialog.show();
                                return;
                            }
                            // hasDetail true together with the MYTVSELTCARE marker sends the
                            // routing to its final branch. openDetail false keeps that branch's
                            // choice independent of the flag.
                            qrContent2.hasDetail = true;
                            qrContent2.openDetail = false;
                            if (!TextUtils.isEmpty(qrContent2.currencyCode)) {
                                Long.valueOf(qrContent2.currencyCode);
                            }
                        }
                    } catch (Exception e) {
                        final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                        mbdialog.setTitle("");
                        if (mbdialog.messageView != null) {
                            mbdialog.messageView.setText("Mã QR code không hợp lệ!");
                        }
                        mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onResume();
                            }
                        }));
                        mbdialog.show();
                        return;
                    }
                }
            }

            Intent intent;
            boolean detailFlag;
            // The final else runs only when all three hold: the marker is after position 0, the
            // GUID is non-empty and hasDetail is true. Every other result goes through the checks
            // in this branch.
            if (sContent.indexOf("MYTVSELTCARE") <= 0 || guidMerchant.equals("") || !qrContent2.hasDetail) {
                detailFlag = true;
                if (sContent.indexOf("") > 0) {
                    return;
                }
                // An empty GUID means a non-merchant result. With an action, the inquiry starts
                // only if a customer id was found, and handling ends either way. Without an
                // action, a dialog is shown.
                if (guidMerchant.equals("")) {
                    if (action != null) {
                        if (action.getCustomerId() != null) {
                            new InquireBillTask(action.getProvinceId(), action.getCustomerId(), action.getServiceId(), "").execute(new String[0]);
                        }
                        return;
                    }
                    BaseDialog mbDialog;
                    // Text without "http" or "www" is shown as plain text. Otherwise the first URL
                    // found replaces the text. If no URL is found and the text does not start with
                    // "http" or "www", it becomes empty and the invalid-code dialog is used.
                    if (sContent.indexOf("http") < 0 && sContent.indexOf("www") < 0) {
                        OneButtonDialog textDialog = new OneButtonDialog(getContext());
                        mbDialog = textDialog;
                        mbDialog.setTitle("Text QR Code");
                        if (mbDialog.messageView != null) {
                            mbDialog.messageView.setText(sContent);
                        }
                        textDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        textDialog.confirmButton.setOnClickListener(new DialogButtonListener(textDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onResume();
                            }
                        }));
                    } else {
                        Log.e("", "");
                        try {
                            ArrayList urls = WalletUtils.extractUrls(sContent);
                            if (urls.size() > 0) {
                                sContent = urls.get(0).toString();
                            } else if (!sContent.startsWith("http") && !sContent.startsWith("www")) {
                                sContent = "";
                            }
                        } catch (Exception ex) {
                            sContent = "";
                        }
                        // The link dialog's cancel button resumes scanning. Its confirm button
                        // opens the URL with ACTION_VIEW, which hands it to whatever app handles
                        // it.
                        if (!sContent.equalsIgnoreCase("")) {
                            Log.e("-----finalSContent ", sContent);
                            final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                            mbDialog = dialog;
                            mbDialog.setTitle("Text QR Code");
                            if (mbDialog.messageView != null) {
                                mbDialog.messageView.setText(sContent);
                            }
                            dialog.negativeButton.setText(app.text.StringUtils.a(""));
                            dialog.positiveButton.setText(app.text.StringUtils.a(""));
                            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(
                                    dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onResume();
                                }
                            }));
                            // Copied into a final local because sContent is reassigned above and
                            // the click listener can only capture an effectively final value.
                            final String finalSContent = sContent;
                            dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(
                                    dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(finalSContent));
                                    startActivity(intent);
                                }
                            }));
                        } else {
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                            mbDialog = oneButtonDialog;
                            mbDialog.setTitle("");
                            if (mbDialog.messageView != null) {
                                mbDialog.messageView.setText("Mã QR code không hợp lệ!");
                            }
                            oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                            oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onResume();
                                }
                            }));
                        }
                    }
                    // Each of the three branches above assigns mbDialog, so one dialog is always
                    // shown here before returning.
                    mbDialog.show();
                    return;
                }
                // The HCC path set openDetail, so the detail screen opens with the flag true.
                if (qrContent2.openDetail) {
                    intent = new Intent(getActivity(), UIV3QrDetailActivity.class);
                    intent.putExtra("qrContent", qrContent2);
                    intent.putExtra("", detailFlag);
                } else {
                    // serviceCode is "62" plus "05" appended by parseVnpayContent when sub-tag 05
                    // was seen. The code "6205" with payment type "02" is an unsupported transfer
                    // type and gets its own message.
                    if (qrContent2.serviceCode.equals("6205") && qrContent2.paymentType.equalsIgnoreCase("02")) {
                        final OneButtonDialog mbdialog = new OneButtonDialog(getContext());
                        mbdialog.setTitle("");
                        if (mbdialog.messageView != null) {
                            mbdialog.messageView.setText("Không hỗ trợ định dạng QRCode này!");
                        }
                        mbdialog.confirmButton.setText(app.text.StringUtils.a(""));
                        mbdialog.confirmButton.setOnClickListener(new DialogButtonListener(mbdialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onResume();
                            }
                        }));
                        mbdialog.show();
                        return;
                    }
                    // Only methods "11" and "12" open the detail screen. Any other method returns
                    // without opening anything.
                    if (!qrContent2.method.equals("11") && !qrContent2.method.equals("12")) {
                        return;
                    }
                    intent = new Intent(getActivity(), UIV3QrDetailActivity.class);
                    intent.putExtra("qrContent", qrContent2);
                }
            } else {
                // MYTVSELTCARE merchant with HCC detail. The same extra key is written twice, and
                // because the second write replaces the first, the screen receives false.
                intent = new Intent(getActivity(), UIV3QrDetailActivity.class);
                intent.putExtra("qrContent", qrContent2);
                intent.putExtra("", true);
                detailFlag = false;
                intent.putExtra("", detailFlag);
            }
            // Every branch that falls through to here has assigned intent; each other branch has
            // already returned.
            startActivity(intent);
        }
    }

    public Province findProvince(String id) {
        // Never returns null: every exit returns this object, so a failed request or an unknown id
        // gives an empty Province rather than null.
        Province province = new Province();
        ProvinceTask mProvinceTask = new ProvinceTask();
        try {
            // get() makes the calling thread wait for ProvinceTask to finish its network request.
            // The caller, InquireBillTask.onPostExecute, therefore waits for the province list
            // before the bill screen opens.
            String result = mProvinceTask.execute(new String[0]).get();
            if (result != null && !"".equalsIgnoreCase(result)) {
                new ObjectMapper(null, null, null);
                try {
                    ProvinceResponse pr = new Gson().fromJson(result, ProvinceResponse.class);

                    // Only response code "00" with a non-empty list is searched. The comparison
                    // ignores case, and the loop does not stop early, so with duplicate ids the
                    // last matching entry wins.
                    if (pr.getResponseCode().equalsIgnoreCase("00") && pr.getProvincesList() != null && pr.getProvincesList().size() > 0) {
                        List<Province> provincesList = pr.getProvincesList();
                        for (int i = 0; i < provincesList.size(); i++) {
                            if (provincesList.get(i).getProvinceId().equalsIgnoreCase(id))
                                province = provincesList.get(i);
                        }
                    }

                    return province;
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                }
            }
            return province;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return province;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return province;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed logins do nothing here.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 11 belongs to the transfer prompt. If the session is logged in,
            // ActivityMoneyTransfer opens with the static receiverId and amount. If not, the host
            // activity is finished.
            if (requestCode == 11) {
                if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
                    if (requestCode == 11) {
                        Intent intent = new Intent(getContext(), ActivityMoneyTransfer.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("receiver_id", receiverId);
                        intent.putExtra("amount", amount);
                        startActivity(intent);
                    }
                } else {
                    getActivity().finish();
                }
            } else if (requestCode == 124) {
                Intent intent = new Intent(getContext(), QrCodeEventActivity.class);
                intent.putExtra("QR_CONTENT", rawContent);
                startActivity(intent);
            }
        }
    }

    /**
     * Static setter used by GetProductListTask to store or clear the fragment's task field. It
     * returns the same task it was given.
     */
    public static GetProductListTask setProductTask(UIV3FullScannerFragment convenientBillQRPaymentActivity, GetProductListTask getProductListTask) {
        convenientBillQRPaymentActivity.mGetProductListTask = getProductListTask;
        return getProductListTask;
    }

    /**
     * Reads the tag/length/value blocks of an HCC QR payload into the given content.
     */
    public final QrContent2 parseHccContent(QrContent2 qrContent2, String sContent) {
        // Each pass reads a 2-character tag, a 2-digit decimal length and a value. For example,
        // "000201010212" gives tag 00 with value "01", then tag 01 with value "12". Tags 62, 80
        // and 81 contain nested tag/length/value data and are read with the same scheme.
        Log.e("===DevQR", ">>>>>>>>>>>>>getHCCQrContent>>>>>>>>>>>>> ");
        System.out.println("===content: " + sContent);
        String length = "";
        String tag = "";
        while (!sContent.trim().isEmpty()) {
            String value = "";
            String rest;
            try {
                tag = sContent.substring(0, 2);
                String lengthAndValue = sContent.substring(2);
                length = lengthAndValue.substring(0, 2);
                rest = lengthAndValue.substring(2);
                // A declared length longer than the remaining text is cut to what is left. For
                // example, length "10" with 6 characters remaining gives a 6-character value, and
                // the advance step then ends the loop.
                value = rest.substring(0, (Integer.parseInt(length) <= rest.length()) ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            switch (tag) {
                case "00":
                    Log.e("===DevQR", ">>>>>>>>>>>>>version: " + value);
                    qrContent2.version = value;
                    break;
                case "01":
                    Log.e("===DevQR", ">>>>>>>>>>>>>method: " + value);
                    qrContent2.method = value;
                    break;
                case "26":
                    Log.e("===DevQR", ">>>>>>>>>>>>>merchant: " + value);
                    // Tag 26 is recognised but not stored here; listing it keeps the loop going
                    // past the merchant block instead of stopping as it does for unknown tags.
                    break;
                case "52":
                    Log.e("===DevQR", ">>>>>>>>>>>>>merchantId: " + value);
                    qrContent2.merchantId = value;
                    break;
                case "53":
                    Log.e("===DevQR", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent2.currency = value;
                    break;
                case "54":
                    Log.e("===DevQR", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent2.currencyCode = value;
                    break;
                case "58":
                    Log.e("===DevQR", ">>>>>>>>>>>>>country: " + value);
                    qrContent2.countryCode = value;
                    break;
                case "59":
                    Log.e("===DevQR", ">>>>>>>>>>>>>merchantName: " + value);
                    qrContent2.merchantName = value;
                    break;
                case "60":
                    Log.e("===DevQR", ">>>>>>>>>>>>>province: " + value);
                    qrContent2.provinceCode = value;
                    break;
                case "61":
                    Log.e("===DevQR", ">>>>>>>>>>>>>postalCode: " + value);
                    qrContent2.postalCode = value;
                    break;
                case "62": {
                    Log.e("===DevQR", ">>>>>>>>>>>>>moreInfo: " + value);
                    // Any tag-62 block sets serviceCode to "62". Routing compares this code
                    // against "6205".
                    qrContent2.serviceCode = "62";
                    Log.e("===DevQR", ">>>>>>>>>>>>>getMoreInfo: ");
                    String subLength = "";
                    String subTag = "";
                    while (!value.trim().isEmpty()) {
                        String subValue = "";
                        String subRest;
                        try {
                            subTag = value.substring(0, 2);
                            String subLengthAndValue = value.substring(2);
                            subLength = subLengthAndValue.substring(0, 2);
                            subRest = subLengthAndValue.substring(2);
                            subValue = subRest.substring(0, (Integer.parseInt(subLength) <= subRest.length()) ? Integer.parseInt(subLength) : subRest.length());
                        } catch (Exception e) {
                            subRest = "";
                        }
                        switch (subTag) {
                            case "01":
                                qrContent2.storeId = subValue;
                                break;
                            case "02":
                                qrContent2.storeCode = subValue;
                                break;
                            case "03":
                                Log.e("===DevQR", ">>>>>>>>>>>>>setStoreLabel: " + subValue);
                                qrContent2.storeLabel = subValue;
                                break;
                            case "04":
                                qrContent2.storeType = subValue;
                                break;
                            case "05":
                                Log.e("===DevQR", ">>>>>>>>>>>>>setStorePreference: " + subValue);
                                qrContent2.storePreference = subValue;
                                break;
                            case "06":
                                qrContent2.refCode = subValue;
                                break;
                            case "07":
                                Log.e("===DevQR", ">>>>>>>>>>>>>buyCode: " + subValue);
                                qrContent2.buyCode = subValue;
                                break;
                            case "08":
                                Log.e("===DevQR", ">>>>>>>>>>>>>purpose: " + subValue);
                                qrContent2.purpose = subValue;
                                break;
                            case "09":
                                qrContent2.additionalFlag = subValue;
                                break;
                            case "50":
                                qrContent2.extraFlag = subValue;
                                break;
                            // An unknown sub-tag ends only the tag-62 loop. The outer loop still
                            // advances past tag 62 using the outer length.
                            default:
                                subRest = "";
                                break;
                        }
                        // Advances to the next sub-field. When the sub-field's declared length is
                        // longer than what remains, the remaining sub-fields are dropped.
                        if (!subRest.equalsIgnoreCase("") && subRest.length() >= Integer.parseInt(subLength)) {
                            value = subRest.substring(Integer.parseInt(subLength));
                        } else {
                            value = "";
                        }
                    }
                    break;
                }
                case "63":
                    Log.e("===DevQR", "" + value);
                    qrContent2.crcFlag = value;
                    break;
                case "80": {
                    Log.e("===DevQR", ">>>>>>>>>>>>>term: " + value);
                    qrContent2.term = value;
                    Log.e("===DevQR", ">>>>>>>>>>>>>getMoreInfo: " + value);
                    String subTag = "";
                    String subLength = "";
                    while (!value.trim().isEmpty()) {
                        String subValue = "";
                        String subRest;
                        try {
                            subTag = value.substring(0, 2);
                            String subLengthAndValue = value.substring(2);
                            subLength = subLengthAndValue.substring(0, 2);
                            subRest = subLengthAndValue.substring(2);
                            subValue = subRest.substring(0, (Integer.parseInt(subLength) <= subRest.length()) ? Integer.parseInt(subLength) : subRest.length());
                        } catch (Exception e) {
                            subRest = "";
                        }
                        switch (subTag) {
                            case "00":
                                Log.e("===DevQR", ">>>>>>>>>>>>>guid: " + subValue);
                                qrContent2.guidFlag = subValue;
                                break;
                            case "01":
                                Log.e("===DevQR", "" + subValue);
                                // The service name read here is what handleResult requires on the
                                // HCC path. Without sub-tag 01 of tag 80, the code is rejected as
                                // invalid.
                                qrContent2.serviceName = subValue;
                                break;
                            case "02":
                                Log.e("===DevQR", ">>>>>>>>>>>>>qrterm: " + subValue);
                                qrContent2.qrTerm = subValue;
                                break;
                            case "03":
                                Log.e("===DevQR", ">>>>>>>>>>>>>paymentterm: " + subValue);
                                qrContent2.paymentTerm = subValue;
                                break;
                            case "04":
                                Log.e("===DevQR", ">>>>>>>>>>>>>startendterm: " + subValue);
                                qrContent2.startEndTerm = subValue;
                                break;
                            default:
                                subRest = "";
                                break;
                        }
                        if (!subRest.equalsIgnoreCase("") && subRest.length() >= Integer.parseInt(subLength)) {
                            value = subRest.substring(Integer.parseInt(subLength));
                        } else {
                            value = "";
                        }
                    }
                    break;
                }
                case "81": {
                    Log.e("===DevQR", ">>>>>>>>>>>>>additionInformation: " + value);
                    qrContent2.additionalData = value;
                    Log.e("===DevQR", ">>>>>>>>>>>>>getMoreInfo: " + value);
                    String subLength = "";
                    String subTag = "";
                    while (!value.trim().isEmpty()) {
                        String subValue = "";
                        String subRest;
                        try {
                            subTag = value.substring(0, 2);
                            String subLengthAndValue = value.substring(2);
                            subLength = subLengthAndValue.substring(0, 2);
                            subRest = subLengthAndValue.substring(2);
                            subValue = subRest.substring(0, (Integer.parseInt(subLength) <= subRest.length()) ? Integer.parseInt(subLength) : subRest.length());
                        } catch (Exception e) {
                            subRest = "";
                        }
                        // Only sub-tag 00 of tag 81 is read, into detailInfo. Any other sub-tag
                        // ends the tag-81 loop at once.
                        if (!subTag.equals("00")) {
                            subRest = "";
                        } else {
                            Log.e("===DevQR", ">>>>>>>>>>>>>setMoreInfor: " + subValue);
                            qrContent2.detailInfo = subValue;
                        }
                        if (!subRest.equalsIgnoreCase("") && subRest.length() >= Integer.parseInt(subLength)) {
                            value = subRest.substring(Integer.parseInt(subLength));
                        } else {
                            value = "";
                        }
                    }
                    break;
                }
                default:
                    // An unknown top-level tag stops the whole parse, so any tags after it keep
                    // their previous values in qrContent2.
                    rest = "";
                    break;
            }
            // Moves past the current value. For example, with rest "0102123" and length "02", the
            // next text is "12…", which starts the next tag.
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length)) {
                sContent = rest.substring(Integer.parseInt(length));
            } else {
                sContent = "";
            }
        }
        return qrContent2;
    }

    /**
     * Reads the merchant GUID from a "26" merchant block.
     */
    public final void parseRoot(QrContent2 qrContent, String sContent) {
        // These substring calls run outside any try, so a block shorter than 6 characters throws.
        // Both callers wrap this call in a try whose catch shows the invalid-code dialog.
        if (sContent != null && !sContent.equals("") && sContent.substring(0, 2).equals("26") && sContent.substring(4, 6).equals("00")
                && !TextUtils.isEmpty(sContent)) {
            // skip the outer "26" tag and its length
            String remaining = sContent.substring(4);
            String length = "";
            while (!remaining.trim().isEmpty()) {
                String rest;
                try {
                    // Reads the sub-fields after the outer "26"+length. For example, "2616" +
                    // "0004ABCD0104WXYZ" sets guidMerchant to "ABCD" and skips sub-tag 01. Any
                    // sub-tag other than 00, 01 or 26 is stored in vnpayMerchantFlag, and the last
                    // such sub-tag wins.
                    String tag = remaining.substring(0, 2);
                    String lengthAndValue = remaining.substring(2);
                    length = lengthAndValue.substring(0, 2);
                    rest = lengthAndValue.substring(2);
                    String value = rest.substring(0, (Integer.parseInt(length) <= rest.length()) ? Integer.parseInt(length) : rest.length());
                    switch (tag) {
                        case "26":
                        case "01":
                            break;
                        case "00":
                            qrContent.guidMerchant = value;
                            break;
                        default:
                            qrContent.vnpayMerchantFlag = value;
                            break;
                    }
                } catch (Exception e) {
                    rest = "";
                }
                // A failed read leaves rest empty, which ends the loop. A sub-field whose declared
                // length is too long also ends it.
                if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length)) {
                    remaining = rest.substring(Integer.parseInt(length));
                } else {
                    remaining = "";
                }
            }
        }
    }

    /**
     * Reads a VNPay QR payload; stops early on unsupported methods or transfer types.
     */
    public final QrContent2 parseVnpayContent(QrContent2 qrContent2, String sContent) {
        // Reads the same top-level tags as parseHccContent, except that tags 80 and 81 get no
        // nested parsing. handleResult calls it on the whole scanned text, and a method other than
        // "11" or "12" stops the parse right after method is stored.
        Log.e("===DevQR", "VNPayQrContent   ------------------");
        System.out.println("===content: " + sContent);
        String length = "";
        boolean keepParsing = true;
        String tag = "";
        while (!sContent.trim().isEmpty()) {
            String value = "";
            String rest;
            try {
                tag = sContent.substring(0, 2);
                String lengthAndValue = sContent.substring(2);
                length = lengthAndValue.substring(0, 2);
                rest = lengthAndValue.substring(2);
                value = rest.substring(0, (Integer.parseInt(length) <= rest.length()) ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            switch (tag) {
                case "00":
                    Log.e("===DevQR", ">>>>>>>>>>>>>version: " + value);
                    qrContent2.version = value;
                    break;
                case "01":
                    Log.e("===DevQR", ">>>>>>>>>>>>>method: " + value);
                    qrContent2.method = value;
                    // Clearing rest makes the advance step empty the text, so no later tags are
                    // read. The routing in handleResult then rejects the method.
                    if (!value.equals("11") && !value.equals("12")) {
                        rest = "";
                    }
                    break;
                case "26":
                    Log.e("===DevQR", ">>>>>>>>>>>>>merchant: " + value);
                    break;
                case "52":
                    Log.e("===DevQR", ">>>>>>>>>>>>>merchantId: " + value);
                    qrContent2.merchantId = value;
                    break;
                case "53":
                    Log.e("===DevQR", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent2.currency = value;
                    break;
                case "54":
                    Log.e("===DevQR", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent2.currencyCode = value;
                    break;
                case "58":
                    Log.e("===DevQR", ">>>>>>>>>>>>>country: " + value);
                    qrContent2.countryCode = value;
                    break;
                case "59":
                    Log.e("===DevQR", ">>>>>>>>>>>>>merchantName: " + value);
                    qrContent2.merchantName = value;
                    break;
                case "60":
                    Log.e("===DevQR", ">>>>>>>>>>>>>province: " + value);
                    qrContent2.provinceCode = value;
                    break;
                case "61":
                    Log.e("===DevQR", ">>>>>>>>>>>>>postalCode: " + value);
                    qrContent2.postalCode = value;
                    break;
                case "62": {
                    Log.e("===DevQR", ">>>>>>>>>>>>>moreInfo: " + value);
                    qrContent2.serviceCode = "62";
                    Log.e("===DevQR", ">>>>>>>>>>>>>getMoreInfo: ");
                    // keepParsing is reset at the start of each tag-62 block; only sub-tag 05 with
                    // a type other than "01" clears it.
                    keepParsing = true;
                    String subTag = "";
                    String subLength = "";
                    while (!value.trim().isEmpty()) {
                        String subValue = "";
                        String subRest;
                        try {
                            subTag = value.substring(0, 2);
                            String subLengthAndValue = value.substring(2);
                            subLength = subLengthAndValue.substring(0, 2);
                            subRest = subLengthAndValue.substring(2);
                            subValue = subRest.substring(0, (Integer.parseInt(subLength) <= subRest.length()) ? Integer.parseInt(subLength) : subRest.length());
                        } catch (Exception e) {
                            subRest = "";
                        }
                        switch (subTag) {
                            case "01":
                                qrContent2.storeId = subValue;
                                break;
                            case "03":
                                Log.e("===DevQR", ">>>>>>>>>>>>>version: " + subValue);
                                qrContent2.storeLabel = subValue;
                                break;
                            case "05": {
                                qrContent2.serviceCode = qrContent2.serviceCode + "05";
                                // The first 2 characters give the transfer type. For type "01",
                                // the next 10 characters are the partner code and the rest is the
                                // account number. For example "01"+"ABCDEFGHIJ"+"123456" gives
                                // partnerCode "ABCDEFGHIJ" and storeId "123456". A value too short
                                // for these substrings throws to handleResult's catch.
                                String typeCode = subValue.substring(0, 2);
                                qrContent2.paymentType = typeCode;
                                if (typeCode.equalsIgnoreCase("01")) {
                                    String account = subValue.substring(2);
                                    String partnerCode = account.substring(0, 10);
                                    String accountNumber = account.substring(10);
                                    qrContent2.accountTransfer = account;
                                    qrContent2.storeId = accountNumber;
                                    qrContent2.partnerCode = partnerCode;
                                } else {
                                    // Any other transfer type stops both the sub-field loop and
                                    // the outer loop. The paymentType is kept so that routing can
                                    // reject type "02".
                                    keepParsing = false;
                                }
                                break;
                            }
                            case "06":
                                Log.e("===DevQR", ">>>>>>>>>>>>>method: " + subValue);
                                qrContent2.method = subValue;
                                // Sub-tag 06 replaces the method read from tag 01 and adds "06" to
                                // serviceCode. For example, sub-tags 05 then 06 give "620506".
                                qrContent2.serviceCode = qrContent2.serviceCode + "06";
                                break;
                            case "07":
                                Log.e("===DevQR", ">>>>>>>>>>>>>merchant: " + subValue);
                                qrContent2.buyCode = subValue;
                                break;
                            case "08":
                                Log.e("===DevQR", ">>>>>>>>>>>>>merchantId: " + subValue);
                                qrContent2.purpose = subValue;
                                break;
                            default:
                                subRest = "";
                                break;
                        }
                        if (!keepParsing) {
                            break;
                        }
                        if (!subRest.equalsIgnoreCase("") && subRest.length() >= Integer.parseInt(subLength)) {
                            value = subRest.substring(Integer.parseInt(subLength));
                        } else {
                            value = "";
                        }
                    }
                    break;
                }
                case "63":
                    Log.e("===DevQR", "" + value);
                    qrContent2.crcFlag = value;
                    break;
                case "80":
                    Log.e("===DevQR", ">>>>>>>>>>>>>term: " + value);
                    qrContent2.term = value;
                    break;
                default:
                    rest = "";
                    break;
            }
            // Stops the outer loop as well when sub-tag 05 carried a non-"01" transfer type.
            if (!keepParsing) {
                break;
            }
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length)) {
                sContent = rest.substring(Integer.parseInt(length));
            } else {
                sContent = "";
            }
        }
        return qrContent2;
    }

    public final void getFenbeNoMerchant(QrContent2 qrContent, String sContent) {
        Log.e("===DevQR", ">>>>>>>>>>>>>getFenbeNoMerchant>>>>>>>>>>>>> ");
        // Unlike parseRoot, this stores only sub-tag 00 (guidMerchant) and 01 (vnpayMerchantFlag)
        // and ignores every other sub-tag. The guard substrings run outside the try, as in
        // parseRoot.
        if (sContent != null && !sContent.equals("") && sContent.substring(0, 2).equals("26") && sContent.substring(4, 6).equals("00")
                && !TextUtils.isEmpty(sContent)) {
            // skip the outer "26" tag and its length
            String remaining = sContent.substring(4);
            String length = "";
            while (!remaining.trim().isEmpty()) {
                String rest;
                try {
                    String tag = remaining.substring(0, 2);
                    String lengthAndValue = remaining.substring(2);
                    length = lengthAndValue.substring(0, 2);
                    rest = lengthAndValue.substring(2);
                    // Same truncation rule as the other readers: a declared length past the end
                    // keeps only what remains, and the next advance ends the loop.
                    String versionValue = rest.substring(0, (Integer.parseInt(length) <= rest.length()) ? Integer.parseInt(length) : rest.length());
                    switch (tag) {
                        case "00":
                            qrContent.guidMerchant = versionValue;
                            Log.e("===DevQR", ">>>>>>>>>>>>>setGuidMerchant: " + versionValue);
                            break;
                        case "01":
                            qrContent.vnpayMerchantFlag = versionValue;
                            Log.e("===DevQR", ">>>>>>>>>>>>>setVnpayMerchantId: " + versionValue);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    rest = "";
                }
                if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length)) {
                    remaining = rest.substring(Integer.parseInt(length));
                } else {
                    remaining = "";
                }
            }
        }
    }

    /**
     * Returns the value of the "26" merchant tag, or null when the block is not a merchant block.
     */
    public final String getMerchantProvider(String sContent) {
        if (sContent != null) {
            String desc = "";
            // The guard runs before any try. A non-null block shorter than 6 characters therefore
            // throws to the caller's try/catch instead of returning null.
            if (!sContent.equals("") && sContent.substring(0, 2).equals("26") && sContent.substring(4, 6).equals("00")) {
                if (!TextUtils.isEmpty(sContent)) {
                    desc = "";
                    String length = "";
                    boolean isGUID = false;
                    // Keeps reading until the text is used up and a "26" tag has been seen. The
                    // guard puts 26 first, so the value is normally taken on the first pass. A
                    // later 26 would overwrite it.
                    while (!sContent.trim().isEmpty() || !isGUID) {
                        String rest;
                        try {
                            String tag = sContent.substring(0, 2);
                            String lengthAndValue = sContent.substring(2);
                            length = lengthAndValue.substring(0, 2);
                            rest = lengthAndValue.substring(2);
                            // The value of the outer 26 block, including its nested sub-fields.
                            // For example, "2616" + "0004ABCD0104WXYZ" returns "0004ABCD0104WXYZ",
                            // and handleResult then searches that text for provider markers.
                            String mdrMerchant = rest.substring(0, (Integer.parseInt(length) <= rest.length()) ? Integer.parseInt(length) : rest.length());
                            if (tag.equals("26")) {
                                isGUID = true;
                                Log.e("===DevQR", ">>>>>>>>>>>>>getMerchantProvider: " + mdrMerchant);
                                desc = mdrMerchant;
                            }
                        } catch (Exception e) {
                            rest = "";
                        }
                        if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length)) {
                            sContent = rest.substring(Integer.parseInt(length));
                        } else {
                            sContent = "";
                        }
                    }
                    return desc;
                }
                return desc;
            }
        }
        return null;
    }

    /**
     * Reads top-level tags into a QrContent. Callers use only the tag-62 value returned by
     * getMoreInfo. Tag 54 is not among the cases, so reading stops there and tags after it, such
     * as 62, stay unset.
     */
    public final QrContent parseQrContent(String sContent) {
        Log.e("===DevQR", "getQrContent   ------------------");
        QrContent qrContent = new QrContent();
        System.out.println("===content: " + sContent);
        String length = "";
        String tag = "";
        while (!sContent.trim().isEmpty()) {
            String value = "";
            String rest;
            try {
                tag = sContent.substring(0, 2);
                String lengthAndValue = sContent.substring(2);
                length = lengthAndValue.substring(0, 2);
                rest = lengthAndValue.substring(2);
                value = rest.substring(0, (Integer.parseInt(length) <= rest.length()) ? Integer.parseInt(length) : rest.length());
            } catch (Exception ex) {
                rest = "";
            }
            switch (tag) {
                case "00":
                    Log.e("===DevQR", ">>>>>>>>>>>>>version: " + value);
                    qrContent.setVersion(value);
                    break;
                case "01":
                    Log.e("===DevQR", ">>>>>>>>>>>>>method: " + value);
                    qrContent.setMethod(value);
                    break;
                case "26":
                    Log.e("===DevQR", ">>>>>>>>>>>>>merchant: " + value);
                    qrContent.setMerchant(value);
                    break;
                case "52":
                    Log.e("===DevQR", ">>>>>>>>>>>>>merchantId: " + value);
                    qrContent.setMerchantValue(value);
                    break;
                case "53":
                    Log.e("===DevQR", ">>>>>>>>>>>>>currentcy: " + value);
                    qrContent.setCurrency(value);
                    break;
                case "58":
                    Log.e("===DevQR", ">>>>>>>>>>>>>country: " + value);
                    qrContent.setContry(value);
                    break;
                case "59":
                    Log.e("===DevQR", ">>>>>>>>>>>>>merchantName: " + value);
                    qrContent.setMerchantName(value);
                    break;
                case "60":
                    Log.e("===DevQR", ">>>>>>>>>>>>>province: " + value);
                    qrContent.setProvince(value);
                    break;
                case "61":
                    Log.e("===DevQR", ">>>>>>>>>>>>>postalCode: " + value);
                    qrContent.setPostalCode(value);
                    break;
                case "62":
                    Log.e("===DevQR", ">>>>>>>>>>>>>moreInfo: " + value);
                    qrContent.setMoreInfo(value);
                    break;
                case "63":
                    Log.e("===DevQR", "" + value);
                    qrContent.setCrc(value);
                    break;
                default:
                    rest = "";
                    break;
            }
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length)) {
                sContent = rest.substring(Integer.parseInt(length));
            } else {
                sContent = "";
            }
        }
        return qrContent;
    }

    /**
     * Reads tag-62 sub-fields for bill QRs: 01 bill number, 06 consumer id, 07 terminal id and 08
     * purpose. Any other sub-tag stops the loop, so sub-fields after it are lost.
     */
    public final QrInfo parseQrInfo(String consumerInfo) {
        QrInfo qrInfo = new QrInfo();
        String length = "";
        String tag = "";
        while (!consumerInfo.trim().isEmpty()) {
            String value = "";
            String rest;
            try {
                tag = consumerInfo.substring(0, 2);
                String lengthAndValue = consumerInfo.substring(2);
                length = lengthAndValue.substring(0, 2);
                rest = lengthAndValue.substring(2);
                // A declared length longer than what remains is truncated. The advance below then
                // sees too little text and ends the loop.
                value = rest.substring(0, (Integer.parseInt(length) <= rest.length()) ? Integer.parseInt(length) : rest.length());
            } catch (Exception e) {
                rest = "";
            }
            switch (tag) {
                case "01":
                    Log.e("===DevQR", ">>>>>>>>>>>>>billNumber: " + value);
                    qrInfo.setBillNumber(value);
                    break;
                case "06":
                    Log.e("===DevQR", ">>>>>>>>>>>>>ConsumerID: " + value);
                    qrInfo.setConsumerId(value);
                    break;
                case "07":
                    Log.e("===DevQR", ">>>>>>>>>>>>>TerminalID: " + value);
                    qrInfo.setTerminalId(value);
                    break;
                case "08":
                    Log.e("===DevQR", ">>>>>>>>>>>>>Purpose: " + value);
                    qrInfo.setPurpose(value);
                    break;
                default:
                    rest = "";
                    break;
            }
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length)) {
                consumerInfo = rest.substring(Integer.parseInt(length));
            } else {
                consumerInfo = "";
            }
        }
        return qrInfo;
    }

    /**
     * Same reader as parseQrInfo, plus the product sub-tags 50–54. An unknown sub-tag is skipped
     * instead of stopping the loop, so "99020X" followed by "0603ABC" still yields consumer id
     * "ABC".
     */
    public final QrInfo parseQrInfoSub(String consumerInfo) {
        QrInfo qrInfo = new QrInfo();
        String tag = "";
        String length = "";
        while (!consumerInfo.trim().isEmpty()) {
            String value = "";
            String rest;
            try {
                tag = consumerInfo.substring(0, 2);
                String lengthAndValue = consumerInfo.substring(2);
                length = lengthAndValue.substring(0, 2);
                rest = lengthAndValue.substring(2);
                value = rest.substring(0, (Integer.parseInt(length) <= rest.length()) ? Integer.parseInt(length) : rest.length());
                // Each tag read is logged. If a read fails, the previous tag is logged in the
                // catch and rest is cleared, which ends the loop.
                Log.e("===DevQR", ">>>>>>>>>>TAG: " + tag);
            } catch (Exception e) {
                Log.e("===DevQR", ">>>>>>>>>>EXXX: " + tag);
                rest = "";
            }
            switch (tag) {
                case "01":
                    Log.e("===DevQR", ">>>>>>>>>>>>>billNumber: " + value);
                    qrInfo.setBillNumber(value);
                    break;
                case "06":
                    Log.e("===DevQR", ">>>>>>>>>>>>>ConsumerID: " + value);
                    qrInfo.setConsumerId(value);
                    break;
                case "07":
                    Log.e("===DevQR", ">>>>>>>>>>>>>TerminalID: " + value);
                    qrInfo.setTerminalId(value);
                    break;
                case "08":
                    Log.e("===DevQR", ">>>>>>>>>>>>>Purpose: " + value);
                    qrInfo.setPurpose(value);
                    break;
                case "50":
                    Log.e("===DevQR", "" + value);
                    qrInfo.setProductId(value);
                    break;
                case "51":
                    Log.e("===DevQR", "" + value);
                    qrInfo.setMemberKey(value);
                    break;
                case "52":
                    Log.e("===DevQR", ">>>>>>>>>>NgaySuDung: " + value);
                    qrInfo.setDayOfUse(value);
                    break;
                case "53":
                    Log.e("===DevQR", "" + value);
                    qrInfo.setPrice(value);
                    break;
                case "54":
                    Log.e("===DevQR", "" + value);
                    qrInfo.setPackageName(value);
                    break;
                default:
                    break;
            }
            Log.e("===DevQR", ">>>>>>>>>>Content: " + rest);
            // Advances by the declared length. When the text is shorter than that, the rest is
            // dropped and the loop ends.
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(length)) {
                consumerInfo = rest.substring(Integer.parseInt(length));
            } else {
                consumerInfo = "";
            }
        }
        return qrInfo;
    }

    /**
     * Looks up the consumer's products on a background thread, matches the scanned product id and
     * hands the match to PackageInfoTask. The loading dialog is created when the task object is
     * built, so it uses the fragment's context at that moment.
     */
    public class GetProductListTask extends AsyncTask<String, Void, Object> {
        public final UIV3FullScannerFragment fragment = UIV3FullScannerFragment.this;
        public final LoadingDialog loadingDialog = new LoadingDialog(UIV3FullScannerFragment.this.getContext());
        public QrInfo info;

        public GetProductListTask(QrInfo info) {
            this.info = info;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected List<ProductData> doInBackground(String... params) {
            // Request built from fixed constants and the consumer id read from the QR's sub-tag
            // 06. An empty QrInfo sends whatever getConsumerId returns for it.
            GetListProductRequest getListProductRequest = new GetListProductRequest("get_list_product", "1.0.6", "2380", info.getConsumerId(), "40", "");
            List<ProductData> productDataList = new ArrayList<>();
            // Called from doInBackground, so the network request runs off the main thread.
            String result = TvServiceCommon.getListProducts(getListProductRequest);
            Log.e("===Result", result);
            if (result != null && !"".equalsIgnoreCase(result)) {
                try {
                    GetListProductResponse getListProductResponse = new Gson().fromJson(result, GetListProductResponse.class);
                    if (getListProductResponse != null && getListProductResponse.getGetProductListResponse() != null) {
                        productDataList = getListProductResponse.getGetProductListResponse().getData();
                    }
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                }
            }
            // An empty result or a parse failure returns an empty list. A parsed response without
            // product data also keeps the empty list, while a response whose data list is null
            // returns null. onPostExecute shows "not found" in both cases.
            return productDataList;
        }

        @Override
        protected void onCancelled() {
            // The fragment's task field is cleared both here and in onPostExecute, so it never
            // points at a finished task.
            setProductTask(UIV3FullScannerFragment.this, null);
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(final Object list) {
            setProductTask(UIV3FullScannerFragment.this, null);
            loadingDialog.dismiss();
            List<ProductData> productDataList = (List<ProductData>) list;
            MyTvNetIntent myTvNetIntent = new MyTvNetIntent();
            ProductData productData = new ProductData();
            if (productDataList != null) {
                if (productDataList.size() > 0) {
                    for (ProductData mProductData : productDataList) {
                        // The first product whose id equals the scanned product id, ignoring case,
                        // is copied; the loop stops there. The consumer id is used as member id,
                        // account name and member key.
                        if (mProductData.getProduct_id().equalsIgnoreCase(info.getProductId())) {
                            productData = new ProductData(
                                    mProductData.getProduct_id(),
                                    mProductData.getProduct_name(),
                                    mProductData.getProduct_type(),
                                    mProductData.getStatus(),
                                    mProductData.getExpiredate(),
                                    mProductData.getIs_free());

                            myTvNetIntent.setPackageName(mProductData.getProduct_name());
                            myTvNetIntent.setProductId(mProductData.getProduct_id());
                            myTvNetIntent.setDayOfUse(info.getDayOfUse());
                            myTvNetIntent.setPrice(info.getPrice());
                            myTvNetIntent.setMemberId(info.getConsumerId());
                            myTvNetIntent.setAccountName(info.getConsumerId());
                            myTvNetIntent.setProductType(mProductData.getProduct_type() + "");
                            myTvNetIntent.setMemberKey(info.getConsumerId());
                            myTvNetIntent.setExpiredDate(mProductData.getExpiredate());
                            myTvNetIntent.setBillNumber(info.getBillNumber());
                            break;
                        }
                    }

                    // Built even when no product matched. In that case the product id and type are
                    // whatever a fresh MyTvNetIntent holds, and productData stays empty.
                    GetProductInfoRequest getProductInfoRequest = new GetProductInfoRequest("get_product_info", "1.0.6", "2380", "40", myTvNetIntent.getProductId(), myTvNetIntent.getProductType(), "");
                    UIV3FullScannerFragment fragment = UIV3FullScannerFragment.this;
                    // The handler receives this task, the filled MyTvNetIntent and the matched
                    // ProductData, and PackageInfoTask reports its result to it.
                    fragment.packageInfoTask = new PackageInfoTask(fragment.getContext(), getProductInfoRequest, new ProductInfoHandler(this, myTvNetIntent, productData));
                    UIV3FullScannerFragment.this.packageInfoTask.execute(new String[0]);
                } else {
                    // An empty product list tells the user the subscriber was not found. The
                    // button uses ScanResumeListener built with this fragment.
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageView != null)
                        dialog.messageView.setText("Không tìm thấy thông tin thuê bao.");

                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ScanResumeListener(UIV3FullScannerFragment.this)));
                    dialog.show();
                }
            } else {
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageView != null)
                    dialog.messageView.setText("Không tìm thấy thông tin thuê bao.");

                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ScanResumeListener(UIV3FullScannerFragment.this)));
                dialog.show();
            }
        }
    }

    public class ProvinceTask extends AsyncTask<String, Void, String> {

        /**
         * Returns an empty string on any error. findProvince reads this value through get() and
         * parses the JSON itself.
         */
        @Override
        protected String doInBackground(String... params) {
            String respone = "";
            try {
                respone = FenbeNoApi.inquireProvince();
            } catch (Exception ex) {
            }
            Log.e("------OUT", respone);
            return respone;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !"".equalsIgnoreCase(result)) {
                new ObjectMapper(null, null, null);
                try {
                    Object parsed = new Gson().fromJson(result, (Type) ProvinceResponse.class);
                    ProvinceResponse pr = ProvinceResponse.class.cast(parsed);
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                }
            }
        }
    }

    public class InquireBillTask extends AsyncTask<String, Void, String> {
        public final UIV3FullScannerFragment home = UIV3FullScannerFragment.this;

        public final LoadingDialog loadingDialog = new LoadingDialog(UIV3FullScannerFragment.this.getContext());

        public final String provinceId;
        public final String serviceId;
        public final String customerId;

        public InquireBillTask(String provinceId, String customerId, String serviceId, String billMonth) {
            // Each id is trimmed, and null or empty becomes "". For example " 01 " becomes "01",
            // and a null service becomes "".
            if (provinceId != null && !provinceId.isEmpty())
                this.provinceId = provinceId.trim();
            else
                this.provinceId = "";

            if (serviceId != null && !serviceId.isEmpty())
                this.serviceId = serviceId.trim();
            else
                this.serviceId = "";

            if (customerId != null && !customerId.isEmpty())
                this.customerId = customerId.trim();
            else
                this.customerId = "";

            if (billMonth != null && !billMonth.isEmpty()) {
                billMonth.trim();
            }
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String responseMessage = "";

            // A random transaction id is built for each request.
            String transId = AppHelper.appendRandomUuid(new StringBuilder(), "");

            InquireRequest inquireRequest =
                    new InquireRequest("INQUIRE", "1.0.6", "2380", provinceId, customerId, serviceId, "", "1", transId, "", "");

            // Colons are stripped from the timestamp string before it is stored on the request.
            String transDateTime = AppHelper.concat("-", "", " ", "").replaceAll(":", "").trim();

            String providerId = provinceId;

            // Service ids "1" and "2" send an empty provider id; every other service sends the
            // province id.
            if (serviceId != null) {
                if (serviceId.equalsIgnoreCase("1") || serviceId.equalsIgnoreCase("2"))
                    providerId = "";
                else if (serviceId.equalsIgnoreCase("32") && providerId != null && providerId.equalsIgnoreCase("")) {
                    providerId = "";
                }
            }

            // Text to hash: action, version, customer and service joined by "|", for example
            // "INQUIRE|1.0.6|123|1". "|", the provider id, "|" and a value from HidingUtil follow.
            // The field order fixes the hash.
            StringBuilder signBuilder = new StringBuilder();
            signBuilder.append(inquireRequest.getAction());
            signBuilder.append("|");
            signBuilder.append(inquireRequest.getVersion());
            signBuilder.append("|");
            signBuilder.append(inquireRequest.getCustomer_id());
            signBuilder.append("|");
            signBuilder.append(inquireRequest.getService_id());
            String signData = signBuilder.append(AppHelper.appendThreeAndCreateHidingUtil(signBuilder, "|", providerId, "|").decryptKey(new HidingUtil().a())).toString();

            inquireRequest.setTrans_date_time(transDateTime);
            // The SHA-256 hex of that text becomes the request's secure code.
            inquireRequest.setSecure_code(WalletUtils.sha256Hex(signData));

            Log.e("----inquireRequest: ", WalletUtils.sha256Hex(signData));

            try {
                BasicHttpParams basicHttpParams = new BasicHttpParams();
                // Connection and read timeouts are both 30 000 ms. A timeout throws into the catch
                // below, which returns an empty response.
                HttpConnectionParams.setConnectionTimeout(basicHttpParams, 30000);
                HttpConnectionParams.setSoTimeout(basicHttpParams, 30000);

                HttpClient httpClient = new DefaultHttpClient(basicHttpParams);

                HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/bill/inquire"));
                Log.e("------API", "https://api.payment.example/rest/appgw/v1.0.0/bill/inquire");

                SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext());
                String telw;
                String email;
                String walletId;

                // A logged-in session adds phone, email and wallet id to the body; otherwise all
                // three are sent as empty strings.
                if (session != null && session.isLoggedIn()) {
                    telw = session.getPhone();
                    email = session.getEmail();
                    walletId = "" + session.getWalletId();
                } else {
                    walletId = "";
                    email = "";
                    telw = "";
                }

                org.json.JSONObject requestObject = new org.json.JSONObject();
                requestObject.put("action", (Object) inquireRequest.getAction());
                requestObject.put("version", (Object) inquireRequest.getVersion());
                requestObject.put("provinceId", (Object) inquireRequest.getProvince_id());
                requestObject.put("customerId", (Object) inquireRequest.getCustomer_id());
                requestObject.put("billMonth", (Object) inquireRequest.getBill_month());
                requestObject.put("channelId", (Object) inquireRequest.getChannel_id());
                requestObject.put("serviceId", (Object) inquireRequest.getService_id());
                requestObject.put("serviceProviderId", (Object) providerId);
                requestObject.put("transRequestId", (Object) inquireRequest.getTrans_request_id());
                requestObject.put("transDateTime", (Object) inquireRequest.getTrans_date_time());
                requestObject.put("phoneNumber", (Object) telw);
                requestObject.put("email", (Object) email);
                requestObject.put("walletId", (Object) walletId);
                requestObject.put("secureCode", (Object) inquireRequest.getSecure_code());

                // The body field names differ from the request's getters (for example customerId
                // for getCustomer_id), so a new field must be added both on the request and here.
                String json = requestObject.toString();
                Log.e("DEVQR", "====JSON: " + json);

                httpPost.setEntity(new StringEntity(json));
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("Authorization", "");
                httpPost.addHeader("Device-Info", WalletUtils.buildSignature());

                // The body is read only after this call. A missing stream yields the text "Did not
                // work!", which onPostExecute then fails to parse as JSON.
                InputStream inputStream = httpClient.execute(httpPost).getEntity().getContent();

                if (inputStream != null) {
                    responseMessage = FenbeNoApi.readStream(inputStream);
                } else {
                    responseMessage = "Did not work!";
                }

            } catch (Exception e) {
                Log.d("InputStream", e.getMessage());
                // Any failure (network, timeout, JSON building) returns "", which onPostExecute
                // treats like an empty response.
                responseMessage = "";
            }

            Log.e("------OUT", responseMessage);
            return responseMessage;
        }

        @Override
        protected void onCancelled() {
            // Cancellation clears the fragment's field and closes the loading dialog, so no
            // spinner is left on screen.
            mInquireBillTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(String result) {
            loadingDialog.dismiss();

            if (result != null && !"".equalsIgnoreCase(result)) {
                InquireResponseV2 inquireResponseV2;

                try {
                    // A body that is not valid InquireResponseV2 JSON becomes null and gets the
                    // generic error dialog.
                    Object response = new Gson().fromJson(result, (Type) InquireResponseV2.class);
                    inquireResponseV2 = InquireResponseV2.class.cast(response);
                } catch (Exception ex) {
                    Log.e("", ex.getMessage());
                    inquireResponseV2 = null;
                }

                if (inquireResponseV2 == null) {
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageView != null)
                        dialog.messageView.setText("");

                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ScanResumeListener(UIV3FullScannerFragment.this)));
                    dialog.show();
                } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                    // billDetails is parsed into BillDetailV2 items and each is converted into a
                    // BillDetail. The converted list replaces the response's bill details before
                    // any check below.
                    Type type = new BillDetailListToken().getType();
                    List billDetailListV2 = (List) new Gson().fromJson(inquireResponseV2.billDetails, type);
                    ArrayList<BillDetail> billDetailList = new ArrayList<>();
                    if (billDetailListV2 != null) {
                        for (BillDetailV2 billDetailV2 : (List<BillDetailV2>) billDetailListV2) {
                            BillDetail billDetail = new BillDetail();
                            AppHelper.fillBillDetailAndAdd(billDetailV2, billDetail, billDetailList, billDetail);
                        }
                    }

                    inquireResponseV2.setBillDetails(billDetailList);

                    if (inquireResponseV2.getBillDetails() != null) {
                        if (inquireResponseV2.getBillDetails().size() > 0) {
                            loadingDialog.dismiss();

                            inquireId = inquireResponseV2.getInquireId();

                            InquireResponse inquireResponse = new InquireResponse();
                            inquireResponse.setBillAmount(inquireResponseV2.getBillAmount());
                            inquireResponse.setCustomerId(inquireResponseV2.getPaymentCode());
                            inquireResponse.setCustomerName(inquireResponseV2.getNameCustomer());
                            inquireResponse.setCustomerAddress(inquireResponseV2.getAddressCustomer());
                            inquireResponse.setBillDetailList(inquireResponseV2.getBillDetails());
                            inquireResponse.setInquireResponseV2(inquireResponseV2);
                            inquireResponse.setRegionId(inquireResponseV2.getRegionId());

                            // Blocks on ProvinceTask before the screen opens. findProvince never
                            // returns null, so an unknown province still opens the screen, with an
                            // empty name.
                            Province province = findProvince(provinceId);

                            if (province != null) {
                                String provinceName = province.getProvinceName() != null
                                        ? new StringBuilder("").append(province.getProvinceName()).toString() : "";

                                Intent intent = new Intent(
                                        getContext(), UIV3QrCodeBillPaymentActivity.class);
                                intent.putExtra("inquireResponse", inquireResponse);
                                intent.putExtra("billingInquireResponse", inquireId);
                                intent.putExtra("customerId", customerId);
                                intent.putExtra("provinceId", provinceId);
                                // An empty province id, as for service 1 or 2, shows "Vinaphone"
                                // as the province name.
                                intent.putExtra("provinceName", "".equalsIgnoreCase(provinceId) ? "Vinaphone" : provinceName);
                                intent.putExtra("serviceType", serviceId);
                                intent.putExtra("paymentType", "");

                                long total = 0;
                                if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                                    for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                                        // Sums every bill's amount. For example "100000" and
                                        // "25000" give 125000. A non-numeric amount throws
                                        // NumberFormatException here.
                                        total += Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());
                                    }
                                } else {
                                    total = Long.parseLong(inquireResponse.getBillAmount());
                                }

                                // The long total is cast to int. Totals above 2 147 483 647 wrap
                                // around.
                                intent.putExtra("sumAmount", (int) total);

                                startActivity(intent);
                            } else {
                                final OneButtonDialog myDialog = new OneButtonDialog(getContext());
                                myDialog.setTitle("");
                                if (myDialog.messageView != null)
                                    myDialog.messageView.setText("Đơn vị thanh toán chưa được hỗ trợ");

                                myDialog.confirmButton.setText(app.text.StringUtils.a(""));
                                myDialog.confirmButton.setOnClickListener(new DialogButtonListener(myDialog, new ScanResumeListener(UIV3FullScannerFragment.this)));
                                myDialog.show();
                            }
                        } else {
                            final OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            if (dialog.messageView != null)
                                dialog.messageView.setText("");

                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ScanResumeListener(UIV3FullScannerFragment.this)));
                            dialog.show();
                        }
                    } else {
                        final OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        if (dialog.messageView != null)
                            dialog.messageView.setText("");

                        dialog.confirmButton.setText(app.text.StringUtils.a(""));
                        dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ScanResumeListener(UIV3FullScannerFragment.this)));
                        dialog.show();
                    }
                } else if (inquireResponseV2.getResponseCode() != null && inquireResponseV2.getResponseCode().equalsIgnoreCase("08")) {
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    if (dialog.messageView != null)
                        dialog.messageView.setText("");

                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ScanResumeListener(UIV3FullScannerFragment.this)));
                    dialog.show();
                } else {
                    final OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    dialog.setMessage(AppConstants.partnerResponseMessages
                            .get(inquireResponseV2.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng"
                            : (CharSequence) AppConstants.partnerResponseMessages.get(inquireResponseV2.getResponseCode()));

                    dialog.confirmButton.setText(app.text.StringUtils.a(""));
                    dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ScanResumeListener(UIV3FullScannerFragment.this)));
                    dialog.show();
                }
            } else {
                // An empty response, from a network failure or an empty body, shows the error
                // dialog. Its button resumes scanning through ScanResumeListener.
                final OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                if (dialog.messageView != null)
                    dialog.messageView.setText("");

                dialog.confirmButton.setText(app.text.StringUtils.a(""));
                dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ScanResumeListener(UIV3FullScannerFragment.this)));
                dialog.show();
            }
        }
    }
}
