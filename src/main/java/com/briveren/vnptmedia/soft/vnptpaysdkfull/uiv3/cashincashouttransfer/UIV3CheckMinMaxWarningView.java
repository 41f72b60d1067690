/*
 * Compound view that inflates a warning layout into itself and exposes a message text, an action
 * text and the action row. show and hide change only that row's visibility, not the whole view,
 * and setWarning fills both texts and makes the row respond to clicks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

public class UIV3CheckMinMaxWarningView extends RelativeLayout {
    /**
     * Holds the message text view despite its name; in methods other than the constructors,
     * context means this field, not an Android Context.
     */
    public UIV3TextView context;
    public UIV3TextView textAction;
    public LinearLayout parent;
    public UIV3CheckMinMaxWarningView(Context context) {
        super(context);
        initViews();
    }

    public UIV3CheckMinMaxWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3CheckMinMaxWarningView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void hide() {
        parent.setVisibility(View.GONE);

    }
    public void show() {
        parent.setVisibility(View.VISIBLE);

    }

    public void setText(String text) {
        context.setText(text);
    }
    public void setWarning(String content, String textAc, View.OnClickListener onActionClicked) {
        context.setText(content);
        textAction.setText(textAc);
        // The listener goes on the whole action row, so a tap anywhere on it triggers the action,
        // not only on the action text.
        parent.setOnClickListener(onActionClicked);
    }

    /**
     * Inflating with this as root attaches the layout to this view, so the lookups find its
     * children; every constructor calls this, so the fields are set before other methods are used.
     */
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(app.res2.LayoutRes.layout_uiv3_check_min_max_warning, this);
        context = (UIV3TextView) view.findViewById(app.res2.ViewIds.tittle);
        textAction = (UIV3TextView) view.findViewById(app.res2.ViewIds.textAction);
        parent = (LinearLayout) view.findViewById(app.res2.ViewIds.llAction);
    }
}
