/*
 * Bottom sheet that shows gift cards in a vertical list. newInstance stores the list and the
 * callback in static fields, and onCreateView hands them to the adapter together with a
 * GiftCardSheetSelectListener that forwards a chosen card to that callback. Because the data lives
 * in static fields rather than in arguments, the most recent newInstance call decides what every
 * instance shows and who is notified.
 */
package app.ui.sheet;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.history.adapter.GiftCardAdapter;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import java.text.DecimalFormat;
import java.util.List;

public class GiftCardSheet extends BottomSheetDialogFragment {

    public RecyclerView recyclerView;
    private final DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * Shared by all instances, so a view rebuilt after recreation reads whatever list was last
     * stored here.
     */
    public static List<GiftCard> giftCards;
    public static GiftCardSheetCallback listener;

    public GiftCardSheet() {}

    public static GiftCardSheet newInstance(List<GiftCard> cards, GiftCardSheetCallback callback) {
        giftCards = cards;
        listener = callback;
        return new GiftCardSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.gift_card_bottom_sheet_selection, container, false);

        recyclerView = view.findViewById(ViewIds.recyclerView);
        // Tells RecyclerView that item changes never change the list's own size, so it can skip
        // relayout of itself when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        GiftCardAdapter adapter = new GiftCardAdapter(getActivity(), giftCards, new GiftCardSheetSelectListener());
        recyclerView.setAdapter(adapter);

        return view;
    }

    public interface GiftCardSheetCallback {
        void onGiftCardSelected(GiftCard card);
    }
}
