/*
 * Lets the user choose adult, child and baby counts in a bottom sheet and writes the result back
 * to the home activity. onCreateView reads the starting counts from the fragment arguments and
 * wires a minus and plus button for each group. Each click changes one shared count, updates its
 * text, then calls updateButtonStates, which recomputes every button's enabled state and
 * background from the three counts. The apply button copies the counts into the activity through
 * the listener, rebuilds its passenger list and summary text, then dismisses. setListener must be
 * called with a PeopleSelectListener before apply is tapped.
 */
package app.passenger.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.PeopleSelectListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.ArrayList;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StyleResources;
import app.res2.ViewIds;
import app.util.AppHelper;

public class PassengerCountDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * The apply handler casts this to PeopleSelectListener and reads its outer activity, so it
     * must be set before apply is tapped.
     */
    public PassengerSelectionListener listener;
    public AppCompatImageView minusAdult;
    public UIV3TextView tvNumberAdult;
    public AppCompatImageView plusAdult;
    public AppCompatImageView minusChild;
    public UIV3TextView tvNumberChild;
    public AppCompatImageView plusChild;
    public AppCompatImageView minusBaby;
    public UIV3TextView tvNumberBaby;
    public AppCompatImageView plusBaby;
    /**
     * Counts shared by every click handler and by updateButtonStates. onCreateView overwrites
     * these defaults from the arguments and raises adult to 1 if it is 0 or less.
     */
    public int adult = 1;
    public int child = 0;
    public int baby = 0;
    public UIV3Button btnApply;

    /**
     * Derives the state of all six buttons from the counts alone, so it can run after any change.
     * It dereferences every button field, so onCreateView must have found them all first.
     */
    public static void updateButtonStates(PassengerCountDialog dialog) {
        // Minus adult: only while the remaining adults can still cover the children and babies
        if (dialog.adult <= 1 ||
                dialog.adult <= 1 ||
                (dialog.adult - 1) * 2 < dialog.child + dialog.baby ||
                dialog.adult <= dialog.baby) {
            // Example: adult 2, child 3, baby 0 gives (2-1)*2 = 2 < 3, so minus adult is disabled.
            // With adult 2 and baby 2, it is disabled because adult <= baby.
            dialog.minusAdult.setEnabled(false);
            dialog.minusAdult.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.minusAdult.setEnabled(true);
            dialog.minusAdult.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna);
        }

        // Minus child: only while there is a child
        if (dialog.child <= 0) {
            dialog.minusChild.setEnabled(false);
            dialog.minusChild.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.minusChild.setEnabled(true);
            dialog.minusChild.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna);
        }

        // Minus baby: only while there is a baby
        if (dialog.baby <= 0) {
            dialog.minusBaby.setEnabled(false);
            dialog.minusBaby.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.minusBaby.setEnabled(true);
            dialog.minusBaby.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna);
        }

        // Disable plus baby once babies reach the adults, the per-adult limit or the total limit
        if (dialog.baby >= dialog.adult || dialog.baby >= (dialog.adult * 2 - dialog.child) ||
                dialog.adult + dialog.child + dialog.baby >= 9) {
            // Example: adult 2, child 3, baby 1 gives adult*2 - child = 1, and baby 1 >= 1, so
            // plus baby greys out. The sum test caps all passengers at 9.
            dialog.plusBaby.setEnabled(false);
            dialog.plusBaby.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.plusBaby.setEnabled(true);
            dialog.plusBaby.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna);
        }

        // Disable plus child if reached limit
        if (dialog.child >= dialog.adult * 2 - dialog.baby ||
                dialog.adult + dialog.child + dialog.baby >= 9) {
            // Children plus babies may not exceed twice the adults. With adult 1 and baby 1, child
            // stops at 1, since 1*2 - 1 = 1.
            dialog.plusChild.setEnabled(false);
            dialog.plusChild.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.plusChild.setEnabled(true);
            dialog.plusChild.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna);
        }

        // Disable plus adult if reached limit
        if (dialog.adult + dialog.child + dialog.baby >= 9) {
            // The plus adult click handler does no check of its own, so this sum test is the only
            // cap on adults.
            dialog.plusAdult.setEnabled(false);
            dialog.plusAdult.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna_disable);
        } else {
            dialog.plusAdult.setEnabled(true);
            dialog.plusAdult.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna);
        }
    }

    public void setListener(PassengerSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog for the style to apply.
        setStyle(STYLE_NORMAL, StyleResources.DialogStyle);
    }

    /**
     * Writes nothing into outState and does not call the superclass.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
    }

    @Override
public Dialog onCreateDialog(final Bundle savedInstanceState) {
    // The cast needs the superclass to create a com.google.android.material.bottomsheet.BottomSheetDialog. The show listener then adjusts the
    // sheet each time it appears.
    final com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    final BottomSheetShowListener listener = new BottomSheetShowListener(dialog);
    dialog.setOnShowListener(listener);
    return dialog;
}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View v = inflater.inflate(LayoutRes.view_select_people_vna_bottom, container, false);
        View ivClose = v.findViewById(ViewIds.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getArguments() must be non-null here. A missing key reads as 0, which for adult is then
        // raised to 1 below.
        adult = getArguments().getInt("ADULT");
        child = getArguments().getInt("CHILD");
        baby = getArguments().getInt("BABY");

        btnApply = v.findViewById(ViewIds.btnApply);
        // The clamp runs before the adult text is set, so the screen never starts with fewer than
        // one adult.
        if (adult <= 0)
            adult = 1;

        minusAdult = v.findViewById(ViewIds.minusAdult);
        tvNumberAdult = v.findViewById(ViewIds.numberAdult);
        tvNumberAdult.setText(String.valueOf(adult));

        plusAdult = v.findViewById(ViewIds.plusAdult);
        // Only the background is greyed here. The refresh at the end of this method disables the
        // button, and the click guard keeps adult at 1.
        if (adult <= 1) {
            minusAdult.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna_disable);
        }
        minusAdult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the minus adult test from updateButtonStates as a second guard. Adult
                // cannot drop below 1, below the babies, or below half the children plus babies.
                if (adult > 1 && adult > 1 &&
                        (adult - 1) * 2 >= child + baby &&
                        adult > baby) {
                    adult--;
                }
                tvNumberAdult.setText(String.valueOf(adult));
                updateButtonStates(PassengerCountDialog.this);
            }
        });

        plusAdult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no bound check here. The total of 9 rests on updateButtonStates
                // disabling this button.
                adult++;
                tvNumberAdult.setText(String.valueOf(adult));
                updateButtonStates(PassengerCountDialog.this);
            }
        });


        minusChild = v.findViewById(ViewIds.minusChild);

        // Early greying for a zero count. The updateButtonStates call at the end of this method
        // sets the same state again.
        if (child <= 0) {
            minusChild.setEnabled(false);
            minusChild.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna_disable);
        }
        tvNumberChild = v.findViewById(ViewIds.numberChild);
        tvNumberChild.setText(String.valueOf(child));

        plusChild = v.findViewById(ViewIds.plusChild);
        minusChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (child > 0) {
                    // The guard keeps child at 0 or more even if a click arrives while the count
                    // is 0.
                    child--;
                    tvNumberChild.setText(String.valueOf(child));
                }
                updateButtonStates(PassengerCountDialog.this);
            }
        });
        plusChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks only the per-adult limit; the total of 9 rests on the button state.
                // Example: adult 2, baby 1 allows child to reach 3.
                if (child < adult * 2 - baby) {
                    child++;
                    tvNumberChild.setText(String.valueOf(child));
                } else {
                    // Disables at once when the limit is hit. The following updateButtonStates
                    // call recomputes the state anyway.
                    plusChild.setEnabled(false);
                }
                updateButtonStates(PassengerCountDialog.this);
            }
        });

        minusBaby = v.findViewById(ViewIds.minusBaby);

        if (baby <= 0) {
            minusBaby.setEnabled(false);
            minusBaby.setBackgroundResource(DrawableResources.ripple_effect_button_plus_vna_disable);
        }
        tvNumberBaby = v.findViewById(ViewIds.numberBaby);
        tvNumberBaby.setText(String.valueOf(baby));

        plusBaby = v.findViewById(ViewIds.plusBaby);
        minusBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baby > 0) {
                    baby--;
                    tvNumberBaby.setText(String.valueOf(baby));
                }
                updateButtonStates(PassengerCountDialog.this);
            }
        });
        plusBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Babies may not outnumber adults, and child plus baby may not pass twice the
                // adults. Example: adult 2, child 2 lets baby reach 2, since both bounds are 2.
                if (baby < adult && baby < (adult * 2 - child)) {
                    baby++;
                    tvNumberBaby.setText(String.valueOf(baby));
                } else {
                    plusBaby.setEnabled(false);
                }
                updateButtonStates(PassengerCountDialog.this);
            }
        });
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener fails at the outer access on the next line, and any other type
                // fails at this cast.
                PeopleSelectListener selectListener = (PeopleSelectListener) listener;
                UIV3VNAHomeActivity activity = selectListener.outer.activity;
                activity.adultCount = adult;
                activity.childCount = child;
                activity.babyCount = baby;
                // Each apply assigns a new list, so entries from an earlier apply are not carried
                // over.
                activity.passengers = new ArrayList<>();
                activity.searchData.setNumberOfAdult(activity.adultCount);
                activity.searchData.setNumberOfChild(activity.childCount);
                activity.searchData.setNumberOfBaby(activity.babyCount);
                // Adds one entry per passenger type, each pairing a type code with its count built
                // by AppHelper.appendIntAndString. The entry is added even when the count is 0.
                activity.passengers.add(new VietNamAirlineDoiTuongKhachHang("ADT",
                        AppHelper.appendIntAndString(new StringBuilder(), activity.adultCount, "")));
                activity.passengers.add(new VietNamAirlineDoiTuongKhachHang("CNN",
                        AppHelper.appendIntAndString(new StringBuilder(), activity.childCount, "")));
                activity.passengers.add(new VietNamAirlineDoiTuongKhachHang("INF",
                        AppHelper.appendIntAndString(new StringBuilder(), activity.babyCount, "")));

                // Summary shown on the home screen, children and babies only when present
                StringBuilder builder = new StringBuilder();
                // Example: adult 2, child 0, baby 1 gives the count 2 with the adult label, then
                // ", 1" with the baby label. The child part is skipped.
                builder.append(activity.adultCount);
                builder.append(" ng\u01b0\u1eddi l\u1edbn");
                if (activity.childCount > 0) {
                    builder.append(", ");
                    builder.append(activity.childCount);
                    builder.append(" tr\u1ebb em");
                }
                if (activity.babyCount > 0) {
                    builder.append(", ");
                    builder.append(activity.babyCount);
                    builder.append(" tr\u1ebb em (d\u01b0\u1edbi 2 tu\u1ed5i)");
                }
                activity.peopleText.setText(builder.toString());
                UIV3VNAHomeActivity.refreshNextButton(activity);
                // Dismiss comes last, so the counts, passenger list and summary are all set before
                // the sheet closes.
                dismiss();
            }
        });
        // Must come after every button is found, since it dereferences all six. This sets the
        // first enabled states, including disabling minus adult when adult is 1.
        updateButtonStates(PassengerCountDialog.this);
        btnApply.updateState(true, true);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
    }

    // Receiver of the selected counts; the apply button casts it to the home screen's implementation
    public interface PassengerSelectionListener {
    }

}
