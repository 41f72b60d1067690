/*
 * A payment result screen with a header that shows an icon, a status text and a background, and a
 * body that is a vertical list built at run time by appending rows. initView inflates the layout,
 * hides the fail section and applies a default failure header, so the view reads as failed until a
 * caller calls setFailure with other values. Each of the three row helpers builds a horizontal row
 * split 3:2 between a left and a right view and appends it to the content container, so rows
 * appear in the order they are added. showResult passes its arguments unchanged to the embedded
 * result card.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAPaymentResultCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class UIV3PaymentMethodVNA extends RelativeLayout {
    public UIV3TextView successTextView;
    public RelativeLayout topContainer;
    public LinearLayout contentContainer;
    public ImageView iconView;
    public View failView ;
public UIV3VNAPaymentResultCard resultCard ;
    public UIV3PaymentMethodVNA(Context context) {
        super(context);
        initView();
    }

    public UIV3PaymentMethodVNA(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3PaymentMethodVNA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is attached to this view, so the lookups below find its children;
        // findViewById returns null for an id missing from the layout, and later calls on that
        // field would then fail.
        View view = inflater.inflate(LayoutRes.uiv3_payment_confirm_ok_vna, this);


        successTextView = view.findViewById(ViewIds.text_success);
        iconView = view.findViewById(ViewIds.icon_ok);
        topContainer = view.findViewById(ViewIds.top_content_container);
        contentContainer = view.findViewById(ViewIds.container_content); // Bạn cần có LinearLayout này trong XML
        failView = view.findViewById(ViewIds.llFail);
        View viewSuccess = view.findViewById(ViewIds.viewSuccess);
        UIV3TextView tvReason = view.findViewById(ViewIds.tvReason);
        failView. setVisibility(GONE);
        resultCard = view.findViewById(ViewIds.vna_payment_result_card);
        // This runs last so that iconView, successTextView and topContainer are already set when
        // setFailure uses them.
        setFailure(DrawableResources.ic_uiv3_confirm_failed, "Thanh toán thất bại", DrawableResources.uiv3_payment_faile_top_background);
    }


    // Thay đổi text trạng thái thất bại
    public void setFailure(int resId, String message, int resBackground) {
        // This only swaps the three header values, so passing a success icon, text and background
        // turns the header into a success header. It never touches failView.
        iconView.setImageResource(resId);
        successTextView.setText(message);
        topContainer.setBackgroundResource(resBackground);

    }

    // Thêm một view vào phần nội dung (content)
    public void addContent(View contentView) {
        // The view is appended at the end of the content container; Android throws
        // IllegalStateException if the view already has a parent.
        contentContainer.addView(contentView);
    }

    public void addRowViews(UIV3TextView left, UIV3TextView right) {
        // A new LinearLayout is horizontal by default, which the zero widths and weights below
        // rely on: with zero widths, the row's width is shared out by weight.
        LinearLayout rowLayout = new LinearLayout(getContext());

        // Set LayoutParams và weight 3/5
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3f
        );
        left.setLayoutParams(leftParams);
        rowLayout.addView(left);

        // Set LayoutParams và weight 2/5
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 2f
        );
        // Margins here are raw pixels, not dp. On a 500 px row the 10 px margin is taken first and
        // the remaining 490 px is split 3:2, giving 294 px to the left view and 196 px to the
        // right one.
        rightParams.setMargins(10, 0, 0, 0);
        right.setLayoutParams(rightParams);
        right.setGravity(Gravity.END); // căn lề phải
        rowLayout.addView(right);

        // Margin cho dòng
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rowParams.setMargins(0, 10, 0, 10);
        rowLayout.setLayoutParams(rowParams);

        // Thêm dòng vào container
        contentContainer.addView(rowLayout);
    }
    /**
     * This builds the label itself with fixed regular 14 neural_600 styling, but on the caller's
     * valueView it only sets layout params and end gravity, so the value keeps whatever font and
     * color the caller gave it.
     */
    public void addLabeledRow(String labelText, UIV3TextView valueView) {
        LinearLayout rowLayout = new LinearLayout(getContext());

        // TextView nhãn (ví dụ: "Mã đặt chỗ:")
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3f
        );
        UIV3TextView labelView = new UIV3TextView(getContext());
        labelView.setText(labelText);
        labelView.setLayoutParams(leftParams);
        labelView.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
        rowLayout.addView(labelView);

        // TextView giá trị
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 2f
        );
        rightParams.setMargins(10, 0, 0, 0);
        valueView.setLayoutParams(rightParams);
        valueView.setGravity(Gravity.END);
        rowLayout.addView(valueView);

        // Margin cho dòng
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rowParams.setMargins(0, 10, 0, 10);
        rowLayout.setLayoutParams(rowParams);

        contentContainer.addView(rowLayout);
    }
    /**
     * Both views are built from plain strings with the same font weight and size; the second uses
     * neural_900 instead of neural_600, so the two columns differ only in color.
     */
    public void addTextPairRow(String firstText, String secondText) {
        LinearLayout rowLayout = new LinearLayout(getContext());

        // TextView thứ nhất (ví dụ: "Mã hành khách:")
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3f
        );
        UIV3TextView firstTextView = new UIV3TextView(getContext());
        firstTextView.setText(firstText);
        firstTextView.setLayoutParams(leftParams);

          firstTextView.setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_600);
        rowLayout.addView(firstTextView);

        // TextView thứ hai (ví dụ: tên hành khách)
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 2f
        );
        rightParams.setMargins(10, 0, 0, 0);
        UIV3TextView secondTextView = new UIV3TextView(getContext());
        secondTextView.setText(secondText);
        secondTextView. setFontStyle(UIV3TextView.FontWeight.REGULAR,14, ColorResources.neural_900);
        secondTextView.setLayoutParams(rightParams);
        secondTextView.setGravity(Gravity.END); // căn lề phải
        rowLayout.addView(secondTextView);

        // Thiết lập margin cho cả dòng
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rowParams.setMargins(0, 10, 0, 10);
        rowLayout.setLayoutParams(rowParams);

        // Thêm vào container chính
        contentContainer.addView(rowLayout);
    }

    /**
     * This adds no logic of its own and relies on initView having found resultCard; it changes
     * neither the header nor the content rows.
     */
    public void showResult(String status, String message, String transitionNumber, String passenger, View.OnClickListener clickListener, View.OnClickListener clickListenerViewInvoice){
       resultCard.showResult(status, message, transitionNumber, passenger, clickListener, clickListenerViewInvoice);
    }
}
