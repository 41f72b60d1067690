/*
 * Lets the user toggle gift vouchers passed in through the intent and keeps the confirm button in
 * step with how many are selected. onCreate reads the list from the bundle extra, counts the cards
 * already selected, and hands the list to GiftCardAdapter. The adapter's listener flips a card's
 * flag, redraws the list and moves selectedCount. The confirm button is enabled with the gift
 * background while the count is above zero and disabled otherwise.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import p.k0.d.a.a.i.b.payment.GiftCardAdapter;

public class SelectGiftActivity extends BaseActivity {

	public UIV3NavigationBar navigationBar;
	public List<GiftCard> giftCards;
	public RecyclerView recyclerView;
	public UIV3Button confirmButton;
	public GiftCardAdapter adapter;

	/**
	 * Seeded from the incoming selected flags, then moved by one for each selection-change
	 * callback.
	 */
	public int selectedCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_select_gift);
		navigationBar = findViewById(ViewIds.navigation);
		navigationBar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		navigationBar.setTittle("Ưu Đãi Của Bạn");

		recyclerView = findViewById(ViewIds.rvGift);

		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		confirmButton = findViewById(ViewIds.btnConfirm);
		confirmButton.setOnClickListener(new GiftConfirmClickListener());
		confirmButton.updateState(false,false);

		// The list is expected under the key voucher inside the bundle extra.
		giftCards = (List<GiftCard>) getIntent().getBundleExtra("bundle").getSerializable("voucher");
		for (GiftCard card : giftCards) {
			if (card.isSelected()) selectedCount++;
		}
		adapter = new GiftCardAdapter(this, giftCards, new GiftCardAdapter.OnGiftCardSelectedListener() {
			@Override
			public void onSelectionChanged(int position, boolean isSelected) {
				// The shared list is updated first so that the redraw below shows the new flag.
				giftCards.get(position).setSelected(isSelected);
				// Update the adapter to reflect the changes in data
				adapter.notifyDataSetChanged();
				if (isSelected) {
					selectedCount++;
				} else {
					selectedCount--;
				}

				// Selecting two cards gives a count of 2 and enables the button; clearing both
				// brings it back to 0 and disables it.
				if (selectedCount > 0) {
					confirmButton.setStateBackgrounds(true,true,DrawableResources.uiv3_button_select_gift_background_enable,DrawableResources.uiv3_button_continue_background_disable);
				} else {
					confirmButton.setStateBackgrounds(false,false,DrawableResources.uiv3_button_select_gift_background_enable,DrawableResources.uiv3_button_continue_background_disable);
				}
			}
		});
		// Apply the adapter to the RecyclerView
		recyclerView.setAdapter(adapter);

		// The initial state follows the preselected count, so arriving with one card selected
		// shows the button already enabled.
		if (selectedCount > 0) {
			confirmButton.setStateBackgrounds(true,true,DrawableResources.uiv3_button_select_gift_background_enable,DrawableResources.uiv3_button_continue_background_disable);
		} else {
			confirmButton.setStateBackgrounds(false,false,DrawableResources.uiv3_button_select_gift_background_enable,DrawableResources.uiv3_button_continue_background_disable);
		}
	}




}
