/*
 * Builds a horizontal row of equal-width text tabs from a fixed title array, keeps one tab
 * selected, and reports selection changes to a registered listener. Each constructor calls setup
 * outside edit mode. Setup creates the inner LinearLayout and one Item per title, and the first
 * tab starts selected. A tap on a tab and a call to changeToTab run the same steps: notify the
 * listener, select the new Item, deselect lastItem, then store the new index in pos.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.briveren.ott.R;

public class PhonebookIndicator extends FrameLayout{
	
	public interface PhonebookSelected{
		public void onSelected(int pos);
	}
	
	public LinearLayout mContainer;
	public PhonebookSelected mPhonebookSelected;
	/**
	 * Holds the currently selected tab so the next selection can clear it; it stays null in edit
	 * mode because setup never runs there.
	 */
	public Item lastItem;
	/**
	 * Field initializers run after the FrameLayout constructor returns, so getContext already has
	 * a value here; the array length decides how many tabs setup creates.
	 */
	public String[] tabTitle = {getContext().getString(R.string.all),getContext().getString(R.string.app_name)};
	public int pos = 0;
	
	public PhonebookIndicator(Context context) {
		super(context);
		
		if(!isInEditMode()){
			setup();
		}
	}

	public PhonebookIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(!isInEditMode()){
			setup();
		}
	}
	
	public PhonebookIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if(!isInEditMode()){
			setup();
		}
	}

	private void addTab(final int position) {
		final Item item = new Item(getContext());
		if (position==0) {
			item.setSelected(true);
			lastItem=item;
			pos=position;
		}
		
		item.setClickable(true);
		item.setText(tabTitle[position]);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the tab that is already selected does nothing, so the listener is never
				// fired twice for the same position.
				if (item.isSelected()) return;
				if (mPhonebookSelected!=null) {
					// The listener runs before pos and lastItem change, so calling getPos from
					// inside it still returns the previous tab.
					mPhonebookSelected.onSelected(position);
				}
				item.setSelected(true);
				if (lastItem!=null) {
					lastItem.setSelected(false);
				}
				lastItem=item;
				pos=position;
			}
		});
		item.setBackgroundResource(R.drawable.bg_ott_button_rectangle_pb_filter);
		// The height of 45 is in pixels, as LayoutParams values are. A weight of 1 in a horizontal
		// row splits the width evenly between tabs.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 45);
		params.gravity=Gravity.CENTER;
		params.leftMargin = 0;
        params.rightMargin = 0;
		params.weight=1;
		mContainer.addView(item, params);
	}
	
	public void changeToTab(int pos) {
		// Out-of-range indexes are ignored because getChildAt returns null for them and the
		// instanceof check fails, so a negative pos also does nothing.
		if (pos<mContainer.getChildCount() && (mContainer.getChildAt(pos) instanceof Item)) {
			Item tabItem=(Item) mContainer.getChildAt(pos);
			if (tabItem.isSelected()) {
				return;
			}
			if (mPhonebookSelected!=null) {
				mPhonebookSelected.onSelected(pos);
			}
			tabItem.setSelected(true);
			if (lastItem!=null) {
				lastItem.setSelected(false);
			}
			lastItem=tabItem;
			this.pos=pos;
		}
	}
	
	public int getPos() {
		return pos;
	}
	
	public String getTableTitleWithPosition(int position){
		
		// With two titles, position 1 returns the second title, while 2 or -1 fall back to the
		// string for all.
		if (position>=0 && position<=tabTitle.length-1) {
			return tabTitle[position];
		}
		
		return getContext().getString(R.string.all);
	}
	
	public void setPhonebookSelected(PhonebookSelected phonebookSelected) {
		this.mPhonebookSelected = phonebookSelected;
	}
	
	public void setup() {
		mContainer = new LinearLayout(getContext());
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mContainer, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		if (mContainer == null) return;
		
		mContainer.removeAllViews();
		
		for (int i = 0; i < tabTitle.length; i++) {
			addTab(i);
		}
	}
	
	/**
	 * Tab label whose text color follows its selected state: white when selected, and otherwise
	 * text_app_color, the same color its constructor sets.
	 */
	public static class Item extends TextView {
		
		
		public Item(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			setTextColor(getResources().getColor(R.color.text_app_color));
		}
		
		@Override
		public void setSelected(boolean selected) {
			super.setSelected(selected);
			setTextColor(selected? getResources().getColor(R.color.white): getResources().getColor(R.color.text_app_color));
		}
		
	}
	
}
