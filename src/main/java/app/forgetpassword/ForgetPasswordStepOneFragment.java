/*
 * Runs the first screen of password recovery. The user either picks the CMND option and types a
 * value in cmndInput, or picks the no-CMND option, and continue opens ForgetPassStepTwoFragment
 * with that value, or null, under the cmnd_forget_password argument. selectedOption is the state
 * that the two option rows set and the continue button reads. A global layout listener on the root
 * detects the soft keyboard from the visible window frame. On each show or hide change it calls
 * adjustForKeyboard, which pads and scrolls the content so the input area stays above the
 * keyboard. The views and listeners are built only on the first onCreateView and are reused
 * afterwards.
 */
package app.forgetpassword;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import androidx.fragment.app.FragmentTransaction;

import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

import app.util.AppHelper;

import p.o.c.w.JsonUtils;

public class ForgetPasswordStepOneFragment extends Fragment {
    public RelativeLayout noCmndContainer, cmndContainer;
    public int selectedOption = 0;

    // 0: CMDN, 1:no cmdn
    public ImageView cmndRadio;
    public ImageView noCmndRadio;
    public EditText cmndInput;
    public UIV3Button continueButton;
    public RelativeLayout editContainer;
    public UIV3NavigationBar navigationBar;
    public View contentView;
    public UIV3TextView warningText, supportText;
    /**
     * Adds step two on top of this fragment in ViewIds.frame instead of replacing it, and puts the
     * transaction on the back stack under a null name. Back therefore pops step two and shows this
     * same fragment again. cmnd is null on the no-CMND path.
     */
    public void navigateToStepTwo(String cmnd) {
        String phone = cmndInput.getText().toString();
        Fragment fragment = new ForgetPassStepTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cmnd_forget_password",cmnd);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        String fragmentTag = null;
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.add(ViewIds.frame, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    public View rootLayout;
    public LinearLayout contentLayout;
    public ScrollView scrollView;
    public boolean keyboardShown = false;
    public View bottomLayout;
    /**
     * keyboardHeight is written by the layout listener before it calls adjustForKeyboard, and
     * bottomHeight is measured again on every adjust.
     */
    public int keyboardHeight = 0, bottomHeight =0;

    /**
     * The added bottom padding leaves room for the keyboard, the bottom bar, one no-CMND row and
     * 84 dp passed through dpToPx, for example 800 + 150 + 120 + the converted 84 dp. Hiding the
     * keyboard always resets the padding to zero.
     */
    public void adjustForKeyboard(boolean shown) {
        RectF rec = JsonUtils.getViewBounds(bottomLayout);
        bottomHeight = (int) Math.abs(rec.top - rec.bottom);
        rec = JsonUtils.getViewBounds(noCmndContainer);
        int h = (int) Math.abs(rec.top - rec.bottom);

        if (shown) {
            // Padding and scrolling happen only while cmndInput has focus. Scrolling to the bottom
            // of the no-CMND row brings the input area into view above the keyboard.
            if (cmndInput.isFocused()) {
                contentLayout.setPadding(0,0,0,
                        keyboardHeight + bottomHeight + h + JsonUtils.dpToPx(84.0f,getContext()));
                scrollView.smoothScrollTo(0, noCmndContainer.getBottom());

            }
        } else {
            contentLayout.setPadding(0,0,0,0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated only once. When the fragment returns from the back stack, the
        // same view is returned and no listener is attached a second time.
        if (contentView == null) {
            contentView = inflater.inflate(LayoutRes.fragment_uiv3_forget_password_stepone, container, false);

            cmndContainer = contentView.findViewById(ViewIds.cmnd_container);
            noCmndContainer = contentView.findViewById(ViewIds.no_cmnd_container);
            cmndRadio = contentView.findViewById(ViewIds.image_radio_cmnd);
            noCmndRadio = contentView.findViewById(ViewIds.no_image_radio_cmnd);
            cmndInput = contentView.findViewById(ViewIds.edit_input_cmnd);
            supportText = contentView.findViewById(ViewIds.text_support);
            warningText = contentView.findViewById(ViewIds.text_warning);
            warningText.setVisibility(View.GONE);
            continueButton = contentView.findViewById(ViewIds.button_continue);
            editContainer = contentView.findViewById(ViewIds.edit_container);

            selectedOption = 0;

            navigationBar = contentView.findViewById(ViewIds.navigation);
            navigationBar.setTittle("Lấy Lại Mật Khẩu");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back on the navigation bar finishes the whole activity rather than popping a
                    // fragment.
                    getActivity().finish();
                }
            });

            cmndInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit hides the warning, which lets continue run its length check again.
                    // The clear icon is shown at the right end only while the field has text.
                    String idNumber = cmndInput.getText().toString();
                    warningText.setVisibility(View.GONE);
                    if (idNumber.isEmpty()) {
                        cmndInput.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                    } else {
                        cmndInput.setCompoundDrawablesWithIntrinsicBounds(0,0, DrawableResources.uiv3_edit_clear,0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            cmndInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable, which exists
                    // only while the field has text.
                    if(cmndInput.getCompoundDrawables() != null && cmndInput.getCompoundDrawables().length > 3 &&cmndInput.getCompoundDrawables()[2] != null && cmndInput.getCompoundDrawables()[2].getBounds() != null) {
                        // A touch whose raw X lies within the icon's width of the field's right
                        // edge is taken. ACTION_DOWN is consumed so the EditText does not handle
                        // the press, and ACTION_UP empties the field and removes the icon. Other
                        // touches return false and reach the EditText.
                        if(event.getRawX() >= (cmndInput.getRight() - cmndInput.getCompoundDrawables()[2].getBounds().width())) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                cmndInput.setText("");
                                cmndInput.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                                return true;
                            }
                            else if(event.getAction() == MotionEvent.ACTION_DOWN)
                                return true;
                        }
                    }
                    return false;
                }
            });

            cmndContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when switching away from option 1, so tapping the row that is
                    // already selected does nothing.
                    if (selectedOption == 1) {
                        selectedOption = 0;
                        cmndRadio.setImageResource(DrawableResources.ic_radio_active);
                        noCmndRadio.setImageResource(DrawableResources.ic_uiv3_uncheck);
                        editContainer.setVisibility(View.VISIBLE);

                    }
                }
            });
            noCmndContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching to option 1 hides the input area. The typed text stays in
                    // cmndInput but is not passed on.
                    if (selectedOption == 0) {
                        selectedOption = 1;
                        cmndRadio.setImageResource(DrawableResources.ic_uiv3_uncheck);
                        noCmndRadio.setImageResource(DrawableResources.ic_radio_active);
                        editContainer.setVisibility(View.GONE);

                    }
                }
            });

            continueButton.updateState(true, true);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedOption == 0) {
                        // A warning that is still visible blocks continue even if the text is now
                        // valid, until an edit hides it through the text watcher.
                        if (cmndInput.getText().toString() == null || cmndInput.getText().toString().isEmpty() || warningText.getVisibility() != View.GONE) {
                            warningText.setText("Số CMND/CCCD/HC phải có 8 hoặc 9 hoặc 12 ký tự.");
                            warningText.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            int length = AppHelper.getTextLength(cmndInput);
                            // For example, 9 characters go on to step two, while 10 characters
                            // show the warning.
                            if ((length == 8 || length == 9 || length == 12)) {
                                warningText.setVisibility(View.GONE);
                                navigateToStepTwo(cmndInput.getText().toString());
                            } else {
                                warningText.setText("Số CMND/CCCD/HC phải có 8 hoặc 9 hoặc 12 ký tự.");
                                warningText.setVisibility(View.VISIBLE);
                            }

                        }

                    } else if (selectedOption == 1) {
                        navigateToStepTwo(null);
                    } else {
                        warningText.setText("Số CMND/CCCD/HC phải có 8 hoặc 9 hoặc 12 ký tự.");
                        warningText.setVisibility(View.VISIBLE);
                    }

                }
            });

            supportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in. It does not place
                    // the call and needs no call permission.
                    intent.setData(Uri.parse("tel:5550123"));
                    startActivity(intent);
                }
            });

            rootLayout = contentView.findViewById(ViewIds.root);
            contentLayout = contentView.findViewById(ViewIds.llContent);
            scrollView = contentView.findViewById(ViewIds.scroll);
            bottomLayout = contentView.findViewById(ViewIds.rlBottom);
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(r);

                    int screenHeight = rootLayout.getRootView().getHeight();
                    // The keyboard height is the root view's height minus the bottom of the
                    // visible frame, for example 2000 − 1200 = 800.
                    keyboardHeight = screenHeight - r.bottom;

                    // 800 is more than 300, which is 15% of 2000, so the keyboard counts as shown.
                    // The keyboardShown flag makes adjustForKeyboard run only when the state
                    // flips, not on every layout pass.
                    if (keyboardHeight > screenHeight * 0.15) { // if more than 15% of the screen
                        if (!keyboardShown) {
                            keyboardShown = true;
                            adjustForKeyboard(true);
                        }
                    } else {
                        if (keyboardShown) {
                            keyboardShown = false;
                            adjustForKeyboard(false);
                        }
                    }
                }
            });

        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
