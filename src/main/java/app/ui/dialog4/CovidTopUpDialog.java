/*
 * Shows a top-up summary dialog that cannot be cancelled. Its texts, icon, button labels, action
 * URL and images all come from one raw string, which the constructor parses. The string loses its
 * braces, is split on ";;;" into 13 positional fields, and each field's value is the text after
 * its first "=". The confirm and download buttons pass the current resultCode and rootView to
 * their listeners, and confirm also passes actionUrl. Each listener is cast to an
 * ActivityPaymentResult handler type at click time. The user's own avatar comes from the session
 * when it has a URL, otherwise from field 1.
 */
package app.ui.dialog4;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.res2.AppResources;
import app.session.SessionManager2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Arrays;

public class CovidTopUpDialog extends  BaseDialog<CovidTopUpDialog>{

    public ImageView iconImage;
    public CircleImageView avatarImage;
    public UIV3TextView titleText, contentText;
    public UIV3TextView totalAmountTitleText, totalAmountText;
    public UIV3TextView countTitleText, countText;
    public UIV3TextView expireDateTitleText, expireDateText;
    public UIV3Button confirmButton, downloadButton;
    public ImageView boundAvatarImage;

    public View rootView;

    public ConfirmListener confirmListener;
    public DownloadListener downloadListener;

    /**
     * Starts at 0 and is not reassigned in this class; both listeners receive whatever value it
     * holds when they are clicked.
     */
    public int resultCode;

    /**
     * Stays empty unless field 11 supplies a value; the confirm click passes whatever it holds at
     * that moment.
     */
    public String actionUrl;
    public String rawData;
    public String userName;

    public CovidTopUpDialog(Context context, String userName, String rawData,
                            ConfirmListener confirmListener, DownloadListener downloadListener) {
        super(context);
        new DecimalFormat("###,###");
        resultCode = 0;
        actionUrl = "";
        // The back key and outside touches do not close it; within this class only the tvClose
        // view dismisses it.
        dialog.setCancelable(false);

        this.confirmListener = confirmListener;
        this.downloadListener = downloadListener;
        this.rawData = rawData;
        this.userName = userName;

        rootView = findViewById(AppResources.ViewIds.dlRoot);
        ImageView avatar = (ImageView) findViewById(AppResources.ViewIds.avatar);
        iconImage = (ImageView) findViewById(AppResources.ViewIds.imgIcon);
        avatarImage = (CircleImageView) findViewById(AppResources.ViewIds.myAvatar);
        RelativeLayout myAvatarLayout = (RelativeLayout) findViewById(AppResources.ViewIds.rlMyAvatar);
        titleText = (UIV3TextView) findViewById(AppResources.ViewIds.text_tittle);
        contentText = (UIV3TextView) findViewById(AppResources.ViewIds.text_content);
        totalAmountTitleText = (UIV3TextView) findViewById(AppResources.ViewIds.tvTitleTotalAmount);
        totalAmountText = (UIV3TextView) findViewById(AppResources.ViewIds.tvTotalAmount);
        countTitleText = (UIV3TextView) findViewById(AppResources.ViewIds.tvTitleCount);
        countText = (UIV3TextView) findViewById(AppResources.ViewIds.tvCount);
        expireDateTitleText = (UIV3TextView) findViewById(AppResources.ViewIds.tvTitleExpireDate);
        expireDateText = (UIV3TextView) findViewById(AppResources.ViewIds.tvExpireDate);
        confirmButton = (UIV3Button) findViewById(AppResources.ViewIds.button_positive);
        confirmButton.updateState(true, true);
        confirmButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_blue);
        confirmButton.setTextColor(ContextCompat.getColor(this.context, AppResources.ColorResources.white));
        // The cast happens on each click, so a confirmListener of another type fails with
        // ClassCastException here, not when the dialog is built.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityPaymentResult.TopUpDialogHandler.ConfirmHandler) CovidTopUpDialog.this.confirmListener)
                        .onConfirm(resultCode, rootView, actionUrl);
            }
        });

        boundAvatarImage = (ImageView) findViewById(AppResources.ViewIds.imageAvatarBound);
        downloadButton = (UIV3Button) findViewById(AppResources.ViewIds.button_download);
        downloadButton.updateState(true, true);
        downloadButton.setBackgroundResource(AppResources.DrawableResources.button_blue_border_background_2);
        downloadButton.setTextColor(ContextCompat.getColor(this.context, AppResources.ColorResources.primary_500));
        // Works like confirm, except that the listener must be the DownloadHandler type and
        // receives no actionUrl.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityPaymentResult.TopUpDialogHandler.DownloadHandler) CovidTopUpDialog.this.downloadListener)
                        .onDownload(resultCode, rootView);
            }
        });

        // Closes without notifying either listener.
        findViewById(AppResources.ViewIds.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 0: imageAvatarBound
        // 1: imageNameBound
        // 2: title
        // 3: text
        // 4: topUpIcon
        // 5: totalTransactionsTitle
        // 6: totalMoney
        // 7: numberTransactionTitle
        // 8: numberTransaction
        // 9: expiredTitle
        // 10: expiredTime
        // 11: actionUrl
        // 12: button
        if(!TextUtils.isEmpty(this.rawData)) {
            // Braces are removed everywhere, including inside values, before splitting; for
            // example "{a=1;;;title=Hi}" becomes ["a=1", "title=Hi"].
            String[] array = this.rawData.replaceAll("\\{", "")
                    .replaceAll("\\}", "").split(";;;");
            // Pads with nulls to 13 entries, so fields missing at the end read as null;
            // TextUtils.isEmpty treats null as empty, so they are skipped. Fields after the
            // thirteenth are ignored.
            if (array.length < 13) {
                array = Arrays.copyOf(array, 13);
            }
            if (array.length > 0) {
                // One try covers every field, so the first exception is logged and every later
                // step is skipped; the order of the steps below decides what still appears.
                try {

                    if (!TextUtils.isEmpty(array[2])) { // title
                        // The value is everything after the first "="; without an "=", indexOf
                        // returns -1 and the whole field is used. For example, "title=Hi @name@"
                        // with userName "user1" gives "Hi user1".
                        String title = array[2].substring(array[2].indexOf("=") + 1);
                        if(!TextUtils.isEmpty(this.userName)) {
                            title = title.replace("@name@", this.userName);
                        }
                        titleText.setText(title);
                    }

                    if (!TextUtils.isEmpty(array[3])) { // text
                        String text = array[3].substring(array[3].indexOf("=") + 1);
                        contentText.setText(text);
                    }

                    if (!TextUtils.isEmpty(array[5])) { // totalTransactionsTitle
                        String totalTransactionsTitle = array[5].substring(array[5].indexOf("=") + 1);
                        totalAmountTitleText.setText(totalTransactionsTitle);
                    }

                    if (!TextUtils.isEmpty(array[6])) { // totalMoney
                        String totalMoney = array[6].substring(array[6].indexOf("=") + 1);
                        totalAmountText.setText(totalMoney);
                    }

                    if (!TextUtils.isEmpty(array[7])) { // numberTransactionTitle
                        String numberTransactionTitle = array[7].substring(array[7].indexOf("=") + 1);
                        countTitleText.setText(numberTransactionTitle);
                    }

                    if (!TextUtils.isEmpty(array[8])) { // numberTransaction
                        String numberTransaction = array[8].substring(array[8].indexOf("=") + 1);
                        countText.setText(numberTransaction);
                    }

                    if (!TextUtils.isEmpty(array[9])) { // expiredTitle
                        String expiredTitle = array[9].substring(array[9].indexOf("=") + 1);
                        expireDateTitleText.setText(expiredTitle);
                    }

                    if (!TextUtils.isEmpty(array[10])) { // expiredTime
                        String expiredTime = array[10].substring(array[10].indexOf("=") + 1);
                        expireDateText.setText(expiredTime);
                    }

                    // Only the first "=" splits, so a URL whose query holds "=" is kept whole;
                    // "actionUrl=a?b=c" gives "a?b=c".
                    if (!TextUtils.isEmpty(array[11])) { // actionUrl
                        this.actionUrl = array[11].substring(array[11].indexOf("=") + 1);
                    }

                    // The icon loads with Glide's default caching, unlike the avatar images below.
                    if (!TextUtils.isEmpty(array[4])) { // topUpIcon
                        String topUpIcon = array[4].substring(array[4].indexOf("=") + 1);
                        Glide.with(context).load(topUpIcon).into(iconImage);
                    }

                    if (!TextUtils.isEmpty(array[12])) { // button
                        String button = array[12].substring(array[12].indexOf("=") + 1);
                        button = button.replace("[", "").replace("]", "");
                        // Brackets are stripped and the items are split on ";;", and each label is
                        // taken from an item's first ";" part. For example,
                        // "[text=Get;x=1;;text=OK]" labels download "Get" and confirm "OK". With
                        // only one item, buttons[1] throws, and the avatar loads below are
                        // skipped.
                        String[] buttons = button.split(";;");
                        String dowloadItem = buttons[0].split(";")[0];
                        String dowloadButton = dowloadItem.substring(dowloadItem.indexOf("=") + 1);
                        downloadButton.setText(dowloadButton);
                        String okItem = buttons[1].split(";")[0];
                        String okButton = okItem.substring(okItem.indexOf("=") + 1);
                        confirmButton.setText(okButton);
                    }

                    if (!TextUtils.isEmpty(array[0])) { // imageAvatarBound
                        String accounBoundImage = array[0].substring(array[0].indexOf("=") + 1);
                        // This inner check catches a field such as "imageAvatarBound=" whose value
                        // is empty.
                        if(!TextUtils.isEmpty(accounBoundImage)) {
                            Glide.with(this.context).load(accounBoundImage).centerCrop()
                                    .dontAnimate()
                                    .skipMemoryCache(true)// khong sd cache o ram
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(boundAvatarImage);
                        }
                    }

                    // The session avatar wins, and field 1 is used only when the session has none.
                    // Every avatar load skips both memory and disk cache, so each showing fetches
                    // the image again.
                    if(!TextUtils.isEmpty(SessionManager2.getInstance(context).getAvatarUrl())) {
                        Glide.with(this.context)
                                .load(SessionManager2.getInstance(context).getAvatarUrl())
                                .centerCrop()
                                .dontAnimate()
                                .skipMemoryCache(true)// khong sd cache o ram
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(avatarImage);
                    } else {
                        if(!TextUtils.isEmpty(array[1])) { // imageNameBound
                            String accountNameImage = array[1].substring(array[1].indexOf("=") + 1);
                            if (!TextUtils.isEmpty(accountNameImage)) {
                                Glide.with(this.context).load(accountNameImage).centerCrop()
                                        .dontAnimate()
                                        .skipMemoryCache(true)// khong sd cache o ram
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(avatarImage);
                            }
                        }
                    }

                }
                catch ( Exception err ) {
                    // The error is only logged; the dialog still shows everything that was set
                    // before the failure.
                    Log.e("CovidTopUpDialog", "Failed to parse dialog data", err);
                }
            }
        }

    }

    @Override
    public int getLayoutResId() {
        // The layout resource this dialog reports to BaseDialog.
        return AppResources.LayoutRes.dialog_topup_covid_uiv4;
    }

    /**
     * Neither interface declares methods, yet the button handlers cast them to
     * ActivityPaymentResult.TopUpDialogHandler types, so callers must pass objects of those types.
     */
    public interface DownloadListener {
    }

    public interface ConfirmListener {
    }
}
