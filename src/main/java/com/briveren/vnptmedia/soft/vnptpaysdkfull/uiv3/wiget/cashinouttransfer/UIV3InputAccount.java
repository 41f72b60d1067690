/*
 * Account-number entry widget: an edit text in a bordered row, with a clear button, a
 * recent-accounts button and three status icons (empty, check, checked). Edits pass through a
 * wrapper watcher that forwards to the caller and hides the checked icon. While showIcons is true,
 * it also shows the check icon when there is text and the empty icon otherwise. The registered
 * AccountClickListener receives onCheckClick from a tap on the check icon, or from a loss of focus
 * when checkAccount is true, and receives onRecentClick from the recent button. showCheckedState
 * and setDataDisable switch to the checked icon once an account is confirmed or fixed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;

import java.text.DecimalFormat;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3InputAccount extends LinearLayout {
    public UIV3InputAccount(Context context) {
        super(context);
        initView();
    }

    public UIV3InputAccount(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3InputAccount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public UIV3EditText editText;
    public UIV3ImageView clearImage;
    DecimalFormat numberFormat = new DecimalFormat("###,###");

    /**
     * Applies to the inner root row rather than this layout, which is the same view the focus
     * listener repaints.
     */
    @Override
    public void setBackgroundResource(int resid) {
        rootLayout.setBackgroundResource(resid);
    }

    public View rootLayout;
    public View emptyIcon, checkIcon, checkedIcon;

    public boolean showIcons = true;


    public void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_input_account, this);
        editText = layout.findViewById(ViewIds.edit_text);
        clearImage = layout.findViewById(ViewIds.image_clear);
        rootLayout = layout.findViewById(ViewIds.llRoot);

        rootLayout.setBackground(getContext().getResources().getDrawable(DrawableResources.uiv3_money_boder_default_new));
        emptyIcon = layout.findViewById(ViewIds.llClear);
        checkIcon = layout.findViewById(ViewIds.llCheck);
        checkedIcon = layout.findViewById(ViewIds.llChecked);

        // The checked icon starts hidden, while the empty and check icons keep whatever the layout
        // sets until the text changes.
        checkedIcon.setVisibility(GONE);


        clearImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                View view = rootLayout;
                Resources resources = getContext().getResources();
                // Losing focus also serves as a check trigger: with checkAccount set and a
                // listener present, leaving the field calls onCheckClick just as tapping the check
                // icon does.
                if (hasFocus) {
                    view.setBackground(resources.getDrawable(DrawableResources.uiv3_money_boder_focus_new));
                } else {
                    view.setBackground(resources.getDrawable(DrawableResources.uiv3_money_boder_default_new));
                    if (accountClickListener != null) {
                        if (checkAccount) {
                            accountClickListener.onCheckClick();
                        }
                    }
                }
            }
        });
        checkIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountClickListener != null) {
                    accountClickListener.onCheckClick();
                }
            }
        });
        View imgRecent = layout.findViewById(ViewIds.imgRecent);
        imgRecent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountClickListener != null) {
                    accountClickListener.onRecentClick();
                }
            }
        });
    }

    /**
     * Shows only the checked icon. The next text change hides it again through the wrapper
     * watcher.
     */
    public void showCheckedState() {
        checkIcon.setVisibility(GONE);
        emptyIcon.setVisibility(GONE);
        checkedIcon.setVisibility(VISIBLE);
    }

    public String getText() {
        if (editText.getText() == null) {
            return "";
        } else {
            return editText.getText().toString();
        }
    }

    public UIV3EditText getUiv3EditText() {
        return editText;
    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    public void setData(String content) {
        editText.setText(content);
    }

    /**
     * setText runs before the icons are set because the wrapper hides the checked icon on any text
     * change, and the reverse order would leave no icon visible. Clearing showIcons stops later
     * edits from showing the empty or check icons again.
     */
    public void setDataDisable(String content) {
        showIcons = false;
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setText(content);
        checkIcon.setVisibility(GONE);
        emptyIcon.setVisibility(GONE);
        checkedIcon.setVisibility(VISIBLE);
        // Uses the disabled border, which the focus listener no longer replaces because the field
        // cannot take focus.
        rootLayout.setBackgroundResource(DrawableResources.uiv3_money_boder_default_disable);
    }

    public TextWatcher externalWatcher;

    /**
     * Private, so only setTextChangeListenner adds or removes it. It stays null until the first
     * registration, which is why the removal is guarded.
     */
    private TextWatcher accountWatcher;

    /**
     * Each call replaces the previous wrapper. The wrapper reads the externalWatcher field, so it
     * forwards to the latest watcher.
     */
    public void setTextChangeListenner(TextWatcher watcher) {
        externalWatcher = watcher;
        if (accountWatcher != null) {
            editText.removeTextChangedListener(accountWatcher);
        }
        accountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                externalWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                externalWatcher.onTextChanged(s, start, before, count);
                // The checked icon is hidden on every edit, even when showIcons is false, so a
                // confirmed state is dropped as soon as the account text changes.
                checkedIcon.setVisibility(GONE);
                if (showIcons) {
                    if (s.length() > 0) {
                        emptyIcon.setVisibility(GONE);
                        checkIcon.setVisibility(VISIBLE);
                    } else {
                        emptyIcon.setVisibility(VISIBLE);
                        checkIcon.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                externalWatcher.afterTextChanged(s);
            }
        };
        editText.addTextChangedListener(accountWatcher);
    }

    /**
     * The focus listener reads this when focus is lost, so a change takes effect on the next blur.
     */
    public boolean checkAccount = false;

    public void setCheckAccount(boolean checkAccount) {
        this.checkAccount = checkAccount;
    }

    public interface AccountClickListener {
        void onCheckClick();

        void onRecentClick();
    }

    public AccountClickListener accountClickListener;

    /**
     * Single listener slot: each call replaces the previous listener, and null turns off all three
     * triggers.
     */
    public void setOnInputAccountClick(AccountClickListener accountClickListener) {
        this.accountClickListener = accountClickListener;
    }
}
