/*
 * Shows the user's vouchers from the shared AppConstants.myVouchers list in a RecyclerView,
 * reloaded on every onResume, and reacts to a tapped voucher according to its status. An ACTIVE
 * voucher is copied into AppConstants.selectedGift and its service code is looked up through
 * JsonUtils, whose callback reaches openService to launch the matching screen. GIFT and PROCESSING
 * vouchers show dialogs, and NEED_ACTIVE starts ActivateVoucherTask, which sends the activation
 * off the main thread and, on success, marks the voucher ACTIVE in both the shared list and the
 * adapter. Views are built once in onCreateView and must exist before showVouchers runs, and the
 * activity field set in onResume is what openService uses to ask for login.
 */
package app.gift;
import p.k0.d.a.a.i.b.payment.GiftCardClickListener;

import app.session.SessionManager2;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.remind.adapter.VoucherAdapter;
import app.promotion.home.HomeAdapter;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.gift.TopBottomSpacingDecoration;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.text.StringUtils;
import p.o.c.w.JsonUtils;
import app.json.JsonConverter;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.common.dialog.loading.LoadingDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit.FECreaditHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;

import java.lang.reflect.Type;
import java.util.List;

public class MyGiftFragment extends Fragment {

    /**
     * Inflated once and kept, so a later onCreateView returns the same hierarchy and the view
     * fields below stay valid.
     */
    public View rootView;
    /**
     * Host cast to BaseActivity in onResume; openService calls requestLogin on it, so it stays
     * null until the first onResume.
     */
    public BaseActivity activity;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every showVouchers call with a non-empty list;
     * ActivateVoucherTask calls notifyDataSetChanged on whichever adapter is current at that
     * moment.
     */
    public VoucherAdapter voucherAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Empty-state view, shown instead of the swipe layout when there are no vouchers.
     */
    public View noGiftView;

    /**
     * Read from the session in onCreate; only the MYDATA branch of openService uses it, through
     * WalletUtils.detectCarrier.
     */
    public String phoneNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new LoadingDialog(getActivity());

        SessionManager2.getInstance(getActivity()).getUserId();

        phoneNumber = SessionManager2.getInstance(getActivity()).getPhone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check limits inflation and view setup to once per fragment instance, so a
        // recreated view reuses the first hierarchy and the item decoration is not added a second
        // time.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(LayoutRes.fragment_my_gift_uiv3, container, false);

            // Setup the recycler view
            recyclerView = rootView.findViewById(ViewIds.rvList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            // Add spacing between items
            TopBottomSpacingDecoration spaceItem = new TopBottomSpacingDecoration(getContext(), DimenResources.dimen_4dp, DimenResources.dimen_10dp);
            // Gives each item vertical spacing from the two dimension resources; because it sits
            // inside the guard, decorations do not stack up across view recreations.
            recyclerView.addItemDecoration(spaceItem);

            swipeRefreshLayout = rootView.findViewById(ViewIds.swipe_refresh_layout);

            noGiftView = rootView.findViewById(ViewIds.llNoGift);
            // Kept hidden until showVouchers decides which of the two views to show.
            noGiftView.setVisibility(View.GONE);

            // Pull-to-refresh is switched off, so the layout only serves as the container that
            // showVouchers shows or hides.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Assumes the host is a BaseActivity; any other host throws ClassCastException here.
        activity = (BaseActivity) getActivity();
        // Reads the shared list each time the fragment resumes, so status changes made to
        // AppConstants.myVouchers, including those from ActivateVoucherTask, appear on return.
        showVouchers(AppConstants.myVouchers);
    }

    /**
     * Needs onCreateView to have run first, since it touches noGiftView and swipeRefreshLayout. A
     * null or empty list shows the empty view; otherwise a fresh VoucherAdapter over the given
     * list is attached, and no earlier adapter is kept.
     */
    public void showVouchers(List<MyVoucherDetail> vouchers) {
        if (vouchers != null && !vouchers.isEmpty()) {
            noGiftView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);

            voucherAdapter = new VoucherAdapter(getContext(), vouchers, new VoucherAdapter.OnVoucherActionListener() {
                @Override
                public void onItemClick(MyVoucherDetail voucher) {
                    if (voucher.getStatus() != null) {
                        if (voucher.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // Stored in shared static state before the service lookup starts, so
                            // it is already set when openService runs from the callback.
                            AppConstants.selectedGift = new GiftCard(voucher.getId(), "", voucher.getTitle(), 1, voucher.getCreateDate(), voucher.getExpiredDate(), voucher.getVoucherValueFixed(), voucher.getTitle(), voucher.getDescription(), voucher.getVoucherValuePercent(), voucher.getVoucherValueMax(), voucher.getVoucherValue());
                            // Finds the home item for the voucher's service code and passes it to
                            // openService, which returns at once on a null item.
                            JsonUtils.findServiceByCode(activity, voucher.getServiceCode(), new HomeAdapter.OnHomeItemClickListener() {
                                @Override
                                public void onItemClick(HomeItem item) {
                                    openService(item);
                                }
                            });
                        }
                        else if (voucher.getStatus().equalsIgnoreCase("GIFT")) {
                            // The GIFT case only informs the user: its confirm listener,
                            // GiftNoticeClickListener, does nothing itself and is wrapped in a
                            // DialogButtonListener together with the dialog.
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                            oneButtonDialog.setTitle("");

                            TextView messageView = oneButtonDialog.messageView;
                            // Guarded because the field can be null; when it is, the dialog is
                            // shown with no message set.
                            if (messageView != null) {
                                messageView.setText("Thẻ quà tặng này chỉ dùng để tặng, khi đó người nhận được Thẻ quà sẽ được sử dụng.");
                            }

                            String confirmText = "";
                            oneButtonDialog.confirmButton.setText(StringUtils.fromHtml(confirmText));

                            View.OnClickListener onConfirmListener = new GiftNoticeClickListener();
                            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, onConfirmListener));
                            oneButtonDialog.show();
                        }
                        else if (voucher.getStatus().equalsIgnoreCase("PROCESSING")) {
                            // PROCESSING offers two actions: the negative button runs
                            // ProcessingCancelClickListener, which does nothing itself, and the
                            // positive button starts a dial intent.
                            AlertTwoButtonDialog twoButtonsDialog = new AlertTwoButtonDialog(getContext());
                            twoButtonsDialog.setTitle("");

                            TextView messageView = twoButtonsDialog.messageView;
                            if (messageView != null) {
                                messageView.setText("");
                            }

                            String negativeText = "";
                            twoButtonsDialog.negativeButton.setText(StringUtils.fromHtml(negativeText));
                            twoButtonsDialog.applyNegativeStyle();

                            ProcessingCancelClickListener onNegativeListener = new ProcessingCancelClickListener();
                            twoButtonsDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(twoButtonsDialog, (View.OnClickListener) onNegativeListener));

                            String positiveText = "";
                            twoButtonsDialog.positiveButton.setText(StringUtils.fromHtml(positiveText));

                            View.OnClickListener onPositiveListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the Uri's number filled in
                                    // and places no call, so no call permission is needed.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse(""));
                                    startActivity(intent);
                                }
                            };
                            twoButtonsDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(twoButtonsDialog, onPositiveListener));
                            twoButtonsDialog.show();
                        }
                        else if (voucher.getStatus().equalsIgnoreCase("NEED_ACTIVE")) {
                            // The user id from the session is sent as the token for the activation
                            // request.
                            new ActivateVoucherTask(voucher, SessionManager2.getInstance(getContext()).getUserId()).execute();
                        }
                    }
                }
            });
            recyclerView.setAdapter(voucherAdapter);
        }
        else {
            noGiftView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        // Runs after either branch, so a refresh indicator never stays on once the list or the
        // empty view is shown.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Non-static inner AsyncTask: it uses the fragment's getActivity, getString and
     * voucherAdapter, and holds the fragment for as long as it runs. onPreExecute, onPostExecute
     * and onCancelled run on the main thread and doInBackground on a worker thread, so the loading
     * dialog is shown before the request and closed in whichever of the two ending methods runs.
     */
    public class ActivateVoucherTask extends AsyncTask<Void, Void, String> {
        /**
         * Explicit handle to the enclosing fragment; the methods below reach the same object
         * through the implicit outer reference.
         */
        public final MyGiftFragment fragment = MyGiftFragment.this;
        public LoadingDialog progressDialog;
        public MyVoucherDetail voucher;
        public String token;

        public ActivateVoucherTask(MyVoucherDetail voucherDetail, String userToken) {
            this.voucher = voucherDetail;
            token = userToken;
        }

        @Override
        public void onPreExecute() {
            // Created here rather than in the constructor, so the dialog is built on the main
            // thread right before the request starts.
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }

        @Override
        public String doInBackground(Void... params) {
            // Runs on the worker thread; the request takes an int id, so the voucher id is cast
            // down to int.
            ActiveVoucherRequest request = new ActiveVoucherRequest((int) voucher.getId(), token);

            // Returns the raw response text; onPostExecute treats a null or empty result as a
            // system error.
            return JsonUtils.activateVoucher(request);
        }

        @Override
        public void onCancelled() {
            // Called instead of onPostExecute when the task is cancelled, so the loading dialog
            // has to be closed here as well.
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(String json) {
            OneButtonDialog oneButtonDialog;

            String confirmText = "";

            // Dismissed before the detach check, so the dialog closes even when no result will be
            // shown.
            progressDialog.dismiss();

            // The user has left the screen: nothing is left to show the answer in.
            if (getActivity() == null) {
                return;
            }

            // Past the check above, getString and getContext are usable; getString on a detached
            // fragment would throw IllegalStateException. TextUtils.isEmpty catches both null and
            // empty responses.
            if (TextUtils.isEmpty(json)) {
                oneButtonDialog = new OneButtonDialog(getContext());
                oneButtonDialog.setTitle("");

                oneButtonDialog.setMessage((CharSequence) getString(StringIds.text_alert_system_error_v2));

                oneButtonDialog.confirmButton.setText(StringUtils.fromHtml(confirmText));

                View.OnClickListener onConfirmListener = new app.remind.adapter.EmptyClickListener();
                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, onConfirmListener));
                oneButtonDialog.show();
            }
            else {
                try {
                    JsonConverter parser = new JsonConverter();
                    // Gson's Primitives.wrap returns a non-primitive class unchanged, so this is a
                    // checked cast of the parsed object to ActiveVoucherResponse; a parse failure
                    // or a wrong type throws and lands in the catch below.
                    ActiveVoucherResponse result = com.google.gson.internal.Primitives.wrap(ActiveVoucherResponse.class).cast(parser.fromJson(json, (Type) ActiveVoucherResponse.class));

                    AlertTwoButtonDialog twoButtonsDialog;

                    // A null result, an empty error code and an exception all fall back to the
                    // generic system error; a non-success code shows the server's description
                    // instead when it has one.
                    if (result != null) {
                        if (!TextUtils.isEmpty(result.getErrorCode())) {
                            // Only "00" counts as success, compared ignoring case; for example
                            // "00" marks the voucher active, while "05" goes to the else branch
                            // and shows its description.
                            if (result.getErrorCode().equalsIgnoreCase("00")) {
                                // Updates every entry in the shared list with a matching id; for
                                // example, with entries of ids 7 and 9 and a tapped voucher of id
                                // 9, entry 7 is left alone and entry 9 becomes ACTIVE.
                                for (MyVoucherDetail v : AppConstants.myVouchers) {
                                    if (v.getId() == voucher.getId())
                                        v.setStatus("ACTIVE");
                                }

                                // Set on the tapped object as well, so the adapter's item is
                                // updated whether or not it is the same instance as the
                                // shared-list entry.
                                voucher.setStatus("ACTIVE");
                                // Redraws the current adapter so the new status shows without
                                // waiting for the next onResume.
                                voucherAdapter.notifyDataSetChanged();

                                twoButtonsDialog = new AlertTwoButtonDialog(getContext());
                                twoButtonsDialog.setTitle(getString(StringIds.phone_ban_dialog_title));

                                // The server's description becomes the message; unlike the failure
                                // branch, the success dialog has no fallback text when it is
                                // empty.
                                twoButtonsDialog.setMessageText(result.getErrorDescription());

                                String negativeText = "";
                                twoButtonsDialog.negativeButton.setText(StringUtils.fromHtml(negativeText));

                                String positiveText = "";
                                twoButtonsDialog.positiveButton.setText(StringUtils.fromHtml(positiveText));

                                NoOpClickListenerEight onNegativeListener = new NoOpClickListenerEight();
                                twoButtonsDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(twoButtonsDialog, (View.OnClickListener) onNegativeListener));

                                View.OnClickListener onPositiveListener = new MyGiftUseClickListener(this);
                                twoButtonsDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(twoButtonsDialog, onPositiveListener));
                                twoButtonsDialog.show();
                            }
                            else {
                                // Server errors show their own description; only an empty one
                                // falls back to the generic system error string.
                                String message = result.getErrorDescription();

                                if (TextUtils.isEmpty(message))
                                    message = getString(StringIds.text_alert_system_error_v2);

                                oneButtonDialog = new OneButtonDialog(getContext());
                                oneButtonDialog.setTitle("");

                                oneButtonDialog.setMessageText(message);

                                oneButtonDialog.confirmButton.setText(StringUtils.fromHtml(confirmText));

                                // Only this error dialog gets the green confirm background; the
                                // other dialogs keep their default style.
                                oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                                View.OnClickListener onConfirmListener = new app.remind.adapter.EmptyClickListener();
                                oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, onConfirmListener));
                                oneButtonDialog.show();
                            }
                        }
                        else {
                            // A response with no error code counts as a failure, not a success.
                            oneButtonDialog = new OneButtonDialog(getContext());
                            oneButtonDialog.setTitle("");

                            oneButtonDialog.setMessage((CharSequence) getString(StringIds.text_alert_system_error_v2));

                            oneButtonDialog.confirmButton.setText(StringUtils.fromHtml(confirmText));

                            View.OnClickListener onConfirmListener = new app.remind.adapter.EmptyClickListener();
                            oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, onConfirmListener));
                            oneButtonDialog.show();
                        }
                    }
                    else {
                        // A null parse result gets the generic error as well.
                        oneButtonDialog = new OneButtonDialog(getContext());
                        oneButtonDialog.setTitle("");

                        oneButtonDialog.setMessage((CharSequence) getString(StringIds.text_alert_system_error_v2));

                        oneButtonDialog.confirmButton.setText(StringUtils.fromHtml(confirmText));

                        View.OnClickListener onConfirmListener = new app.remind.adapter.EmptyClickListener();
                        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, onConfirmListener));
                        oneButtonDialog.show();
                    }
                }
                catch (Exception ex) {
                    // Parse errors, the failed cast above and any exception raised while building
                    // the dialogs above all end here and show the generic system error.
                    oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle("");

                    oneButtonDialog.setMessage((CharSequence) getString(StringIds.text_alert_system_error_v2));

                    oneButtonDialog.confirmButton.setText(StringUtils.fromHtml(confirmText));

                    View.OnClickListener onConfirmListener = new app.remind.adapter.EmptyClickListener();
                    oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, onConfirmListener));
                    oneButtonDialog.show();
                }
            }
        }
    }

    /**
     * Launches the screen for a home item's service code. Inside ActivityHome the host's
     * openServiceDeepLink handles the code and the switch is skipped; in any other host each known
     * code starts its activity from this fragment, and some add extras or require login or a
     * permission first. Unknown codes reach default and do nothing.
     */
    public void openService(HomeItem homeItem) {
        if (homeItem == null) {
            return;
        }

        if (getActivity() != null && getActivity() instanceof ActivityHome) {
            ((ActivityHome) getActivity()).openServiceDeepLink(homeItem.getServiceCode());
        }
        else {
            String code = homeItem.getServiceCode();

            Intent intent;
            TvServiceItem tvServiceItem;
            // Codes match case-sensitively here, unlike the status checks in showVouchers.
            switch (code) {
                case "BILLPAYMENT":
                    intent = new Intent(getContext(), UIV3BillPaymentActivity.class);
                    startActivity(intent);
                    break;
                case "BUSTICKET":
                    intent = new Intent(getContext(), BookingBusTicketActivity.class);
                    startActivity(intent);
                    break;
                case "ELECTRIC":
                    intent = new Intent(getContext(), UIV3EVNActivity.class);
                    startActivity(intent);
                    break;
                case "TOPUP":
                    intent = new Intent(getContext(), UIV3RechargeActivity.class);
                    startActivity(intent);
                    break;
                // Opens the same screen as TOPUP and is told apart only by the "type" extra.
                case "BUYCARD":
                    intent = new Intent(getContext(), UIV3RechargeActivity.class);
                    intent.putExtra("type", "BUYCARD");
                    startActivity(intent);
                    break;
                case "TELEVISION":
                    intent = new Intent(getContext(), TvServiceActivity.class);
                    startActivity(intent);
                    break;
                case "VIMO":
                    intent = new Intent(getContext(), BookingTrainTicketActivity.class);
                    startActivity(intent);
                    break;
                // The three TV cases pass a TvServiceItem, built from a fixed icon resource and
                // the item's display name, under the "tvServiceItem" key.
                case "KPLUS":
                    intent = new Intent();
                    intent.setClass(getContext(), UIV3KPlusHomeActivity.class);
                    tvServiceItem = new TvServiceItem(DrawableResources.kplus, homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(intent);
                    break;
                case "MYTVNET":
                    intent = new Intent();
                    intent.setClass(getContext(), TvServiceDetailActivity.class);
                    tvServiceItem = new TvServiceItem(DrawableResources.icon_mytvnet, homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(intent);
                    break;
                case "VTVCAB":
                    intent = new Intent();
                    intent.setClass(getContext(), UIV3VTVCabHomePage.class);
                    tvServiceItem = new TvServiceItem(DrawableResources.vtcab, homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(intent);
                    break;
                case "PLANE":
                    intent = new Intent(getContext(), BookingFlightMainActivity.class);
                    startActivity(intent);
                    break;
                case "MYDATA":
                    // Needs a logged-in session; otherwise login is requested through the activity
                    // field, which onResume must have set.
                    if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
                        String phoneCarrier = WalletUtils.detectCarrier(phoneNumber);
                        // An empty carrier result opens the screen directly; any other result
                        // first shows a notice, and its confirm button opens the same screen.
                        if (phoneCarrier.equalsIgnoreCase("")) {
                            intent = new Intent(getContext(), UIV3MydataActivity.class);
                            startActivity(intent);
                        } else {
                            OneButtonDialog alertDialog = new OneButtonDialog(getContext());
                            alertDialog.setTitle("");

                            TextView messageView = alertDialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                            }

                            alertDialog.confirmButton.setText(StringUtils.fromHtml(""));

                            View.OnClickListener mydataClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getContext(), UIV3MydataActivity.class);
                                    startActivity(intent);
                                }
                            };
                            alertDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(alertDialog, mydataClickListener));
                            alertDialog.show();
                        }
                    } else {
                        activity.requestLogin(1, true);
                    }
                    break;
                case "FILM":
                    intent = new Intent(getContext(), FilmActivity.class);
                    startActivity(intent);
                    break;
                case "VNTRIP":
                    intent = new Intent(getContext(), VnTripActivity.class);
                    startActivity(intent);
                    break;
                case "PVI":
                    // Uses the same login gate as MYDATA, with the same arguments to requestLogin.
                    if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
                        intent = new Intent(getContext(), PVIActivity.class);
                        startActivity(intent);
                    } else {
                        activity.requestLogin(1, true);
                    }
                    break;
                case "VNEDU":
                    intent = new Intent(getContext(), VnEduActivity.class);
                    startActivity(intent);
                    break;
                case "PRUDENTIAL":
                    intent = new Intent(getContext(), UIV3ShinhanActivity.class);
                    startActivity(intent);
                    break;
                case "TICKETGO":
                    // This case and the later one that opens WebviewBankActivity differ only in
                    // which extra key they set.
                    intent = new Intent(getContext(), WebviewBankActivity.class);
                    intent.putExtra("ticketGo", "");
                    startActivity(intent);
                    break;
                case "WATER":
                    intent = new Intent(getContext(), UIV3WaterActivity.class);
                    startActivity(intent);
                    break;
                case "DEALTODAY":
                    intent = new Intent(getContext(), WebviewBankActivity.class);
                    intent.putExtra("dealToday", "");
                    startActivity(intent);
                    break;
                case "QRCODE":
                    // When camera permission is missing, it is requested from the host activity
                    // with request code 1, and the scanner does not open on this tap; the result
                    // goes to the activity, not to this fragment. Any exception here is swallowed
                    // and nothing opens.
                    try {
                        int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            Intent i = new Intent(getContext(), UIV3QRScanningHome.class);
                            startActivity(i);
                        }
                    } catch (Exception ignored) {

                    }
                    break;
                case "DALLENOR":
                    // Skipped when the item has no config; otherwise the config JSON is parsed
                    // into a DallenorInstance and its url is passed under the "URL" extra.
                    if (!TextUtils.isEmpty(homeItem.getConfig())) {
                        // This instance only supplies the class for parsing and is then replaced
                        // by the parsed object.
                        DallenorInstance component = new DallenorInstance();

                        JsonConverter parser = new JsonConverter();
                        component = (DallenorInstance) parser.fromJson(homeItem.getConfig(), component.getClass());
                        String token = component.url;
                        intent = new Intent(getContext(), DallenorActivity.class);
                        intent.putExtra("URL", token);
                        startActivity(intent);
                    }
                    break;
                case "FECREDIT":
                    intent = new Intent(getContext(), FECreaditHomeActivity.class);
                    // Passes the whole home item under "serviceItem".
                    intent.putExtra("serviceItem", homeItem);
                    startActivity(intent);
                    break;
                case "BILLPAYMENT_V2":
                    intent = new Intent(getContext(), UIV3BillPaymentActivityNew.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
