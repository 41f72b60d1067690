/*
 * Row view for one person in a transaction. Its constructor inflates the item layout into itself
 * and keeps public references to the ID, address, email and phone rows and to the text views for
 * name, birthday, gender, ID, address, email and phone. Nothing here sets their text or
 * visibility.
 */
package pvi.ui.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class PersonTransactionItemView extends RelativeLayout {
    public View llId;
    public View llAddress;
    public View llEmail;
    public View llPhone;

    public UIV3TextView nameText;
    public UIV3TextView birthdayText;
    public UIV3TextView genderText;
    public UIV3TextView idText;
    public UIV3TextView addressText;
    public UIV3TextView emailText;
    public UIV3TextView phoneText;

    public PersonTransactionItemView(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(LayoutRes.uiv3_pvi_person_transaction_item, this);
        // The optional-detail rows are kept as plain views, so only generic View operations such
        // as visibility changes apply to them.
        llId = view.findViewById(ViewIds.llID);
        llAddress = view.findViewById(ViewIds.llAddress);
        llEmail = view.findViewById(ViewIds.llEmail);
        llPhone = view.findViewById(ViewIds.llPhone);

        // Each of these lookups is cast to UIV3TextView, so the matching layout ids must refer to
        // that type or the cast fails when the view is constructed.
        nameText = (UIV3TextView) view.findViewById(ViewIds.tvName);
        birthdayText = (UIV3TextView) view.findViewById(ViewIds.tvBirthday);
        genderText = (UIV3TextView) view.findViewById(ViewIds.tvGen);
        idText = (UIV3TextView) view.findViewById(ViewIds.tvId);
        addressText = (UIV3TextView) view.findViewById(ViewIds.tvAddress);
        emailText = (UIV3TextView) view.findViewById(ViewIds.tvEmail);
        phoneText = (UIV3TextView) view.findViewById(ViewIds.tvPhone);
        ImageView arrowImage = (ImageView) view.findViewById(ViewIds.list_item_genre_arrow);
        view.findViewById(ViewIds.llContent);
    }
}
