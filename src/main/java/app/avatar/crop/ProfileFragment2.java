/*
 * Drives the user's profile screen. onCreateView copies name, phone, email, balance, wallet level,
 * ID number and card token from the SessionManager2 singleton into views, and gives each row a
 * handler that starts an activity or replaces R.id.fragment. onResume rereads the session and
 * either shows the card number, masked or full per cardNumberHidden, or runs CardInfoTask to fetch
 * a token first. DetailTask fetches verification data and opens IdentificationFragment at a page
 * chosen from the wallet level. Avatar picks and deletes go through AvatarChooserDialog and
 * avatarListener, and onSuccess and onFailure handle upload responses by saving or deleting the
 * local avatar file.
 */
package app.avatar.crop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind.ReminderActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting.SettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import app.core.otp.WalletUserController;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.transaction.detail.TransactionHistoryFragment4;
import app.session.SessionManager2;
import app.signup.dialog.AvatarChooserDialog;
import app.signup.dialog.DeleteImageDialog;
import app.util2.AppConstants;
import app.wallet.api.PrepaidCardService;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.ui.dialog5.BaseDialogFragment;

import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import android.content.Context;
import android.app.Activity;
/**
 * Also acts as the API ResponseListener; onSuccess and onFailure cast a non-null getActivity() to
 * BaseActivity to hide its progress dialog, so this fragment expects to be hosted by a
 * BaseActivity.
 */
public class ProfileFragment2 extends Fragment implements ResponseListener {
    /**
     * Log tag passed to Logger for every message written from this class.
     */
    public static final String TAG = ProfileFragment2.class.getSimpleName();
    /**
     * Formats the balance with digit grouping and no decimals; for example 1500000 becomes
     * 1,500,000 when the default locale groups with commas.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public CardInfoTask cardInfoTask;
    public TextView cardNumberView;
    /**
     * Shared display state for the card number: true shows the masked form, false the full token.
     * onResume, CardInfoTask.onPostExecute and the eye toggle all read it, and only the toggle
     * changes it, so the choice is kept across resumes.
     */
    public boolean cardNumberHidden = true;
    /**
     * Prepaid card token; null or empty means none is known, which makes onResume start
     * CardInfoTask, and a successful CardInfoTask response overwrites it.
     */
    public String cardToken = "";
    public CircleImageView avatarView;
    public LinearLayout confirmAccountLayout;
    public String email = "";
    public String fullName = "";
    public String balance = "";
    /**
     * Session ID number; when null or empty, onCreateView keeps the confirm-account row visible
     * and makes it open the profile form.
     */
    public String linkedAccountId = "";
    public String phoneNumber = "";
    /**
     * Session user ID as text; it names the local avatar file and is parsed to a long when
     * CardInfoTask is started.
     */
    public String userId = "";

    public ImageView qrCodeView;
    public DetailTask detailTask;
    public TextView sumAmountView;
    /**
     * Session singleton reference, set in onCreateView and onResume; DetailTask reads the wallet
     * level from it to pick the page to open.
     */
    public SessionManager2 userSession;
    /**
     * Wallet level row and its three marker views, styled once in onCreateView from the session's
     * level.
     */
    public LinearLayout walletLevelLayout;
    public LinearLayout prePaidCardLayout;
    public TextView walletLevelOneView;
    public TextView walletLevelTwoView;
    public TextView walletLevelThreeView;
    /**
     * Bitmap that onSuccess shows and saves after a successful upload when avatarMode is not 0.
     */
    public Bitmap avatarBitmap;
    public String avatarFileName;
    /**
     * True when an avatar was loaded from a stored URL or the local file; passed to
     * AvatarChooserDialog and set false after a confirmed delete.
     */
    public boolean hasCustomAvatar;
    public boolean hasPendingAvatar;
    /**
     * Current chooser dialog; the avatar click builds a new one only when this is null or not
     * showing, and a pick or a delete sets it back to null.
     */
    public AvatarChooserDialog avatarDialog;
    /**
     * Avatar action mode, starting at -1; a confirmed delete sets it to 0, which makes onSuccess
     * remove the local file instead of saving avatarBitmap.
     */
    public int avatarMode = -1;
    public Uri avatarUri;
    /**
     * Listener handed to every AvatarChooserDialog this fragment creates; being final, it is
     * assigned exactly once, in the constructor.
     */
    public final AvatarChooserDialog.AvatarChooserListener avatarListener;

    /**
     * Builds avatarListener. Its callbacks use avatarView, getResources() and getActivity(), so
     * they only work after onCreateView has run and while the fragment is attached.
     */
    public ProfileFragment2() {
        AvatarChooserDialog.AvatarChooserListener listener = new AvatarChooserDialog.AvatarChooserListener() {
            @Override
            public void onDeleteSelected() {
                // Runs when the user confirms the delete dialog: resets the avatar view to the
                // default drawable and clears the URI, the custom flag and the chooser reference
                // before touching storage.
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String errorMessage = " - failed to create file.";
                        ProfileFragment2.this.avatarView.setImageDrawable(ProfileFragment2.this.getResources().getDrawable(R.drawable.uiv3_avatar));
                        ProfileFragment2.this.avatarUri = null;
                        ProfileFragment2.this.hasCustomAvatar = false;
                        ProfileFragment2.this.avatarDialog = null;
                        // Setting mode 0 here steers the mode check below into the branch that
                        // deletes the local avatar file and clears the stored path.
                        ProfileFragment2.this.avatarMode = 0;
                        // Storage is changed only when an activity is attached and the network is
                        // available; otherwise a network message dialog is shown, or an error is
                        // only logged when the activity is not alive.
                        if (ProfileFragment2.this.getActivity() != null && NetworkUtils.isNetworkAvailable(ProfileFragment2.this.getActivity())) {
                            String urlPrefix = " - url = ";
                            if (ProfileFragment2.this.avatarMode == 0) {
                                // Rebuilds the same path used when the avatar is first loaded:
                                // external storage root, WALLETAPP/Avatar, then userId plus .jpg;
                                // user 42 gives root/WALLETAPP/Avatar/42.jpg.
                                StringBuilder sb = new StringBuilder();
                                sb.append(Environment.getExternalStorageDirectory());
                                sb.append("/");
                                sb.append("WALLETAPP/Avatar");
                                sb.append("/");
                                sb.append(ProfileFragment2.this.userId);
                                sb.append(".jpg");
                                File file = new File(sb.toString());
                                if (file.exists()) {
                                    file.delete();
                                    // A second exists check after delete detects a removal that
                                    // did not happen; that case is only logged and the stored path
                                    // is still cleared below.
                                    if (file.exists()) {
                                        Logger.log(ProfileFragment2.TAG, Logger.LogCategory.COMMON, new StringBuilder("Failed to delete file in WALLETAPP/Avatar/").append(ProfileFragment2.this.userId).append(".jpg").toString());
                                    }
                                }
                                // Stores empty strings for both avatar path arguments in the
                                // session.
                                SessionManager2.getInstance(ProfileFragment2.this.getActivity()).setAvatarExternalPath("", "");
                            } else {
                                ProfileFragment2.this.avatarView.setImageBitmap(ProfileFragment2.this.avatarBitmap);
                                try {
                                    String saveAvatar = WalletUtils.saveAvatar(ProfileFragment2.this.avatarBitmap, ProfileFragment2.this.userId);
                                    SessionManager2.getInstance(ProfileFragment2.this.getActivity()).setAvatarExternalPath(saveAvatar, "");
                                    Logger.log(ProfileFragment2.TAG, Logger.LogCategory.UI, urlPrefix + saveAvatar);
                                } catch (IOException ignored) {
                                    Logger.logError(ProfileFragment2.TAG, Logger.LogCategory.UI, errorMessage);
                                }
                            }
                        } else {
                            Logger.logError(ProfileFragment2.TAG, Logger.LogCategory.UI, "Network is not available");
                            if (WalletUtils.isActivityAlive(ProfileFragment2.this.getActivity())) {
                                // Network failure dialog: title from app_name, text from
                                // str_network, and an OK button whose press goes through
                                // DialogButtonListener to NetworkDialogCallback.
                                app.ui.dialog4.MessageDialog alertDialogBuilder = new app.ui.dialog4.MessageDialog(ProfileFragment2.this.getActivity());
                                alertDialogBuilder.setTitle(ProfileFragment2.this.getString(R.string.app_name));
                                alertDialogBuilder.setMessage(ProfileFragment2.this.getString(R.string.str_network));
                                NetworkDialogCallback networkErrorListener = new NetworkDialogCallback();
                                alertDialogBuilder.positiveButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(alertDialogBuilder, networkErrorListener));
                                alertDialogBuilder.setPositiveText(ProfileFragment2.this.getString(R.string.dialog_ok_button));
                                alertDialogBuilder.show();
                            } else {
                                Logger.logError(ProfileFragment2.TAG, Logger.LogCategory.UI, "Activity is not valid.");
                            }
                        }
                        // The activity result is set to RESULT_OK on every path through this
                        // handler, the offline one included.
                        ProfileFragment2.this.getActivity().setResult(Activity.RESULT_OK);
                    }
                };
                // Dialog padding comes from dimension resources and reaches DeleteImageDialog
                // through its arguments bundle under paddingLeft and paddingTop.
                int dimensionPixelSize = ProfileFragment2.this.getResources().getDimensionPixelSize(R.dimen.dialog_padding_left);
                int dimensionPixelSize2 = ProfileFragment2.this.getResources().getDimensionPixelSize(R.dimen.dialog_padding_top);
                DeleteImageDialog deleteImageDialog = new DeleteImageDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("paddingLeft", dimensionPixelSize);
                bundle.putInt("paddingTop", dimensionPixelSize2);
                deleteImageDialog.setArguments(bundle);
                // The confirm listener is assigned straight to the dialog's field, and the dialog
                // is non-cancelable so back presses and outside touches do not dismiss it.
                deleteImageDialog.listener = onClickListener;
                deleteImageDialog.setCancelable(false);
                BaseDialogFragment.showDialog(ProfileFragment2.this.getActivity(), deleteImageDialog);
            }

            // Receives the picked image path, hands it to loadAvatar, then dismisses the chooser
            // and clears its reference so the next tap builds a new one; any exception in these
            // steps is swallowed and the rest are skipped.
            @Override
            public void onImageChosen(Intent intent, String filePath) {
                try {
                    Glide.with(ProfileFragment2.this.getActivity()).load(ProfileFragment2.this.avatarView);
                    ProfileFragment2.this.loadAvatar(filePath);
                    ProfileFragment2.this.avatarDialog.dismissDialog();
                    ProfileFragment2.this.avatarDialog = null;
                } catch (Exception ignored) {
                }
            }
        };
        this.avatarListener = listener;
    }

    /**
     * Posts a CropSaveTask for filePath onto avatarView's message queue, so it runs on the UI
     * thread after the current work; avatarView must already be inflated.
     */
    public final void loadAvatar(String filePath) {
        this.avatarView.post(new CropSaveTask(this, filePath));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rereads session values on every resume and refreshes the balance and card row. It runs after
     * onCreateView, which is what makes sumAmountView, prePaidCardLayout and cardNumberView
     * non-null here.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.userSession = SessionManager2.getInstance(getActivity());
        this.userId = this.userSession.getUserId();
        this.fullName = this.userSession.getUsername();
        this.email = this.userSession.getEmail();
        this.phoneNumber = this.userSession.getPhone();
        this.balance = this.userSession.getAvailableBalance2();
        // A balance that is not a plain long, such as an empty string, makes parseLong throw; the
        // catch keeps whatever text the view already had.
        try {
            this.sumAmountView.setText(this.amountFormat.format(Long.parseLong(this.balance)));
        } catch (Exception ignored) {
        }
        this.linkedAccountId = this.userSession.getIdNumber();
        this.cardToken = this.userSession.getPrepaidCardNumber();
        // With no stored token a network lookup starts, taking the user ID string parsed to a
        // long; the task sets the card row's visibility and text when it finishes.
        if (this.cardToken == null || "".equalsIgnoreCase(this.cardToken)) {
            new CardInfoTask(this.userSession.getWalletId(), Long.parseLong(this.userId), this.phoneNumber).execute(new String[0]);
        } else {
            this.prePaidCardLayout.setVisibility(View.VISIBLE);
            if (this.cardNumberHidden) {
                // Only the last four digits of the card are shown
                String maskedCard = "**** **** **** **** ";
                // Tokens of four characters or fewer keep just the star prefix; longer ones append
                // their last four, so 1234567812345678 shows as the prefix followed by 5678.
                if (this.cardToken.length() > 4) {
                    try {
                        String token = this.cardToken;
                        StringBuilder sb = new StringBuilder();
                        sb.append(maskedCard);
                        sb.append(token.substring(token.length() - 4));
                        maskedCard = sb.toString();
                    } catch (Exception ignored) {
                    }
                }
                this.cardNumberView.setText(maskedCard);
            } else {
                this.cardNumberView.setText(this.cardToken);
            }
        }
    }

    /**
     * Inflates the profile layout, loads session values into fields and views, and attaches each
     * row's click handler. Card row visibility and text are not set here; onResume, which runs
     * later, does that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.profile_fragment_main_v2, container, false);
        this.userSession = SessionManager2.getInstance(getActivity());
        this.userId = this.userSession.getUserId();
        this.fullName = this.userSession.getUsername();
        this.email = this.userSession.getEmail();
        this.phoneNumber = this.userSession.getPhone();
        this.balance = this.userSession.getAvailableBalance2();
        this.linkedAccountId = this.userSession.getIdNumber();
        this.cardToken = this.userSession.getPrepaidCardNumber();
        ((ImageView) inflate.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileFragment2.this.getActivity().onBackPressed();
            }
        });
        this.qrCodeView = (ImageView) inflate.findViewById(R.id.ivQrCode);
        // The QR image starts hidden, and its QrClickListener does nothing on click.
        this.qrCodeView.setVisibility(View.GONE);
        this.qrCodeView.setOnClickListener(new QrClickListener());
        this.walletLevelLayout = (LinearLayout) inflate.findViewById(R.id.lnWalletLevel);
        ((TextView) inflate.findViewById(R.id.tvViewDetail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileFragment2 profileFragment2 = ProfileFragment2.this;
                // Reads wallet ID, user ID and phone straight from the session at tap time rather
                // than from the cached fields, then starts a new DetailTask.
                profileFragment2.detailTask = profileFragment2.new DetailTask(SessionManager2.getInstance(ProfileFragment2.this.getActivity()).getWalletId(), SessionManager2.getInstance(ProfileFragment2.this.getActivity()).getUserId(), SessionManager2.getInstance(ProfileFragment2.this.getActivity()).getPhone());
                ProfileFragment2.this.detailTask.execute(new String[0]);
            }
        });
        this.walletLevelOneView = (TextView) inflate.findViewById(R.id.tvOne);
        this.walletLevelTwoView = (TextView) inflate.findViewById(R.id.tvTwo);
        this.walletLevelThreeView = (TextView) inflate.findViewById(R.id.tvThree);
        // Highlights one of three level views: levels 1 or 2 mark the first, 3 or 4 the second, 5
        // the third, each with custom_bg_cashin_1 and white text while the other two get
        // bkg_active; any other level hides the row. A null level throws in equalsIgnoreCase and
        // the catch leaves the row as inflated.
        try {
            this.userSession = SessionManager2.getInstance(getActivity());
            if (this.userSession.getWalletLevel2().equalsIgnoreCase("1") || this.userSession.getWalletLevel2().equalsIgnoreCase("2")) {
                this.walletLevelLayout.setVisibility(View.VISIBLE);
                this.walletLevelOneView.setBackground(getResources().getDrawable(R.drawable.custom_bg_cashin_1));
                this.walletLevelOneView.setTextColor(getResources().getColor(R.color.white));
                this.walletLevelTwoView.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.walletLevelTwoView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                this.walletLevelThreeView.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.walletLevelThreeView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else if (this.userSession.getWalletLevel2().equalsIgnoreCase("3") || this.userSession.getWalletLevel2().equalsIgnoreCase("4")) {
                this.walletLevelLayout.setVisibility(View.VISIBLE);
                this.walletLevelOneView.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.walletLevelOneView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                this.walletLevelTwoView.setBackground(getResources().getDrawable(R.drawable.custom_bg_cashin_1));
                this.walletLevelTwoView.setTextColor(getResources().getColor(R.color.white));
                this.walletLevelThreeView.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.walletLevelThreeView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            } else if (this.userSession.getWalletLevel2().equalsIgnoreCase("5")) {
                this.walletLevelLayout.setVisibility(View.VISIBLE);
                this.walletLevelOneView.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.walletLevelOneView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                this.walletLevelTwoView.setBackground(getResources().getDrawable(R.drawable.bkg_active));
                this.walletLevelTwoView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                this.walletLevelThreeView.setBackground(getResources().getDrawable(R.drawable.custom_bg_cashin_1));
                this.walletLevelThreeView.setTextColor(getResources().getColor(R.color.white));
            } else {
                this.walletLevelLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        // Kept for onResume and CardInfoTask, which decide its visibility; this method never shows
        // or hides it.
        this.prePaidCardLayout = (LinearLayout) inflate.findViewById(R.id.lnPrePaidCardInfo);
        ((TextView) inflate.findViewById(R.id.tvName)).setText(this.fullName);
        ((TextView) inflate.findViewById(R.id.tvPhoneNumber)).setText(this.phoneNumber);
        this.cardNumberView = (TextView) inflate.findViewById(R.id.tvCardNumber);
        ((ImageView) inflate.findViewById(R.id.ivCopy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the full token to the clipboard even while the on-screen number is
                // masked, and the toast shows it in full; any failure is swallowed.
                try {
                    ((ClipboardManager) ProfileFragment2.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy", ProfileFragment2.this.cardToken));
                    Toast.makeText(ProfileFragment2.this.getActivity(), "Đã sao chép: " + ProfileFragment2.this.cardToken, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        });
        // Declared final so the toggle's anonymous listener can swap this icon.
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.ivHide);
        // Toggles cardNumberHidden: unhiding shows the full token with the eye icon, hiding
        // rebuilds the masked text with the hide icon using the same last-four rule as onResume.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ProfileFragment2.this.cardNumberHidden) {
                    ProfileFragment2.this.cardNumberHidden = false;
                    ProfileFragment2.this.cardNumberView.setText(ProfileFragment2.this.cardToken);
                    imageView.setBackground(ProfileFragment2.this.getResources().getDrawable(R.drawable.eye));
                    return;
                }
                ProfileFragment2.this.cardNumberHidden = true;
                imageView.setBackground(ProfileFragment2.this.getResources().getDrawable(R.drawable.hide));
                String maskedCard = "**** **** **** **** ";
                if (ProfileFragment2.this.cardToken.length() > 4) {
                    try {
                        String token = ProfileFragment2.this.cardToken;
                        StringBuilder sb = new StringBuilder();
                        sb.append(maskedCard);
                        sb.append(token.substring(ProfileFragment2.this.cardToken.length() - 4));
                        maskedCard = sb.toString();
                    } catch (Exception ignored) {
                    }
                }
                ProfileFragment2.this.cardNumberView.setText(maskedCard);
            }
        });
        ((TextView) inflate.findViewById(R.id.tvEmail)).setText(this.email);
        this.sumAmountView = (TextView) inflate.findViewById(R.id.tvSumAmount);
        // Same guarded formatting as onResume; an unparseable balance leaves the layout's own text
        // in the view.
        try {
            this.sumAmountView.setText(this.amountFormat.format(Long.parseLong(this.balance)));
        } catch (Exception ignored) {
        }
        ((LinearLayout) inflate.findViewById(R.id.lnSettting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ProfileFragment2.this.getActivity(), SettingActivity.class));
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.lnTelcoInfo)).setOnClickListener(new View.OnClickListener() {
            // Opens WalletInfoFragment with the cached phone number under the phoneNumber key;
            // replace swaps out whatever occupies R.id.fragment, and the back stack entry lets
            // Back restore it.
            @Override
            public void onClick(View view) {
                Fragment walletInfoFragment = new WalletInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", ProfileFragment2.this.phoneNumber);
                walletInfoFragment.setArguments(bundle);
                FragmentTransaction transaction = ProfileFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, walletInfoFragment, null);
                transaction.commit();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.lnMyQr)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment myQrCodeFragment = new MyQrCodeFragment();
                FragmentTransaction transaction = ProfileFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, myQrCodeFragment, null);
                transaction.commit();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.lnShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers a plain-text share of a fixed subject and message through the system
                // chooser; a failure to start it is ignored.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "Example Wallet");
                    intent.putExtra("android.intent.extra.TEXT", "Tải MIỄN PHÍ ứng dụng để Thanh Toán hóa đơn trực tuyến, nạp thẻ di động ExampleTel và nhiều dịch vụ khác: https://wallet.example/app");
                    ProfileFragment2.this.startActivity(Intent.createChooser(intent, "Chia sẻ ứng dụng"));
                } catch (Exception ignored) {
                }
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.lnHelp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens WebviewBankActivity with action HELP and a fixed help address under
                // urlRedirect; failures are ignored.
                try {
                    Intent intent = new Intent(ProfileFragment2.this.getActivity(), WebviewBankActivity.class);
                    intent.putExtra("action", "HELP");
                    intent.putExtra("urlRedirect", "https://wallet.example/bill/help/account");
                    ProfileFragment2.this.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.lnProfileInfo)).setOnClickListener(new View.OnClickListener() {
            // The profile row and the arrow icon below open the same ProfileInfoFragment with an
            // empty bundle, unlike the confirm-account row, which sets focusIdNumber.
            @Override
            public void onClick(View view) {
                Fragment profileInfoFragment = new ProfileInfoFragment();
                profileInfoFragment.setArguments(new Bundle());
                FragmentTransaction transaction = ProfileFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, profileInfoFragment, null);
                transaction.commit();
            }
        });
        ((ImageView) inflate.findViewById(R.id.ivArrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment profileInfoFragment = new ProfileInfoFragment();
                profileInfoFragment.setArguments(new Bundle());
                FragmentTransaction transaction = ProfileFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, profileInfoFragment, null);
                transaction.commit();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.lnHistory)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment transactionHistoryFragment4 = new TransactionHistoryFragment4();
                transactionHistoryFragment4.setArguments(new Bundle());
                FragmentTransaction transaction = ProfileFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, transactionHistoryFragment4, null);
                transaction.commit();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.lnBillHistory)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ReminderActivity receives an empty bundle under the BUNDLE extra.
                Intent intent = new Intent(ProfileFragment2.this.getActivity(), ReminderActivity.class);
                intent.putExtra("BUNDLE", new Bundle());
                ProfileFragment2.this.startActivity(intent);
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.bankConnect)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go straight to the bank list; others get a two-button dialog
                // whose buttons both open ActivityHome with sessionTimeOut set to true.
                if (SessionManager2.getInstance(ProfileFragment2.this.getActivity()).isLoggedIn()) {
                    Intent intent = new Intent(ProfileFragment2.this.getActivity(), ListBankWalletActivity.class);
                    ProfileFragment2.this.startActivity(intent);
                } else {
                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(ProfileFragment2.this.getContext());
                    confirmDialog.setTitle(ProfileFragment2.this.getString(R.string.app_name));
                    confirmDialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    Button negativeButton = confirmDialog.negativeButton;
                    if (negativeButton != null) {
                        negativeButton.setText("Quay lại");
                    }
                    Button positiveButton = confirmDialog.positiveButton;
                    if (positiveButton != null) {
                        positiveButton.setText("Đăng nhập");
                        confirmDialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    // Both buttons send the user back to the home screen to sign in again
                    ActionCallback backCallback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(ProfileFragment2.this.getContext(), ActivityHome.class);
                            intent.putExtra("sessionTimeOut", true);
                            ProfileFragment2.this.startActivity(intent);
                        }
                    };
                    confirmDialog.negativeButton.setOnClickListener(new ConfirmDialog2.NegativeButtonListener(confirmDialog, backCallback));
                    ActionCallback loginCallback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(ProfileFragment2.this.getContext(), ActivityHome.class);
                            intent.putExtra("sessionTimeOut", true);
                            ProfileFragment2.this.startActivity(intent);
                        }
                    };
                    confirmDialog.positiveButton.setOnClickListener(new ConfirmDialog2.PositiveButtonListener(confirmDialog, loginCallback));
                    confirmDialog.show();
                }
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.transferLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the bank row, transfer and cash-in hand the logged-out case to
                // WalletUtils.showLoginRequired with the code 111.
                if (SessionManager2.getInstance(ProfileFragment2.this.getActivity()).isLoggedIn()) {
                    Intent intent = new Intent(ProfileFragment2.this.getActivity(), WalletTransferActivityV2.class);
                    ProfileFragment2.this.startActivity(intent);
                } else {
                    WalletUtils.showLoginRequired(ProfileFragment2.this.getActivity(), "111");
                }
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.lnCashIn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SessionManager2.getInstance(ProfileFragment2.this.getActivity()).isLoggedIn()) {
                    Intent intent = new Intent(ProfileFragment2.this.getActivity(), CashInActivity.class);
                    ProfileFragment2.this.startActivity(intent);
                } else {
                    WalletUtils.showLoginRequired(ProfileFragment2.this.getActivity(), "111");
                }
            }
        });
        // Initial avatar: with no stored URL the local file under WALLETAPP/Avatar named after the
        // user ID is decoded; decodeFile returns null when it is absent or unreadable, which
        // leaves the layout's image and hasCustomAvatar unchanged.
        this.avatarView = (CircleImageView) inflate.findViewById(R.id.profile_image);
        if (SessionManager2.getInstance(getActivity()).getAvatarUrl() == null || SessionManager2.getInstance(getActivity()).getAvatarUrl().equals("")) {
            String savedUserId = SessionManager2.getInstance(getActivity()).getUserId();
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            sb.append("/");
            sb.append("WALLETAPP/Avatar");
            sb.append("/");
            sb.append(savedUserId);
            sb.append(".jpg");
            Bitmap bitmap = BitmapFactory.decodeFile(sb.toString());
            if (bitmap != null) {
                this.hasCustomAvatar = true;
                this.avatarView.setImageBitmap(bitmap);
            }
        } else {
            // With a stored URL, Glide loads it into a 72 by 72 target, centered inside, showing
            // uiv3_avatar until it arrives; the flag is set at once, before loading finishes.
            Glide.with(getActivity()).load(SessionManager2.getInstance(getActivity()).getAvatarUrl()).placeholder(R.drawable.uiv3_avatar).override(72, 72).centerInside().into(this.avatarView);
            this.hasCustomAvatar = true;
        }
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage-write and camera permissions must be granted before the chooser
                // opens; otherwise they are requested with request code 2 and this tap does
                // nothing more.
                if (WalletUtils.hasPermissions(ProfileFragment2.this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                    // Skips opening when a chooser is already showing, so repeated taps do not
                    // stack dialogs.
                    if (ProfileFragment2.this.avatarDialog == null || !ProfileFragment2.this.avatarDialog.isShowing()) {
                        ProfileFragment2 profileFragment2 = ProfileFragment2.this;
                        // The chooser gets the shared listener, the custom-avatar flag, two fixed
                        // strings and the same paddings as the delete dialog; the soft keyboard is
                        // hidden before it is shown.
                        profileFragment2.avatarDialog = AvatarChooserDialog.newInstance(profileFragment2.getActivity(), ProfileFragment2.this.avatarListener, ProfileFragment2.this.hasCustomAvatar, "avatar_chooser", "/avatar_temp.png", ProfileFragment2.this.getResources().getDimensionPixelSize(R.dimen.dialog_padding_left), ProfileFragment2.this.getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
                        ((InputMethodManager) ProfileFragment2.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ProfileFragment2.this.avatarView.getWindowToken(), 0);
                        BaseDialogFragment.showDialog(ProfileFragment2.this.getActivity(), ProfileFragment2.this.avatarDialog);
                        return;
                    }
                    return;
                }
                FragmentActivity activity = ProfileFragment2.this.getActivity();
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                ActivityCompat.requestPermissions(activity, permissions, 2);
            }
        });
        new WalletUserController(getActivity()).listener = this;
        this.confirmAccountLayout = (LinearLayout) inflate.findViewById(R.id.lnConfirmAccount);
        // With no ID number the confirm row opens ProfileInfoFragment with focusIdNumber true;
        // with one, the row is hidden.
        String accountId = this.linkedAccountId;
        if (accountId == null || accountId.equals("")) {
            this.confirmAccountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment profileInfoFragment = new ProfileInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("focusIdNumber", true);
                    profileInfoFragment.setArguments(bundle);
                    FragmentTransaction transaction = ProfileFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.fragment, profileInfoFragment, null);
                    transaction.commit();
                }
            });
        } else {
            this.confirmAccountLayout.setVisibility(View.GONE);
        }
        ((LinearLayout) inflate.findViewById(R.id.logout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout clears the static giftCards and luckyDraws caches, marks the session
                // logged out, then starts ActivityHome with NEW_TASK and CLEAR_TASK, which
                // finishes every activity in the current task.
                AppConstants.giftCards = null;
                AppConstants.luckyDraws = null;
                SessionManager2.getInstance(ProfileFragment2.this.getActivity()).setLoggedIn(false);
                Intent intent = new Intent(ProfileFragment2.this.getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ProfileFragment2.this.startActivity(intent);
            }
        });
        new LoadingDialog(getActivity());
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        ProfileDismissListener profileDismissListener = new ProfileDismissListener();
        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, profileDismissListener));
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        return inflate;
    }

    /**
     * Fetches prepaid card info off the main thread and updates the card row on completion. Build
     * and execute it on the main thread while attached: the loading dialog is created from
     * getActivity() when the task is constructed, and onPostExecute touches views.
     */
    public class CardInfoTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public LoadingDialog loadingDialog = new LoadingDialog(ProfileFragment2.this.getActivity());
        /**
         * Receives the session wallet ID in onResume and is sent as the first argument of the card
         * lookup.
         */
        public final long ownerId;
        public final long userId;
        public final String phoneNumber;

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
        }

        public CardInfoTask(long ownerId, long userId, String phoneNumber) {
            this.ownerId = ownerId;
            this.userId = userId;
            this.phoneNumber = phoneNumber;
        }

        /**
         * Returns null when the service call throws, which onPostExecute treats like a response
         * without an error code.
         */
        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidCardService prepaidCardService = new PrepaidCardService();
            PrePaidCardInfoResult prePaidCardInfoResult = null;
            try {
                prePaidCardInfoResult = prepaidCardService.getPrepaidCardInfo(this.ownerId, this.userId, this.phoneNumber);
                return prePaidCardInfoResult;
            } catch (Exception ignored) {
                return prePaidCardInfoResult;
            }
        }

        /**
         * Decides the card row in two stages, first by the response code and then by whatever
         * cardToken now holds, and the second stage has the final say. A 00 response with no data
         * and an empty token first shows the row, then hides it.
         */
        @Override
        public void onPostExecute(PrePaidCardInfoResult prePaidCardInfoResult) {
            ProfileFragment2.this.cardInfoTask = null;
            // The loading dialog is dismissed before the result is inspected, so it closes on
            // errors as well.
            this.loadingDialog.dismiss();
            if (prePaidCardInfoResult == null || prePaidCardInfoResult.getErrorCode() == null) {
                ProfileFragment2.this.prePaidCardLayout.setVisibility(View.GONE);
            } else if (prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("00")) {
                ProfileFragment2.this.prePaidCardLayout.setVisibility(View.VISIBLE);
                if (prePaidCardInfoResult.getData() != null) {
                    try {
                        ProfileFragment2.this.cardToken = prePaidCardInfoResult.getData().getCardToken();
                        SessionManager2.getInstance(ProfileFragment2.this.getContext()).setPrepaidCardNumber(ProfileFragment2.this.cardToken);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                ProfileFragment2.this.prePaidCardLayout.setVisibility(View.GONE);
                // Codes 112, 111 and 900 mark the session logged out and pass the code to
                // WalletUtils.showSessionExpiredDialog; any other non-00 code only hides the row.
                if (prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("112") || prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("111") || prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager2.getInstance(ProfileFragment2.this.getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(ProfileFragment2.this.getActivity(), prePaidCardInfoResult.getErrorCode());
                }
            }
            if (ProfileFragment2.this.cardToken == null || "".equalsIgnoreCase(ProfileFragment2.this.cardToken)) {
                ProfileFragment2.this.prePaidCardLayout.setVisibility(View.GONE);
                return;
            }
            ProfileFragment2.this.prePaidCardLayout.setVisibility(View.VISIBLE);
            // Same masking rule as onResume and the eye toggle, applied to the token just fetched.
            if (ProfileFragment2.this.cardNumberHidden) {
                String maskedCard = "**** **** **** **** ";
                if (ProfileFragment2.this.cardToken.length() > 4) {
                    try {
                        String token = ProfileFragment2.this.cardToken;
                        StringBuilder sb = new StringBuilder();
                        sb.append(maskedCard);
                        sb.append(token.substring(token.length() - 4));
                        maskedCard = sb.toString();
                    } catch (Exception ignored) {
                    }
                }
                ProfileFragment2.this.cardNumberView.setText(maskedCard);
                return;
            }
            ProfileFragment2.this.cardNumberView.setText(ProfileFragment2.this.cardToken);
        }

        /**
         * Cancelling clears the field and dismisses the loading dialog, matching the first two
         * steps of onPostExecute.
         */
        @Override
        public void onCancelled() {
            ProfileFragment2.this.cardInfoTask = null;
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Fetches verification details for the user and opens IdentificationFragment, or a retry
     * message when nothing usable comes back. Like CardInfoTask it creates its loading dialog at
     * construction, so it is built on the main thread while attached.
     */
    public class DetailTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public LoadingDialog loadingDialog = new LoadingDialog(ProfileFragment2.this.getActivity());
        public final long ownerId;
        /**
         * User ID kept as the session string, unlike CardInfoTask, which receives it parsed to a
         * long.
         */
        public final String userCode;
        public final String phoneNumber;

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
        }

        public DetailTask(long ownerId, String userCode, String phoneNumber) {
            this.ownerId = ownerId;
            this.userCode = userCode;
            this.phoneNumber = phoneNumber;
        }

        /**
         * Builds an UploadFileRequest from the three stored values and returns null if the service
         * throws.
         */
        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidCardService prepaidCardService = new PrepaidCardService();
            UploadFileRequest uploadFileRequest = new UploadFileRequest();
            uploadFileRequest.setWalletId(this.ownerId);
            // Only the user code identifies the user here.
            uploadFileRequest.setWalletUserId(this.userCode);
            uploadFileRequest.setPhoneNumber(this.phoneNumber);
            PrePaidCardInfoResult prePaidCardInfoResult = null;
            try {
                prePaidCardInfoResult = prepaidCardService.getVerifyUserInfo(uploadFileRequest);
                return prePaidCardInfoResult;
            } catch (Exception ignored) {
                return prePaidCardInfoResult;
            }
        }

        /**
         * A null result or null code shows a message dialog with one relabelled button wired to
         * ErrorDismissListener; any code, 00 or not, opens IdentificationFragment.
         */
        @Override
        public void onPostExecute(PrePaidCardInfoResult prePaidCardInfoResult) {
            ProfileFragment2.this.detailTask = null;
            this.loadingDialog.dismiss();
            // page defaults to 0, which levels 1 and 2 keep; the branches below only move it to 1
            // or 2.
            int page = 0;
            if (prePaidCardInfoResult == null || prePaidCardInfoResult.getErrorCode() == null) {
                MessageDialog messageDialog = new MessageDialog(ProfileFragment2.this.getActivity());
                Button button = messageDialog.positiveButton;
                if (button != null) {
                    button.setText("Bỏ qua");
                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                }
                messageDialog.setTitle(ProfileFragment2.this.getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                ErrorDismissListener detailErrorListener = new ErrorDismissListener();
                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, detailErrorListener));
                messageDialog.show();
            } else if (prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("00")) {
                IdentificationFragment identificationFragment = new IdentificationFragment();
                Bundle bundle = new Bundle();
                // Levels 1-2 open the first page, 3-4 the second, anything else the third
                if (ProfileFragment2.this.userSession == null || ProfileFragment2.this.userSession.getWalletLevel2() == null) {
                    page = 2;
                } else if (!ProfileFragment2.this.userSession.getWalletLevel2().equalsIgnoreCase("1") && !ProfileFragment2.this.userSession.getWalletLevel2().equalsIgnoreCase("2")) {
                    // Trace: level 3 fails the 1 or 2 test, then matches 3, so page is 1; level 5
                    // matches neither, so page is 2; a null session or level already got 2 above.
                    page = (ProfileFragment2.this.userSession == null || ProfileFragment2.this.userSession.getWalletLevel2() == null || (!ProfileFragment2.this.userSession.getWalletLevel2().equalsIgnoreCase("3") && !ProfileFragment2.this.userSession.getWalletLevel2().equalsIgnoreCase("4"))) ? 2 : 1;
                }
                // On 00 the data and page numbers are written only when data is present; without
                // data IdentificationFragment gets an empty bundle.
                if (prePaidCardInfoResult.getData() != null) {
                    try {
                        bundle.putSerializable("dataPrePaid", prePaidCardInfoResult.getData());
                        // The same page value goes under both SELECTED_PAGE_NUMBER and
                        // FRAGMENT_POSITION.
                        bundle.putInt("SELECTED_PAGE_NUMBER", page);
                        bundle.putInt("FRAGMENT_POSITION", page);
                    } catch (Exception ignored) {
                    }
                }
                identificationFragment.setArguments(bundle);
                FragmentTransaction transaction = ProfileFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, identificationFragment, null);
                transaction.commit();
            } else {
                // A non-00 code still opens IdentificationFragment, with the page numbers but no
                // data.
                IdentificationFragment identificationFragment = new IdentificationFragment();
                Bundle bundle = new Bundle();
                if (ProfileFragment2.this.userSession == null || ProfileFragment2.this.userSession.getWalletLevel2() == null) {
                    page = 2;
                } else if (!ProfileFragment2.this.userSession.getWalletLevel2().equalsIgnoreCase("1") && !ProfileFragment2.this.userSession.getWalletLevel2().equalsIgnoreCase("2")) {
                    page = (ProfileFragment2.this.userSession == null || ProfileFragment2.this.userSession.getWalletLevel2() == null || (!ProfileFragment2.this.userSession.getWalletLevel2().equalsIgnoreCase("3") && !ProfileFragment2.this.userSession.getWalletLevel2().equalsIgnoreCase("4"))) ? 2 : 1;
                }
                bundle.putInt("SELECTED_PAGE_NUMBER", page);
                bundle.putInt("FRAGMENT_POSITION", page);
                identificationFragment.setArguments(bundle);
                FragmentTransaction transaction = ProfileFragment2.this.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, identificationFragment, null);
                transaction.commit();
            }
        }

        @Override
        public void onCancelled() {
            ProfileFragment2.this.detailTask = null;
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Handles API successes: the progress dialog is hidden first, then only a 00 code on
     * ApiEndpoint.UPLOAD_FILE goes on to set RESULT_OK and update the avatar; every other response
     * stops there.
     */
    @Override
    public void onSuccess(int requestCode, ApiRequest apiRequest, Response2 response2) {
        String avatarDir = "WALLETAPP/Avatar";
        String failedMessage = " - failed to create file.";
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        if (response2 != null) {
            String errorCode = response2.errorCode;
            if (errorCode != null && errorCode.equals("00") && apiRequest.equals(ApiEndpoint.UPLOAD_FILE)) {
                getActivity().setResult(Activity.RESULT_OK);
                String urlPrefix = " - url = ";
                // Mode 0 means the upload followed a delete: the local file is removed and both
                // stored path values are cleared, then the method returns without touching the
                // image view.
                if (this.avatarMode == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.getExternalStorageDirectory());
                    sb.append("/");
                    sb.append(avatarDir);
                    sb.append("/");
                    sb.append(this.userId);
                    sb.append(".jpg");
                    File file = new File(sb.toString());
                    if (file.exists()) {
                        file.delete();
                        if (file.exists()) {
                            Logger.log(TAG, Logger.LogCategory.COMMON, new StringBuilder("Failed to delete file in WALLETAPP/Avatar/").append(this.userId).append(".jpg").toString());
                        }
                    }
                    SessionManager2.getInstance(getActivity()).setAvatarExternalPath("", "");
                    return;
                }
                // Otherwise the new bitmap is shown and written through WalletUtils.saveAvatar,
                // whose returned path goes into the session; an IOException only logs an error and
                // the image stays shown.
                this.avatarView.setImageBitmap(this.avatarBitmap);
                try {
                    String saveAvatar = WalletUtils.saveAvatar(this.avatarBitmap, this.userId);
                    SessionManager2.getInstance(getActivity()).setAvatarExternalPath(saveAvatar, "");
                    Logger.log(TAG, Logger.LogCategory.UI, urlPrefix + saveAvatar);
                } catch (IOException ignored) {
                    Logger.logError(TAG, Logger.LogCategory.UI, failedMessage);
                }
            }
        }
    }

    /**
     * Hides the progress dialog and shows an error dialog whose text comes from
     * AppConstants.mainResponseMessages keyed by the response error code, falling back to the
     * fixed default message when the response is null or the code has no entry.
     */
    @Override
    public void onFailure(int requestCode, ErrorCode errorCode, Response2 response2) {
        String message = "Hệ thống đang bận, vui lòng thử lại!";
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        MessageDialog messageDialog = new MessageDialog(getActivity());
        Button button = messageDialog.positiveButton;
        if (button != null) {
            button.setText("Bỏ qua");
            messageDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        messageDialog.setTitle(getString(R.string.app_name));
        if (response2 != null) {
            if (AppConstants.mainResponseMessages.get(response2.errorCode) != null) {
                message = AppConstants.mainResponseMessages.get(response2.errorCode);
            }
        }
        messageDialog.setMessage(message);
        ErrorDismissListener errorDismissListener = new ErrorDismissListener();
        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, errorDismissListener));
        messageDialog.show();
    }
}
