/*
 * Shows a passenger-count row for one age group: a title, an age-range subtitle, a count, and
 * minus and plus buttons. setTypeOfCustomer picks the labels and resets the count. Taps on either
 * button are only reported to the registered ChosePersonListener, with the direction and the
 * panel's type. The shown count changes only when setNumberPerson or setTypeOfCustomer is called.
 * A listener has to be registered through setChosePersonClick before the first tap, because the
 * click handlers call it unguarded.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3ChosePersonPanel extends RelativeLayout {

    public UIV3TextView numberText;
    public UIV3TextView titleText;
    public UIV3TextView subtitleText;
    public ImageView minusButton;
    public ImageView plusButton;
    /**
     * Count last written by setNumberPerson or setTypeOfCustomer; the minus and plus buttons never
     * change it themselves.
     */
    public int numberPerson;

    public ChosePersonListener chosePersonListener;
    public PersonType typeOfCustomer;


    public UIV3ChosePersonPanel(Context context) {
        super(context);
        initView();
    }

    public UIV3ChosePersonPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3ChosePersonPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view itself, so the children found below live inside the
     * panel; every constructor runs this before any setter can touch those fields.
     */
    public void initView(){
        View convertView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_vna_chose_person_panel, this);
        numberPerson = 0;

        minusButton = convertView.findViewById(ViewIds.image_1);
        plusButton = convertView.findViewById(ViewIds.image_2);
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a decrease along with the panel's current type; the plus button sends
                // the same call with true.
                chosePersonListener.onPersonChanged(false,typeOfCustomer);
            }
        });

        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chosePersonListener.onPersonChanged(true,typeOfCustomer);
            }
        });

        numberText = convertView.findViewById(ViewIds.text_tittle3);
        titleText = convertView.findViewById(ViewIds.text_tittle1);
        subtitleText = convertView.findViewById(ViewIds.text_tittle2);
    }

    public int getNumberPerson() {
        return numberPerson;
    }

    public void setChosePersonClick(ChosePersonListener chosePersonClick){
        this.chosePersonListener = chosePersonClick;
    }

    /**
     * Stores and displays the value as given, e.g. 3 shows "3"; no lower or upper bound is
     * enforced here.
     */
    public void setNumberPerson(int numberPerson){
        this.numberPerson = numberPerson;
        numberText.setText(numberPerson + "");
    }

    /**
     * PERSON starts the count at 1 and every other type, null included, at 0; a null type also
     * leaves the title and subtitle as they were.
     */
    public void setTypeOfCustomer(PersonType typeOfCustomer){
        this.typeOfCustomer = typeOfCustomer;
        if(typeOfCustomer == PersonType.PERSON){
            numberPerson = 1;
            numberText.setText(numberPerson + "");
            titleText.setText("NGƯỜI LỚN");
            subtitleText.setText("( >= 12 Tuổi )");
        }
        else {

            if(typeOfCustomer == PersonType.CHILDREN){
                titleText.setText("TRẺ EM");
                subtitleText.setText("( 2-<12 Tuổi )");
            }
            if(typeOfCustomer == PersonType.TODDER){
                titleText.setText("EM BÉ");
                subtitleText.setText("( < 2 Tuổi )");
            }
            numberPerson = 0;
            numberText.setText(numberPerson + "");
        }
    }

    public enum PersonType{
        PERSON,
        CHILDREN,
        TODDER
    }
    public interface ChosePersonListener {
        void onPersonChanged(boolean increase, PersonType typeOfCustomer);
    }
}
