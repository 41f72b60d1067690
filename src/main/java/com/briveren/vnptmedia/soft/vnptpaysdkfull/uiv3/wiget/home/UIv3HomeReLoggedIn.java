/*
 * Home header that shows the saved account's greeting, name, phone number and avatar, alongside
 * log-in and log-out buttons, a notification bell and guide and close icons. initViews fetches the
 * SessionManager2 instance before inflating, because setTextname later reads the avatar URL and
 * user id from it. Callers fill in the text through the setters and attach click handlers; the
 * support section is hidden when AppConfig's hideSupportContainer is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;

import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.MipmapResources;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class UIv3HomeReLoggedIn extends RelativeLayout {

    public UIV3TextView helloText,nameText,phoneText;
    public UIV3Notification notification;
    public UIV3ButtonOutline logOutButton;
    public UIV3Button logInButton;
    public ImageView avatar;
    public SessionManager2 accountManager;

    public UIv3HomeReLoggedIn(Context context) {
        super(context);
        initViews();
    }

    public UIv3HomeReLoggedIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIv3HomeReLoggedIn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ImageView guideImage,closeImage;
    public RelativeLayout supportContainer;

    public void initViews(){
        accountManager = SessionManager2.getInstance(getContext());

        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_home_re_logg_in,this);
        helloText = view.findViewById(ViewIds.text_hello);
        nameText = view.findViewById(ViewIds.text_name);
        phoneText = view.findViewById(ViewIds.text_phone_number);
        notification = view.findViewById(ViewIds.notification);
        logInButton = view.findViewById(ViewIds.button_logged_in);
        logOutButton = view.findViewById(ViewIds.button_logged_out);
        logInButton.updateState(true,true);
        logOutButton.updateState(true,true);
        avatar = view.findViewById(ViewIds.image_avatar);
        guideImage = view.findViewById(ViewIds.imageGuideReloggIn);
        closeImage = view.findViewById(ViewIds.imageCloseReloggIn);
        supportContainer = view.findViewById(ViewIds.supportContainer);
        if(AppConfig.instance.hideSupportContainer)
            supportContainer.setVisibility(GONE);
    }

    public void setHelloText(String text) {
        helloText.setText(text);
    }

    /**
     * Sets the name and a fixed greeting, then picks the avatar source in this order: a non-empty
     * remote URL; else, if the user's avatar was changed, a file in a per-user folder built by
     * AppHelper; else a .jpg named after the user id, falling back to the launcher icon when that
     * file cannot be decoded.
     */
    public void setTextname(String name) {
        nameText.setText(name);
        setHelloText("Example Wallet xin chào");
        // Corner radius in pixels, taken from the 6dp dimension resource.
        int pixelSize = getContext().getResources().getDimensionPixelSize(DimenResources.dimen_6dp);
        // A null URL and an empty URL both count as no remote avatar.
        if (!(accountManager.getAvatarUrl() != null
                && !accountManager.getAvatarUrl()
                .equals(""))) {
            // No remote avatar: use the one stored on the device
            StringBuilder stb = new StringBuilder();
            final String currentUserID = accountManager.getUserId();
            if (accountManager.isAvatarChanged(currentUserID)) {
                AppHelper.appendStorageAndFourStrings(stb,
                        "/", "EXAMPLEWALLET/Avatar",
                        "/", currentUserID);
                // With the four strings plus this suffix, user id 42 and external path a.png give
                // a path ending in EXAMPLEWALLET/Avatar/42/a.png.
                final String newAvatarURL = stb.append("/")
                        .append(accountManager.getAvatarExternalPath(currentUserID)).toString();
                // Memory and disk caches are skipped, so a replaced file at the same path is read
                // fresh instead of being served from cache.
                Glide.with(this)
                        .load(newAvatarURL)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(pixelSize))
                        .placeholder(MipmapResources.sdk_ic_launcher)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .into(avatar);
            } else {
                AppHelper.appendStorageAndFourStrings(stb,
                        "/", "EXAMPLEWALLET/Avatar",
                        "/", currentUserID);
                // Here the user id becomes the file name, e.g. id 42 gives a path ending in
                // EXAMPLEWALLET/Avatar/42.jpg.
                String pathCurrentUserAvatar = stb.append(".jpg").toString();
                // decodeFile returns null when the file is missing or cannot be decoded; the
                // launcher icon is then shown and the method returns early.
                Bitmap localAvatar = BitmapFactory.decodeFile(pathCurrentUserAvatar);
                if(localAvatar==null){
                    avatar.setImageResource(MipmapResources.sdk_ic_launcher);
                    return;
                }
                // The already decoded bitmap goes through Glide only to apply the crop and rounded
                // corners.
                Glide.with(this)
                        .load(localAvatar)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(pixelSize))
                        .placeholder(MipmapResources.sdk_ic_launcher)
                        .into(avatar);

            }
        } else {
            // Remote avatars get rounded corners only, without the center crop used for local
            // files.
            Glide.with(getContext()).load(accountManager.getAvatarUrl())
                    .transform(new RoundedCorners(pixelSize))
                    .placeholder(MipmapResources.sdk_ic_launcher)
                    .into(avatar);
        }
    }

    public void setTextPhoneNumber(String name) {
        phoneText.setText(name);
    }

    public void setLogInClick(OnClickListener listener){
        logInButton.setOnClickListener(listener);
    }

    public void setLogOutClick(OnClickListener listener){
        logOutButton.setOnClickListener(listener);
    }


    public void setNotificationNumber(int num){
        notification.setNoti(num);
    }
    /**
     * Same wiring as the signed-out header, using the ReLoggedIn listener classes: close goes to
     * onCloseSdk and guide goes to onOpenGuide.
     */
    public void setGuideFunctionClick(UIV3HomeLoggIned.GuideFunctionListener listener){
        closeImage.setOnClickListener(new ReLoggedInCloseListener(listener));
        guideImage.setOnClickListener(new ReLoggedInGuideListener(listener));
    }



}
