/*
 * Builds a collapsible card for one person. The constructor inflates the item layout into this
 * LinearLayout and caches the header, arrow, detail rows and text views in public fields for
 * callers to fill. The card starts collapsed. The header's click listener, an ExpandClickListener,
 * reads contentLayout and arrowImage back through these fields to toggle the card.
 */
package app.personinfo.pvi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.AppResources;

public class PersonItemView extends LinearLayout {

	// header
	public ImageView arrowImage;
	public TextView headerText;
	// content
	public View contentLayout, headerLayout, idLayout, addressLayout, emailLayout, phoneLayout;
	public TextView birthdayText, genderText, idText, addressText, emailText, phoneText;

	public PersonItemView(Context context) {
		super(context);
		// With this view as root and no attach flag, the layout is attached under this view and
		// the call returns this view, so the lookups below search the inflated children.
		View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.layout_item_personal, this);
		idLayout = view.findViewById(AppResources.ViewIds.llID);
		addressLayout = view.findViewById(AppResources.ViewIds.llAddress);
		emailLayout = view.findViewById(AppResources.ViewIds.llEmail);
		phoneLayout = view.findViewById(AppResources.ViewIds.llPhone);

		// The name view is found but only held locally. Callers show the person's name through
		// headerText instead.
		TextView nameText = view.findViewById(AppResources.ViewIds.tvName);
		birthdayText = view.findViewById(AppResources.ViewIds.tvBirthday);
		genderText = view.findViewById(AppResources.ViewIds.tvGen);
		idText = view.findViewById(AppResources.ViewIds.tvId);
		addressText = view.findViewById(AppResources.ViewIds.tvAddress);
		emailText = view.findViewById(AppResources.ViewIds.tvEmail);
		phoneText = view.findViewById(AppResources.ViewIds.tvPhone);

		headerLayout = view.findViewById(AppResources.ViewIds.llHeader);
		arrowImage = (ImageView) view.findViewById(AppResources.ViewIds.list_item_genre_arrow);
		headerText = (TextView) view.findViewById(AppResources.ViewIds.tvHeader);

		contentLayout = view.findViewById(AppResources.ViewIds.llContent);

		// The listener holds this card, so it can reach contentLayout and arrowImage when the
		// header is tapped.
		headerLayout.setOnClickListener(new ExpandClickListener(this));
		// Content starts hidden, so the first header tap takes ExpandClickListener's expand
		// branch.
		contentLayout.setVisibility(GONE);
	}
}
