/*
 * Shows the final screen of a document check. That covers the fields read from an identity card,
 * military card, passport or driver license, a tick or cross per field from its confidence score,
 * and the liveness and add-face outcomes. onCreateView inflates the layout and calls bindViews,
 * which reads the shared SdkConfig to choose which document panel and optional rows are visible,
 * then loads the saved preview images from files. Results arrive through showResult and
 * showLivenessResult, which post their work to the UI thread; showResult keeps the raw text in
 * resultJson, which showField and the per-document icon methods re-parse afterwards. Tapping a
 * thumbnail swaps to a full-size review panel, and the exit button notifies ExitListener and
 * finishes the activity.
 */
package ekyc.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;
import com.telviren.idg.sdk.model.IdentityCard;
import com.telviren.idg.sdk.model.LivenessResult;
import com.telviren.idg.sdk.model.Passport;
import com.telviren.idg.sdk.utils.SDKEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.SdkConfig;
import app.service.FaceApi;
import ekyc.util.ImageFileSaver;
import ekyc.util.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every view reference is a public field filled once by bindViews, so all other methods assume
 * onCreateView has already run; called earlier they would dereference null views.
 */
public class ResultFragment extends BaseFragment2 {

    /**
     * Root of the inflated layout; showField looks its target TextView up here by id on every call
     * instead of keeping a field per value view.
     */
    public View rootView;

    /**
     * One panel per document family; bindViews makes one of them visible and hides the other two
     * according to SdkConfig.documentType.
     */
    public LinearLayout identityLayout;
    public LinearLayout passportLayout;
    public LinearLayout driverLayout;
    /**
     * The click listener toggles these two against each other: resultLayout holds the extracted
     * fields, reviewLayout a full-size image of the front, rear or portrait.
     */
    public RelativeLayout resultLayout;
    public RelativeLayout reviewLayout;
    public Button exitButton;
    public Button backButton;

    /**
     * Thumbnails on the result screen; tapping one hides resultLayout and opens reviewLayout with
     * the matching large image.
     */
    public RoundedImageView frontReviewImage;
    public RoundedImageView rearReviewImage;
    public CircleImageView portraitReviewImage;
    public LinearLayout tradeMarkLayout;

    /**
     * previewImage shows the large front or rear image and previewPortraitImage the large circular
     * portrait; taps on rearImage, frontImage and portraitImage only swap which of the two is
     * visible, without changing layouts.
     */
    public RoundedImageView previewImage;
    public RoundedImageView rearImage;
    public CircleImageView previewPortraitImage;

    /**
     * Tick or cross icons for the identity panel; identityIdProb is set inside showField from
     * per-character scores, the others by updateIdentityIcons.
     */
    public ImageView identityIdProb;
    public ImageView identityNameProb;
    public ImageView identityBirthDayProb;
    public ImageView identityRecentLocationProb;
    public ImageView identityIssueDateProb;
    public ImageView identityOriginLocationProb;
    public ImageView validDateIdProb;

    /**
     * Status line of the identity panel, set by showResult: red for an error or connection
     * failure, yellow for a server warning, green for a valid result; the passport and driver
     * status lines follow the same colours.
     */
    public TextView identityErrorText;
    public TextView identityCompareResult;

    /**
     * Liveness and add-face texts exist once per panel; the show methods below write the same text
     * into all three, so whichever panel is visible shows it.
     */
    public TextView identityLivenessText;
    public TextView identityAddFaceText;

    public LinearLayout identityAddFaceLayout;
    public LinearLayout identityLivenessLayout;
    public LinearLayout identityCompareLayout;

    /**
     * Shown by bindViews only for an identity card whose typeIdentity is CCGC.
     */
    public LinearLayout validDateLayout;
    public RoundedImageView frontImage;
    public CircleImageView portraitImage;
    /**
     * Hidden first in bindViews and shown again only when QR scanning is on and the card type is
     * CCGC.
     */
    public LinearLayout qrLayout;
    public TextView qrIdText;

    public TextView versionSdkText;
    public TextView versionServerText;

    public TextView passportErrorText;
    public TextView passportCompareResult;
    public TextView passportLivenessText;
    public TextView passportAddFaceText;

    public ImageView passportIdProb;
    public ImageView passportNameProb;
    public ImageView passportGenderProb;
    public ImageView passportBirthDayProb;
    public ImageView passportBirthPlaceProb;
    public ImageView passportIssueDateProb;
    public ImageView passportValidDateProb;
    public ImageView passportOriginLocationProb;

    public LinearLayout passportLivenessLayout;
    public LinearLayout passportAddFaceLayout;
    public LinearLayout passportCompareLayout;

    public TextView driverErrorText;
    public TextView driverCompareResult;
    public TextView driverLivenessText;
    public TextView driverAddFaceText;

    /**
     * Unlike the other icons, driverRankProb can be made INVISIBLE when the response carries no
     * rank_prob.
     */
    public ImageView driverIdProb;
    public ImageView driverNameProb;
    public ImageView driverGenderProb;
    public ImageView driverBirthDayProb;
    public ImageView driverBirthPlaceProb;
    public ImageView driverIssueDateProb;
    public ImageView driverValidDateProb;
    public ImageView driverOriginLocationProb;
    public ImageView driverRankProb;

    public LinearLayout driverLivenessLayout;
    public LinearLayout driverAddFaceLayout;
    public LinearLayout driverCompareLayout;

    /**
     * One Gson instance reused for every parse; the TypeToken subclasses supply the full generic
     * response types that plain class literals cannot express.
     */
    public Gson gson = new Gson();

    /**
     * Must be assigned before the exit button is tapped, since the click handler calls onExit
     * without a null check.
     */
    public ExitListener listener;

    /**
     * Decoded once in bindViews and kept for the click handler; any may be null when its file is
     * missing, and the portrait is also null when sdkVersion is neither STANDARD nor ADVANCED.
     */
    public Bitmap frontBitmap;
    public Bitmap rearBitmap;
    public Bitmap portraitBitmap;

    /**
     * HTML for the identity number with low-scoring characters wrapped in a red font tag; built by
     * showField and shown in place of the plain value.
     */
    public String idHtml = "";

    /**
     * Placeholder text for a field that is missing, empty or unreadable, loaded in onCreateView.
     * resultJson holds the last response given to showResult, or an error string when that
     * response could not be parsed.
     */
    public String unknownMessage = "";
    public String resultJson = "";

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static ResultFragment newInstance() {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view itself; bindViews
        // must run here, before any show method writes into the views.
        rootView = inflater.inflate(R.layout.fragment_ekyc_result, container, false);
        bindViews(rootView);
        // Cached so showField can use it as the fallback text and also recognise it later when
        // deciding whether to replace the id with its coloured HTML.
        unknownMessage = getString(R.string.unknown_msg);
        return rootView;
    }

    /**
     * Sets an issue-date icon from the response's object. An issue_date_probs array passes only if
     * every entry is at least matchThreshold; otherwise a single issue_date_prob is compared. With
     * neither key the icon stays unchanged, and a missing object or bad value is caught and
     * printed. Example with threshold 0.8: [0.95, 0.7] gives a cross, while an empty array gives a
     * tick because no entry fails.
     */
    public final void setIssueDateIcon(JSONObject jsonObject, ImageView imageView) {

        try {
            if (jsonObject.optJSONObject("object").has("issue_date_probs")) {
                boolean result = true;
                JSONArray array = jsonObject.optJSONObject("object").getJSONArray("issue_date_probs");
                int len = array.length();
                for(int i=0; i<len; i++) {
                    // String.valueOf followed by parseDouble accepts entries stored either as JSON
                    // numbers or as numeric strings; a non-numeric entry throws and leaves the
                    // icon as it was.
                    if(Double.parseDouble(String.valueOf(array.get(i))) < SdkConfig.matchThreshold) {
                        result = false;
                        break;
                    }
                }
                imageView.setImageResource(result ? R.mipmap.ic_correct : R.mipmap.ic_not_correct);
                Log.d("IDG_ResultFragment",  "check issue date: " + result);
            } else if (jsonObject.optJSONObject("object").has("issue_date_prob")) {
                boolean result = false;
                // A score exactly equal to matchThreshold counts as a pass, the same boundary used
                // by every icon method.
                if(jsonObject.optJSONObject("object").getDouble("issue_date_prob") >= SdkConfig.matchThreshold ) {
                    result = true;
                }
                imageView.setImageResource(result ? R.mipmap.ic_correct : R.mipmap.ic_not_correct);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the string field named label from the object in resultJson and writes it into the
     * TextView with id layoutId; missing, empty or unreadable values become unknownMessage. Only
     * the identity id (label "id" with tv_id) also gets per-character colouring and sets
     * identityIdProb; the passport and driver ids use other view ids and show plain text.
     */
    public final void showField(final int layoutId, String label) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            value = jsonObject.optJSONObject("object").getString(label);
            if (label.equals("id") && layoutId == R.id.tv_id) {
                // id_probs is read as the array's text form, for example [0.99,0.5,0.97]; dropping
                // the first and last characters and splitting on commas leaves one score string
                // per id character.
                String idProbs = jsonObject.optJSONObject("object").getString("id_probs");
                idProbs = idProbs.substring(1, idProbs.length() - 1);
                String[] listIdProbs = idProbs.split(",");
                // Splitting on the empty pattern gives one string per character; if the split
                // yields a leading empty entry, it is dropped so that character i lines up with
                // score i.
                String[] listId = value.split("");
                if(listId[0].trim().equals("")) {
                    listId = Arrays.copyOfRange(listId, 1, listId.length);
                }
                List<String> list = new ArrayList<>();
                if (listIdProbs.length > 0) {
                    // Cleared before rebuilding, since the field otherwise keeps text from an
                    // earlier call. Worked example with matchThreshold 0.8: id 012 with scores
                    // 0.99, 0.5 and 0.97 yields 0, then 1 wrapped in a red font tag, then 2, and
                    // the id icon becomes a cross.
                    idHtml = "";
                    // The loop runs over characters, not scores. With fewer scores than
                    // characters, listIdProbs[i] throws, the outer catch sets unknownMessage and
                    // the HTML is skipped; extra scores are ignored.
                    for (int i = 0; i < listId.length; i++) {
                        list.add(listIdProbs[i]);
                        if (Double.parseDouble(list.get(i)) < SdkConfig.matchThreshold) {
                            listId[i] = "<font color=\"#ff3d00\">" + listId[i] + "</font>";
                        }
                        idHtml += listId[i];
                    }
                    try {
                        // Starts as a tick and flips to a cross at the first score below the
                        // threshold, so a single weak character marks the whole id.
                        identityIdProb.setImageResource(R.mipmap.ic_correct);
                        for (int j = 0; j < list.size(); j++) {
                            if (Double.parseDouble(list.get(j)) < SdkConfig.matchThreshold) {
                                identityIdProb.setImageResource(R.mipmap.ic_not_correct);
                                break;
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty string from the server is shown as the placeholder as well.
            if (value.equals("")) {
                value = unknownMessage;
            }
        } catch (Exception e) {
            // Covers a missing object, a missing key and unparseable id scores alike; because
            // value then equals unknownMessage, the HTML replacement below is skipped for tv_id.
            value = unknownMessage;
            Log.e("IDG_ResultFragment", "Cannot extract " +label+ " -> " + e);
        }

        try {
            // The plain value goes in first; for the identity id it is then overwritten with
            // idHtml, which the block above must already have rebuilt during this same call.
            TextView textView = (TextView) rootView.findViewById(layoutId);
            textView.setText(value);
            if (layoutId == R.id.tv_id && !value.equals(unknownMessage)) {
                // The overload of Html.fromHtml that takes a mode flag exists only from API 24
                // (N), so older devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((TextView) rootView.findViewById(layoutId)).setText(Html.fromHtml(idHtml, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    ((TextView) rootView.findViewById(layoutId)).setText(Html.fromHtml(idHtml));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view, records the result step in shared state, and derives visibility from
     * SdkConfig: the document panel, the QR and valid-date rows, the liveness and add-face rows,
     * and the trademark. It then decodes the saved preview images and fills every thumbnail and
     * large image. It is called once from onCreateView, and every other method relies on the
     * fields it sets.
     */
    public final void bindViews(View rootView){
        // Marks both the shared step id and the inherited initUiState as the result screen as soon
        // as the views are being bound.
        SdkConfig.currentStepId = SDKEnum.StepIdEnum.RESULT_SCREEN.getValue();
        initUiState = SDKEnum.UIFragmentEnum.RESULT.getValue();

        resultLayout = (RelativeLayout) rootView.findViewById(R.id.resultLayout);
        exitButton = (Button) rootView.findViewById(R.id.btnExit);

        RelativeLayout rlTitleResult = (RelativeLayout) rootView.findViewById(R.id.rlTitleResult);
        // The title bar is shown only when the guide is turned off.
        if (SdkConfig.showGuide) {
            rlTitleResult.setVisibility(View.GONE);
        } else {
            rlTitleResult.setVisibility(View.VISIBLE);
        }
        
        identityLayout = (LinearLayout) rootView.findViewById(R.id.viewIndentity);
        LinearLayout errorLayout = (LinearLayout) rootView.findViewById(R.id.viewError);
        identityErrorText = (TextView) rootView.findViewById(R.id.tvError);

        TextView idText = (TextView) rootView.findViewById(R.id.tv_id);
        TextView nameText = (TextView) rootView.findViewById(R.id.tv_name);
        TextView birthDayText = (TextView) rootView.findViewById(R.id.tv_birth_day);
        TextView recentLocationText = (TextView) rootView.findViewById(R.id.tv_recent_location);
        TextView genderText = (TextView) rootView.findViewById(R.id.tv_gender);
        TextView issueDateText = (TextView) rootView.findViewById(R.id.tv_issue_date);
        TextView issuePlaceText = (TextView) rootView.findViewById(R.id.tv_issue_place);
        identityCompareResult = (TextView) rootView.findViewById(R.id.tv_compare_result);
        identityLivenessText = (TextView) rootView.findViewById(R.id.tv_check_live_id);
        identityAddFaceText = (TextView) rootView.findViewById(R.id.tv_add_face_id);
        qrIdText = (TextView) rootView.findViewById(R.id.tv_result_qr_id);
        TextView validDateText = (TextView) rootView.findViewById(R.id.tv_valid_date_id);

        identityIdProb = (ImageView) rootView.findViewById(R.id.img_id_prob);
        identityNameProb = (ImageView) rootView.findViewById(R.id.img_name_prob);
        identityBirthDayProb = (ImageView) rootView.findViewById(R.id.img_birth_day_prob);
        identityRecentLocationProb = (ImageView) rootView.findViewById(R.id.img_recent_location);
        identityIssueDateProb = (ImageView) rootView.findViewById(R.id.img_issue_date_prob);
        identityOriginLocationProb = (ImageView) rootView.findViewById(R.id.img_origin_location);
        validDateIdProb = (ImageView) rootView.findViewById(R.id.img_valid_date_id_prob);

        identityAddFaceLayout = (LinearLayout) rootView.findViewById(R.id.llAddFaceId);
        identityLivenessLayout = (LinearLayout) rootView.findViewById(R.id.llLivenessId);
        identityCompareLayout = (LinearLayout) rootView.findViewById(R.id.llCompareId);
        qrLayout = (LinearLayout) rootView.findViewById(R.id.llResultQRCodeId);
        validDateLayout = (LinearLayout) rootView.findViewById(R.id.llValidDate);
        // Default state; the document-type branch below may make it visible again.
        qrLayout.setVisibility(View.GONE);

        versionSdkText = (TextView) rootView.findViewById(R.id.tv_version_sdk);
        versionServerText = (TextView) rootView.findViewById(R.id.tv_version_server);

        passportLayout = (LinearLayout) rootView.findViewById(R.id.viewPassport);
        LinearLayout errorPassportLayout = (LinearLayout) rootView.findViewById(R.id.viewErrorPassport);
        passportErrorText = (TextView) rootView.findViewById(R.id.tvErrorPassport);

        TextView passportIdText  = (TextView) rootView.findViewById(R.id.tv_id_passport);
        TextView passportNameText  = (TextView) rootView.findViewById(R.id.tv_name_passport);
        TextView passportGenderText  = (TextView) rootView.findViewById(R.id.tv_gender_passport);
        TextView passportBirthDayText  = (TextView) rootView.findViewById(R.id.tv_birth_day_passport);
        TextView passportBirthPlaceText  = (TextView) rootView.findViewById(R.id.tv_birth_place_passport);
        TextView passportIssueDateText  = (TextView) rootView.findViewById(R.id.tv_issue_date_passport);
        TextView passportValidDateText  = (TextView) rootView.findViewById(R.id.tv_valid_date_passport);
        TextView passportIssuePlaceText  = (TextView) rootView.findViewById(R.id.tv_issue_place_passport);
        passportCompareResult = (TextView) rootView.findViewById(R.id.tv_compare_result_passport);
        passportLivenessText = (TextView) rootView.findViewById(R.id.tv_check_live_passport);
        passportAddFaceText = (TextView) rootView.findViewById(R.id.tv_add_face_passport);

        passportIdProb = (ImageView) rootView.findViewById(R.id.img_id_passport_prob);
        passportNameProb = (ImageView) rootView.findViewById(R.id.img_name_passport_prob);
        passportGenderProb = (ImageView) rootView.findViewById(R.id.img_gender_passport_prob);
        passportBirthDayProb = (ImageView) rootView.findViewById(R.id.img_birth_day_passport_prob);
        passportBirthPlaceProb = (ImageView) rootView.findViewById(R.id.img_birth_place_passport_prob);
        passportIssueDateProb = (ImageView) rootView.findViewById(R.id.img_issue_date_passport_prob);
        passportOriginLocationProb = (ImageView) rootView.findViewById(R.id.img_origin_location_passport_prob);
        passportValidDateProb = (ImageView) rootView.findViewById(R.id.img_valid_date_passport_prob);

        passportLivenessLayout = (LinearLayout) rootView.findViewById(R.id.llLivenessPassport);
        passportAddFaceLayout = (LinearLayout) rootView.findViewById(R.id.llAddFacePassport);
        passportCompareLayout = (LinearLayout) rootView.findViewById(R.id.llComparePassport);

        driverLayout = (LinearLayout) rootView.findViewById(R.id.viewDriver);
        LinearLayout errorDriverLayout = (LinearLayout) rootView.findViewById(R.id.viewErrorDriver);
        driverErrorText = (TextView) rootView.findViewById(R.id.tvErrorDriver);

        TextView driverIdText  = (TextView) rootView.findViewById(R.id.tv_id_driver);
        TextView driverNameText  = (TextView) rootView.findViewById(R.id.tv_name_driver);
        TextView driverGenderText  = (TextView) rootView.findViewById(R.id.tv_gender_driver);
        TextView driverBirthDayText  = (TextView) rootView.findViewById(R.id.tv_birth_day_driver);
        TextView driverBirthPlaceText  = (TextView) rootView.findViewById(R.id.tv_birth_place_driver);
        TextView driverIssueDateText  = (TextView) rootView.findViewById(R.id.tv_issue_date_driver);
        TextView driverValidDateText  = (TextView) rootView.findViewById(R.id.tv_valid_date_driver);
        TextView driverIssuePlaceText  = (TextView) rootView.findViewById(R.id.tv_issue_place_driver);
        driverCompareResult = (TextView) rootView.findViewById(R.id.tv_compare_result_driver);
        driverLivenessText = (TextView) rootView.findViewById(R.id.tv_check_live_driver);
        driverAddFaceText = (TextView) rootView.findViewById(R.id.tv_add_face_driver);
        TextView driverRankText = (TextView) rootView.findViewById(R.id.tv_rank_driver);

        driverIdProb = (ImageView) rootView.findViewById(R.id.img_id_driver_prob);
        driverNameProb = (ImageView) rootView.findViewById(R.id.img_name_driver_prob);
        driverGenderProb = (ImageView) rootView.findViewById(R.id.img_gender_driver_prob);
        driverBirthDayProb = (ImageView) rootView.findViewById(R.id.img_birth_day_driver_prob);
        driverBirthPlaceProb = (ImageView) rootView.findViewById(R.id.img_birth_place_driver_prob);
        driverIssueDateProb = (ImageView) rootView.findViewById(R.id.img_issue_date_driver_prob);
        driverOriginLocationProb = (ImageView) rootView.findViewById(R.id.img_origin_location_driver_prob);
        driverValidDateProb = (ImageView) rootView.findViewById(R.id.img_valid_date_driver_prob);
        driverRankProb = (ImageView) rootView.findViewById(R.id.img_rank_driver_prob);

        driverLivenessLayout = (LinearLayout) rootView.findViewById(R.id.llLivenessDriver);
        driverAddFaceLayout = (LinearLayout) rootView.findViewById(R.id.llAddFaceDriver);
        driverCompareLayout = (LinearLayout) rootView.findViewById(R.id.llCompareDriver);

        frontReviewImage = (RoundedImageView) rootView.findViewById(R.id.imgFrontReview);
        rearReviewImage = (RoundedImageView) rootView.findViewById(R.id.imgRearReview);
        portraitReviewImage = (CircleImageView) rootView.findViewById(R.id.imgPortraitReview);
        tradeMarkLayout = (LinearLayout) rootView.findViewById(R.id.llTradeMark);
        reviewLayout = (RelativeLayout)rootView.findViewById(R.id.reviewLayout);

        backButton = (Button) rootView.findViewById(R.id.btnBack);
        previewPortraitImage = (CircleImageView) rootView.findViewById(R.id.imgPreviewPortrait);
        previewImage = (RoundedImageView) rootView.findViewById(R.id.imgPreview);
        rearImage = (RoundedImageView) rootView.findViewById(R.id.imgRear);
        frontImage = (RoundedImageView) rootView.findViewById(R.id.imgFront);
        portraitImage = (CircleImageView) rootView.findViewById(R.id.imgPortrait);

        // With hideTradeMark the trademark area stays INVISIBLE, keeping its space in the layout,
        // rather than GONE. Without it, it is only filled in when the SDK has started and
        // logo is non-empty.
        if (!SdkConfig.hideTradeMark) {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            if (SdkConfig.changeTheme) {
                if (!ViewUtils.isEmpty(SdkConfig.logo)) {
                    ViewUtils.loadTradeMark(tradeMarkLayout, getActivity(), SdkConfig.logo);
                    // logoWidth and logoHeight are dp values, converted to pixels before being
                    // written into the layout params.
                    tradeMarkLayout.getLayoutParams().width = ViewUtils.dpToPx(SdkConfig.logoWidth);
                    tradeMarkLayout.getLayoutParams().height = ViewUtils.dpToPx(SdkConfig.logoHeight);
                }
            }
        } else {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
        }

        // A single listener serves every tappable view and dispatches on the view id.
        exitButton.setOnClickListener(clickListener);
        frontReviewImage.setOnClickListener(clickListener);
        rearReviewImage.setOnClickListener(clickListener);
        portraitReviewImage.setOnClickListener(clickListener);
        rearImage.setOnClickListener(clickListener);
        frontImage.setOnClickListener(clickListener);
        portraitImage.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // Identity and military cards share the identity panel. A documentType matching none of
        // the three branches leaves all three panels at their layout defaults.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue() || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            identityLayout.setVisibility(View.VISIBLE);
            passportLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.GONE);

            // Both conditions must hold: QR scanning switched on and the card subtype CCGC.
            if (SdkConfig.scanQrCcgc == SDKEnum.ActiveQRCode.YES.getValue()) {
                if (SdkConfig.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
                    qrLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            identityLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.VISIBLE);
            driverLayout.setVisibility(View.GONE);
        }

        else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            identityLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.VISIBLE);
        }

        // Liveness rows follow livenessStandard for STANDARD and livenessAdvanced for ADVANCED. Any other
        // version leaves them unchanged here.
        if (SdkConfig.sdkVersion  == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            // With livenessStandard set, all three liveness rows are shown at once, since only one
            // panel is visible anyway.
            if (SdkConfig.livenessStandard) {
                identityLivenessLayout.setVisibility(View.VISIBLE);
                passportLivenessLayout.setVisibility(View.VISIBLE);
                driverLivenessLayout.setVisibility(View.VISIBLE);
            } else {
                identityLivenessLayout.setVisibility(View.GONE);
                passportLivenessLayout.setVisibility(View.GONE);
                driverLivenessLayout.setVisibility(View.GONE);
            }
        } else if (SdkConfig.sdkVersion  == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            if(SdkConfig.livenessAdvanced) {
                identityLivenessLayout.setVisibility(View.VISIBLE);
                passportLivenessLayout.setVisibility(View.VISIBLE);
                driverLivenessLayout.setVisibility(View.VISIBLE);
            } else {
                identityLivenessLayout.setVisibility(View.GONE);
                passportLivenessLayout.setVisibility(View.GONE);
                driverLivenessLayout.setVisibility(View.GONE);
            }
        }

        // Add-face rows follow callAddFace for all three panels together.
        if(!SdkConfig.callAddFace) {
            identityAddFaceLayout.setVisibility(View.GONE);
            passportAddFaceLayout.setVisibility(View.GONE);
            driverAddFaceLayout.setVisibility(View.GONE);
        } else {
            identityAddFaceLayout.setVisibility(View.VISIBLE);
            passportAddFaceLayout.setVisibility(View.VISIBLE);
            driverAddFaceLayout.setVisibility(View.VISIBLE);
        }

        // Military cards share the identity panel but do not get the valid-date row, because this
        // test checks IDENTITY_CARD only.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue() && SdkConfig.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue()) {
            validDateLayout.setVisibility(View.VISIBLE);
        } else {
            validDateLayout.setVisibility(View.GONE);
        }

        // Runs after the sdkVersion branch above, so when bindViews returns, all three liveness
        // rows are GONE whatever that branch chose.
        identityLivenessLayout.setVisibility(View.GONE);
        passportLivenessLayout.setVisibility(View.GONE);
        driverLivenessLayout.setVisibility(View.GONE);

        // BitmapFactory.decodeFile returns null for a missing or undecodable file;
        // setImageBitmap(null) then just leaves the view empty.
        Bitmap idFrontReviewBitmap = BitmapFactory.decodeFile(ImageFileSaver.getFilePath(getContext(), "front_preview"));
        Bitmap idRearReviewBitmap = BitmapFactory.decodeFile(ImageFileSaver.getFilePath(getContext(), "rear_preview"));
        Bitmap portraitPreviewBitmap = null;
        // The portrait file depends on sdkVersion: portrait_preview for STANDARD and
        // far_portrait_preview for ADVANCED. Any other version leaves the portrait null.
        if(SdkConfig.sdkVersion  == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            portraitPreviewBitmap = BitmapFactory.decodeFile(ImageFileSaver.getFilePath(getContext(), "portrait_preview"));
        } else if (SdkConfig.sdkVersion  == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            portraitPreviewBitmap = BitmapFactory.decodeFile(ImageFileSaver.getFilePath(getContext(), "far_portrait_preview"));
        }

        // Kept in fields so the click listener can put them into previewImage later without
        // decoding the files again.
        frontBitmap = idFrontReviewBitmap;
        rearBitmap = idRearReviewBitmap;
        portraitBitmap = portraitPreviewBitmap;
        frontReviewImage.setImageBitmap(idFrontReviewBitmap);
        rearReviewImage.setImageBitmap(idRearReviewBitmap);
        rearImage.setImageBitmap(idRearReviewBitmap);

        // Passport and driver license have no rear side, so both rear views are hidden; other
        // document types keep their layout default.
        if(SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue() || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            rearReviewImage.setVisibility(View.VISIBLE);
            rearImage.setVisibility(View.VISIBLE);
        } else if(SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue() || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            rearReviewImage.setVisibility(View.GONE);
            rearImage.setVisibility(View.GONE);
        }

        // The portrait is written into the review thumbnail, the result thumbnail and the large
        // circular view at once, so the portrait click branches only need to toggle visibility.
        portraitReviewImage.setImageBitmap(portraitPreviewBitmap);
        frontImage.setImageBitmap(idFrontReviewBitmap);
        portraitImage.setImageBitmap(portraitPreviewBitmap);
        previewPortraitImage.setImageBitmap(portraitPreviewBitmap);
    }

    /**
     * Thumbnails on the result screen switch from resultLayout to reviewLayout with the chosen
     * image, and btnBack switches back. Thumbnails inside the review swap the large image without
     * changing layouts. After any branch, including taps on views matching no id, the view is
     * passed to logViewClick.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.btnExit) {
                // onExit is called before the activity is finished; a null listener throws here
                // and the activity is not finished. getActivity() is checked because the fragment
                // may already be detached.
                listener.onExit();
                if(getActivity() != null) {
                    getActivity().finish();
                }
            }
            else if(id == R.id.imgFrontReview) {
                // Front and rear share the one previewImage, so the circular portrait view is
                // hidden to leave only the chosen image on screen.
                previewPortraitImage.setVisibility(View.GONE);
                previewImage.setImageBitmap(frontBitmap);
                previewImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            }
            else if(id == R.id.imgRearReview) {
                previewPortraitImage.setVisibility(View.GONE);
                previewImage.setImageBitmap(rearBitmap);
                previewImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            }
            else if(id == R.id.imgPortraitReview) {
                // No bitmap is set here because previewPortraitImage already holds the portrait
                // from bindViews.
                previewImage.setVisibility(View.GONE);
                previewPortraitImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.VISIBLE);
            }
            else if(id == R.id.btnBack) {
                // Returns to the results; the large images keep their bitmaps, so the next
                // thumbnail tap only needs to set the one it shows.
                resultLayout.setVisibility(View.VISIBLE);
                reviewLayout.setVisibility(View.GONE);
            }
            else if(id == R.id.imgRear) {
                previewImage.setImageBitmap(rearBitmap);
                previewImage.setVisibility(View.VISIBLE);
                previewPortraitImage.setVisibility(View.GONE);
            }
            else if(id == R.id.imgFront) {
                previewImage.setImageBitmap(frontBitmap);
                previewImage.setVisibility(View.VISIBLE);
                previewPortraitImage.setVisibility(View.GONE);
            }
            else if(id == R.id.imgPortrait) {
                // The portrait is displayed in the circular view. The bitmap put into previewImage
                // stays hidden until a front or rear tap replaces it.
                previewImage.setImageBitmap(portraitBitmap);
                previewImage.setVisibility(View.GONE);
                previewPortraitImage.setVisibility(View.VISIBLE);
            }
            logViewClick(v);
        }
    };

    /**
     * Parses a liveness response and, on the UI thread, writes one message and one colour into the
     * liveness texts of all three panels. Green requires the success code and liveness equal to
     * "success"; every other path ends red. The text is the server's liveness_msg where it can be
     * read, otherwise a fallback string. Nothing happens when getCallbackActivity() returns null.
     */
    public void showLivenessResult(final String msg) {
        if (getCallbackActivity() != null) {
            getCallbackActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Starts as the raw response text, which is what stays on screen when the
                    // parsed response carries no message code.
                    String livenessMessage = msg;
                    boolean isSuccess = false;
                    try {
                        Type userListType = new LivenessResponseType().getType();
                        BaseResultResponse<LivenessResult> baseLivenessResponse = gson.fromJson(msg, userListType);
                        if (baseLivenessResponse != null) {
                            // IDG-00000000 is the code this class treats as success, both here and
                            // in showResult.
                            if (baseLivenessResponse.getMessage() != null && baseLivenessResponse.getMessage().equals("IDG-00000000")) {
                                try {
                                    livenessMessage = baseLivenessResponse.getObject().getLiveness_msg();
                                    String livenessResult = baseLivenessResponse.getObject().getLiveness();
                                    // A missing liveness value counts as failure even when the
                                    // code is the success code.
                                    isSuccess = (livenessResult != null && livenessResult.equals("success"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A success code without a readable object is reported the
                                    // same way as a connection failure.
                                    livenessMessage = getResources().getString(R.string.cannot_connect_server);
                                }
                            } else{
                                // For other codes the server's liveness_msg is preferred. If the
                                // object cannot be read, a message is looked up from the code. A
                                // null code leaves livenessMessage as the raw response text.
                                if (baseLivenessResponse.getMessage() != null) {
                                    try {
                                        // For any other code the server's own liveness_msg is
                                        // still preferred, while the colour stays red.
                                        livenessMessage = baseLivenessResponse.getObject().getLiveness_msg();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        livenessMessage = FaceApi.getErrorMessage(getCallbackActivity(), baseLivenessResponse.getMessage());
                                    }
                                }
                            }
                        } else {
                            // Gson returns null for empty input, which is reported like a
                            // connection failure.
                            livenessMessage = getResources().getString(R.string.cannot_connect_server);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Malformed JSON or a type mismatch while parsing lands here.
                        livenessMessage = getResources().getString(R.string.cannot_connect_server);
                    } finally {
                        // The texts are updated in finally, so they change on every path whichever
                        // branch set livenessMessage.
                        if(isSuccess) {
                            identityLivenessText.setTextColor(getResources().getColor(R.color.md_green_600));
                            passportLivenessText.setTextColor(getResources().getColor(R.color.md_green_600));
                            driverLivenessText.setTextColor(getResources().getColor(R.color.md_green_600));
                        } else {
                            identityLivenessText.setTextColor(getResources().getColor(R.color.md_red_600));
                            passportLivenessText.setTextColor(getResources().getColor(R.color.md_red_600));
                            driverLivenessText.setTextColor(getResources().getColor(R.color.md_red_600));
                        }
                        identityLivenessText.setText(livenessMessage);
                        passportLivenessText.setText(livenessMessage);
                        driverLivenessText.setText(livenessMessage);
                    }
                }
            });
        }
    }

    /**
     * Hides the compare, liveness and add-face rows of all three panels, plus the portrait
     * thumbnails in both the result screen and the review.
     */
    public void hideResultLayouts() {
        identityCompareLayout.setVisibility(View.GONE);
        passportCompareLayout.setVisibility(View.GONE);
        driverCompareLayout.setVisibility(View.GONE);

        identityLivenessLayout.setVisibility(View.GONE);
        passportLivenessLayout.setVisibility(View.GONE);
        driverLivenessLayout.setVisibility(View.GONE);

        identityAddFaceLayout.setVisibility(View.GONE);
        passportAddFaceLayout.setVisibility(View.GONE);
        driverAddFaceLayout.setVisibility(View.GONE);

        portraitReviewImage.setVisibility(View.GONE);

        portraitImage.setVisibility(View.GONE);
    }

    /**
     * Stores the response, parses it with the token for the configured document type and fills
     * that panel on the UI thread. A non-success code shows a red generic error, and IDG-00000090
     * also opens a dialog. The success code shows the first warning in yellow or the valid notice
     * in green, then fills fields and icons. A missing code shows red. Null or unparseable
     * responses show a connection error, and other document types only store resultJson.
     */
    public void showResult(final String msg) {
        if (getCallbackActivity() != null) {
            getCallbackActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set first, because showField and the icon methods re-parse this text rather
                    // than using the typed response.
                    resultJson = msg;
                    if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue() || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                        try {
                            Type userListType = new IdentityCardResponseType().getType();
                            BaseResultResponse<IdentityCard> response = gson.fromJson(msg, userListType);
                            if (response != null) {
                                // A null code falls through to the red error at the end of the
                                // success branch instead of being treated as success.
                                String errorCode = null;
                                try {
                                    errorCode = response.getMessage();
                                } catch (Exception e) {
                                    Log.e("IDG_ResultFragment", "Cannot extract msg -> " + e);
                                }
                                String warningMsg = null;
                                try {
                                    if (response.getObject().getWarning_msg() != null) {
                                        // Only the first warning is shown; an empty list throws,
                                        // is logged, and leaves warningMsg null, which yields the
                                        // green notice.
                                        warningMsg = response.getObject().getWarning_msg().get(0);
                                    }
                                } catch (Exception e) {
                                    Log.d("IDG_ResultFragment", "Cannot extract warning msg");
                                }

                                if (errorCode != null && !errorCode.equals("IDG-00000000")) {
                                    // Any non-success code shows the generic str_errorCode text
                                    // rather than the code itself; this local msg shadows the
                                    // response parameter inside run().
                                    String msg = getString(R.string.str_errorCode);
                                    try {
                                        // trim() tolerates surrounding whitespace in the code; for
                                        // this code a dialog with the str_expert_token text is
                                        // opened in addition to the red status line.
                                        if(response.getMessage().trim().equals("IDG-00000090")){
                                            showDialog(getResources().getString(R.string.str_expert_token));
                                        }
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    identityErrorText.setText(msg);
                                    identityErrorText.setTextColor(getResources().getColor(R.color.md_red_600));
                                } else {
                                    if (errorCode != null) {
                                        try {
                                            // A non-empty warning replaces the green notice with
                                            // yellow text, but the fields and icons are still
                                            // filled below.
                                            if (warningMsg != null && !warningMsg.isEmpty()) {
                                                // show warning msg
                                                identityErrorText.setText(warningMsg);
                                                identityErrorText.setTextColor(getResources().getColor(R.color.md_yellow_600));
                                            } else {
                                                identityErrorText.setText(getResources().getString(R.string.ekyc_valid_notice));
                                                identityErrorText.setTextColor(getResources().getColor(R.color.md_green_600));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Each call re-parses resultJson independently, so a
                                        // missing field only affects its own view; the id icon is
                                        // set inside this first call, not by updateIdentityIcons.
                                        showField(R.id.tv_id, "id");
                                        showField(R.id.tv_name, "name");
                                        showField(R.id.tv_birth_day, "birth_day");
                                        showField(R.id.tv_recent_location, "recent_location");
                                        showField(R.id.tv_gender, "gender");
                                        showField(R.id.tv_issue_date, "issue_date");
                                        showField(R.id.tv_valid_date_id, "valid_date");
                                        showField(R.id.tv_issue_place, "issue_place");
                                        updateIdentityIcons();
                                    } else {
                                        // A response without a message code is treated as an error
                                        // even if it carries an object, and no fields are filled.
                                        identityErrorText.setText(getResources().getString(R.string.str_errorCode));
                                        identityErrorText.setTextColor(getResources().getColor(R.color.md_red_600));
                                    }
                                }
                            } else {
                                identityErrorText.setText(getResources().getString(R.string.cannot_connect_server));
                                identityErrorText.setTextColor(getResources().getColor(R.color.md_red_600));

                                // resultJson then holds a readable error text instead of the
                                // unusable response.
                                resultJson = getResources().getString(R.string.ekyc_error_ocr_not_extract);
                            }
                        } catch (Exception e) {
                            // Gson throws on malformed JSON or a type mismatch; the user sees the
                            // connection error text.
                            e.printStackTrace();
                            identityErrorText.setText(getResources().getString(R.string.cannot_connect_server));
                            identityErrorText.setTextColor(getResources().getColor(R.color.md_red_600));

                            Log.e("IDG_ResultFragment", "Cannot extract info -> " + e);
                            resultJson = getResources().getString(R.string.ekyc_error_ocr_not_extract);
                        }
                    }
                    else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                        try {
                            Type userListType = new PassportResponseType().getType();

                            BaseResultResponse<Passport> response = gson.fromJson(msg, userListType);
                            Log.d("IDG_ResultFragment", "RESULT" + resultJson);
                            if (response != null) {
                                String errorCode = null;
                                try {
                                    errorCode = response.getMessage();
                                } catch (Exception e) {
                                    Log.e("IDG_ResultFragment", "Cannot extract msg -> " + e);
                                }
                                String warningMsg = null;
                                try {
                                    if (response.getObject().getWarning_msg() != null) {
                                        warningMsg = response.getObject().getWarning_msg().get(0);
                                    }
                                } catch (Exception e) {
                                    Log.d("IDG_ResultFragment", "Cannot extract warning msg");
                                }
                                if (errorCode != null && !errorCode.equals("IDG-00000000")) {
                                    String msg = getString(R.string.str_errorCode);

                                    try {
                                        if(response.getMessage().trim().equals("IDG-00000090")){
                                            showDialog(getResources().getString(R.string.str_expert_token));
                                        }
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    passportErrorText.setText(msg);
                                    passportErrorText.setTextColor(getResources().getColor(R.color.md_red_600));
                                } else {
                                    if (errorCode != null) {
                                        try {
                                            if (warningMsg != null && !warningMsg.isEmpty()) {
                                                // show warning msg
                                                passportErrorText.setText(warningMsg);
                                                passportErrorText.setTextColor(getResources().getColor(R.color.md_yellow_600));
                                            } else {
                                                passportErrorText.setText(getResources().getString(R.string.ekyc_valid_notice));
                                                passportErrorText.setTextColor(getResources().getColor(R.color.md_green_600));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        showField(R.id.tv_id_passport, "id");
                                        showField(R.id.tv_name_passport, "name");
                                        showField(R.id.tv_gender_passport, "gender");
                                        showField(R.id.tv_birth_day_passport, "birth_day");
                                        // The passport reads birth_place here, whereas the driver
                                        // branch fills its birth-place view from recent_location.
                                        showField(R.id.tv_birth_place_passport, "birth_place");
                                        showField(R.id.tv_issue_date_passport, "issue_date");
                                        showField(R.id.tv_valid_date_passport, "valid_date");
                                        showField(R.id.tv_issue_place_passport, "issue_place");
                                        updatePassportIcons();
                                    } else {
                                        passportErrorText.setText(getString(R.string.str_errorCode));
                                        passportErrorText.setTextColor(getResources().getColor(R.color.md_red_600));
                                    }
                                }
                            } else {
                                passportErrorText.setText(getResources().getString(R.string.cannot_connect_server));
                                passportErrorText.setTextColor(getResources().getColor(R.color.md_red_600));

                                resultJson = getResources().getString(R.string.ekyc_error_ocr_not_extract);
                            }
                        } catch (Exception e) {
                            // Unlike the identity branch, the exception is only logged, not
                            // printed, before the error text is shown.
                            passportErrorText.setText(getResources().getString(R.string.cannot_connect_server));
                            passportErrorText.setTextColor(getResources().getColor(R.color.md_red_600));

                            Log.e("IDG_ResultFragment", "Cannot extract info -> " + e);
                            resultJson = getResources().getString(R.string.ekyc_error_ocr_not_extract);
                        }
                    } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                        try {
                            Type userListType = new DriverLicenseResponseType().getType();

                            BaseResultResponse<DriverLicense> response = gson.fromJson(msg, userListType);
                            Log.d("IDG_ResultFragment", "RESULT" + resultJson);
                            if (response != null) {
                                String errorCode = null;
                                try {
                                    errorCode = response.getMessage();
                                } catch (Exception e) {
                                    Log.e("IDG_ResultFragment", "Cannot extract msg -> " + e);
                                }
                                String warningMsg = null;
                                try {
                                    if (response.getObject().getWarning_msg() != null) {
                                        warningMsg = response.getObject().getWarning_msg().get(0);
                                    }
                                } catch (Exception e) {
                                    Log.d("IDG_ResultFragment", "Cannot extract warning msg");
                                }

                                if (errorCode != null && !errorCode.equals("IDG-00000000")) {
                                    String msg = getString(R.string.str_errorCode);

                                    try {
                                        if(response.getMessage().trim().equals("IDG-00000090")){
                                            showDialog(getResources().getString(R.string.str_expert_token));
                                        }
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    driverErrorText.setText(msg);
                                    driverErrorText.setTextColor(getResources().getColor(R.color.md_red_600));
                                } else {
                                    if (errorCode != null) {
                                        try {
                                            if (warningMsg != null && !warningMsg.isEmpty()) {
                                                // show warning msg
                                                driverErrorText.setText(warningMsg);
                                                driverErrorText.setTextColor(getResources().getColor(R.color.md_yellow_600));
                                            } else {
                                                driverErrorText.setText(getResources().getString(R.string.ekyc_valid_notice));
                                                driverErrorText.setTextColor(getResources().getColor(R.color.md_green_600));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        showField(R.id.tv_id_driver, "id");
                                        showField(R.id.tv_name_driver, "name");
                                        showField(R.id.tv_gender_driver, "gender");
                                        showField(R.id.tv_birth_day_driver, "birth_day");
                                        // The driver panel's birth-place view shows
                                        // recent_location, and updateDriverIcons sets that view's
                                        // icon from recent_location_prob to match.
                                        showField(R.id.tv_birth_place_driver, "recent_location");
                                        showField(R.id.tv_issue_date_driver, "issue_date");
                                        showField(R.id.tv_valid_date_driver, "valid_date");
                                        showField(R.id.tv_issue_place_driver, "issue_place");
                                        // rank may be absent: the view then shows unknownMessage
                                        // and updateDriverIcons hides the rank icon rather than
                                        // showing a cross.
                                        showField(R.id.tv_rank_driver, "rank");
                                        updateDriverIcons();
                                    } else {
                                        driverErrorText.setText(getString(R.string.str_errorCode));
                                        driverErrorText.setTextColor(getResources().getColor(R.color.md_red_600));
                                    }
                                }
                            } else {
                                driverErrorText.setText(getResources().getString(R.string.cannot_connect_server));
                                driverErrorText.setTextColor(getResources().getColor(R.color.md_red_600));

                                resultJson = getResources().getString(R.string.ekyc_error_ocr_not_extract);
                            }
                        } catch (Exception e) {
                            driverErrorText.setText(getResources().getString(R.string.cannot_connect_server));
                            driverErrorText.setTextColor(getResources().getColor(R.color.md_red_600));

                            Log.e("IDG_ResultFragment", "Cannot extract info -> " + e);
                            resultJson = getResources().getString(R.string.ekyc_error_ocr_not_extract);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the identity panel's per-field icons from the score keys in resultJson's object: a tick
     * when the key exists and its value is at least matchThreshold, otherwise a cross. Example
     * with threshold 0.8: name_prob 0.85 gives a tick, while 0.79 or a missing key gives a cross.
     * A missing object leaves every icon unchanged, and a non-numeric score throws, skipping the
     * icons after it.
     */
    public final void updateIdentityIcons() {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            JSONObject object = jsonObject.optJSONObject("object");


            if (object != null) {
                // The has check comes first because getDouble throws JSONException for a missing
                // key, which would abort every remaining icon.
                if (object.has("name_prob") && object.getDouble("name_prob") >= SdkConfig.matchThreshold) {
                    identityNameProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    identityNameProb.setImageResource(R.mipmap.ic_not_correct);
                }

                // issue_place_prob drives the origin-location icon; the issue date goes through
                // setIssueDateIcon so that both the array and the single-score form are handled.
                if (object.has("issue_place_prob") && jsonObject.optJSONObject("object").getDouble("issue_place_prob") >= SdkConfig.matchThreshold) {
                    identityOriginLocationProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    identityOriginLocationProb.setImageResource(R.mipmap.ic_not_correct);
                }

                setIssueDateIcon(jsonObject, identityIssueDateProb);

                // The valid-date icon is set even when bindViews hid its row, since this method
                // does not check visibility.
                if (object.has("valid_date_prob") && object.getDouble("valid_date_prob") >= SdkConfig.matchThreshold) {
                    validDateIdProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    validDateIdProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("recent_location_prob") && object.getDouble("recent_location_prob") >= SdkConfig.matchThreshold) {
                    identityRecentLocationProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    identityRecentLocationProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("birth_day_prob") && object.getDouble("birth_day_prob") >= SdkConfig.matchThreshold) {
                    identityBirthDayProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    identityBirthDayProb.setImageResource(R.mipmap.ic_not_correct);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same tick-or-cross rule as updateIdentityIcons to the passport's eight icons;
     * issue_place_prob again maps to the origin-location icon.
     */
    public final void updatePassportIcons() {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            JSONObject object = jsonObject.optJSONObject("object");


            if (object != null) {
                if (object.has("id_prob") && object.getDouble("id_prob") >= SdkConfig.matchThreshold) {
                    passportIdProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    passportIdProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("name_prob") && object.getDouble("name_prob") >= SdkConfig.matchThreshold) {
                    passportNameProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    passportNameProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("gender_prob") && object.getDouble("gender_prob") >= SdkConfig.matchThreshold) {
                    passportGenderProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    passportGenderProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("birth_day_prob") && object.getDouble("birth_day_prob") >= SdkConfig.matchThreshold) {
                    passportBirthDayProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    passportBirthDayProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("birth_place_prob") && object.getDouble("birth_place_prob") >= SdkConfig.matchThreshold) {
                    passportBirthPlaceProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    passportBirthPlaceProb.setImageResource(R.mipmap.ic_not_correct);
                }

                // setIssueDateIcon catches its own errors, so a bad issue-date value does not stop
                // the icons after it.
                setIssueDateIcon(jsonObject, passportIssueDateProb);

                if (object.has("valid_date_prob") && object.getDouble("valid_date_prob") >= SdkConfig.matchThreshold) {
                    passportValidDateProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    passportValidDateProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("issue_place_prob") && object.getDouble("issue_place_prob") >= SdkConfig.matchThreshold) {
                    passportOriginLocationProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    passportOriginLocationProb.setImageResource(R.mipmap.ic_not_correct);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same tick-or-cross rule to the driver panel and adds a rank icon that is hidden
     * when rank_prob is absent.
     */
    public final void updateDriverIcons() {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);

            JSONObject object = jsonObject.optJSONObject("object");
            if (object != null) {
                if (object.has("id_prob") && object.getDouble("id_prob") >= SdkConfig.matchThreshold) {
                    driverIdProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    driverIdProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("name_prob") && object.getDouble("name_prob") >= SdkConfig.matchThreshold) {
                    driverNameProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    driverNameProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("gender_prob") && object.getDouble("gender_prob") >= SdkConfig.matchThreshold) {
                    driverGenderProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    driverGenderProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("birth_day_prob") && object.getDouble("birth_day_prob") >= SdkConfig.matchThreshold) {
                    driverBirthDayProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    driverBirthDayProb.setImageResource(R.mipmap.ic_not_correct);
                }

                setIssueDateIcon(jsonObject, driverIssueDateProb);

                if (object.has("valid_date_prob") && object.getDouble("valid_date_prob") >= SdkConfig.matchThreshold) {
                    driverValidDateProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    driverValidDateProb.setImageResource(R.mipmap.ic_not_correct);
                }

                if (object.has("issue_place_prob") && object.getDouble("issue_place_prob") >= SdkConfig.matchThreshold) {
                    driverOriginLocationProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    driverOriginLocationProb.setImageResource(R.mipmap.ic_not_correct);
                }

                // recent_location_prob sets the birth-place icon, matching showField's use of
                // recent_location for that view.
                if (object.has("recent_location_prob") && object.getDouble("recent_location_prob") >= SdkConfig.matchThreshold) {
                    driverBirthPlaceProb.setImageResource(R.mipmap.ic_correct);
                } else {
                    driverBirthPlaceProb.setImageResource(R.mipmap.ic_not_correct);
                }

                // Three outcomes for rank: a visible tick, a visible cross, or INVISIBLE when the
                // key is missing, which keeps its space in the row. Example with threshold 0.8:
                // rank_prob 0.9 gives a tick and 0.5 a cross.
                if (object.has("rank_prob") && object.getDouble("rank_prob") >= SdkConfig.matchThreshold) {
                    driverRankProb.setVisibility(View.VISIBLE);
                    driverRankProb.setImageResource(R.mipmap.ic_correct);
                } else if (object.has("rank_prob") && object.getDouble("rank_prob") < SdkConfig.matchThreshold) {
                    driverRankProb.setVisibility(View.VISIBLE);
                    driverRankProb.setImageResource(R.mipmap.ic_not_correct);
                } else {
                    driverRankProb.setVisibility(View.INVISIBLE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the add-face failure text in red into all three panels on the UI thread; skipped when
     * getCallbackActivity() returns null.
     */
    public void showAddFaceError() {
        if (getCallbackActivity() != null) {
            getCallbackActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    identityAddFaceText.setText(getResources().getString(R.string.ekyc_add_face_fail));
                    identityAddFaceText.setTextColor(getResources().getColor(R.color.md_red_600));
                    passportAddFaceText.setText(getResources().getString(R.string.ekyc_add_face_fail));
                    passportAddFaceText.setTextColor(getResources().getColor(R.color.md_red_600));
                    driverAddFaceText.setText(getResources().getString(R.string.ekyc_add_face_fail));
                    driverAddFaceText.setTextColor(getResources().getColor(R.color.md_red_600));
                }
            });
        }
    }

    /**
     * Marks liveness as failed in all three panels with the fixed liveness_fail_mark text, where
     * showLivenessResult uses the server's message instead.
     */
    public void showLivenessFail() {
        if (getCallbackActivity() != null) {
            getCallbackActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    identityLivenessText.setTextColor(getResources().getColor(R.color.md_red_600));
                    passportLivenessText.setTextColor(getResources().getColor(R.color.md_red_600));
                    driverLivenessText.setTextColor(getResources().getColor(R.color.md_red_600));
                    identityLivenessText.setText(getResources().getString(R.string.liveness_fail_mark));
                    passportLivenessText.setText(getResources().getString(R.string.liveness_fail_mark));
                    driverLivenessText.setText(getResources().getString(R.string.liveness_fail_mark));
                }
            });
        }
    }

    /**
     * Callback for the exit button; onExit runs before the host activity is finished.
     */
    public interface ExitListener{
        public void onExit();
    }
}
