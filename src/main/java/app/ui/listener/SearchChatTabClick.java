/*
 * Click handler that switches SearchAvtivity to the chat tab, tabType 5, and runs a synchronous
 * chat search for the current keyword. It resets results, flips each select/unselect pair so only
 * the chat tab looks selected, and shows only the chat container. Any matches appear as one
 * inflated section holding a vertical RecyclerView whose rows call back into onChatClick.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.SearchAvtivity;

import java.util.List;

import p.search.adapter.ChatSearchAdapter;
import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;

import vn.briveren.ott.OttApi;
import vn.briveren.ott.model.Chat;

public class SearchChatTabClick extends DebouncedClickListener {
    public final SearchAvtivity searchActivity;

    public SearchChatTabClick(SearchAvtivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        SearchAvtivity.resetResults(searchActivity);
        // Set tab type
        searchActivity.tabType = 5;

        // Update tab UI
        searchActivity.rltTinTucSelect.setVisibility(View.GONE);
        searchActivity.rltTintucUnSelect.setVisibility(View.VISIBLE);
        searchActivity.rltTienIchSelect.setVisibility(View.GONE);
        searchActivity.rltTienIchUnSelect.setVisibility(View.VISIBLE);
        searchActivity.rltThuVienSelect.setVisibility(View.GONE);
        searchActivity.rltThuVienUnSelect.setVisibility(View.VISIBLE);
        searchActivity.rltDanhbaSelect.setVisibility(View.GONE);
        searchActivity.rltDanhBaUnSelect.setVisibility(View.VISIBLE);
        // Only the chat pair is reversed here: its selected view is shown and its unselected view
        // hidden.
        searchActivity.rltTinNhanSelect.setVisibility(View.VISIBLE);
        searchActivity.rltTinNhanUnSelect.setVisibility(View.GONE);
        searchActivity.lnAddViewDanhBa.setVisibility(View.GONE);
        searchActivity.lnAddViewTinNhan.setVisibility(View.VISIBLE);
        searchActivity.recyclerViewListChild.setVisibility(View.GONE);
        // The three text tabs are marked unselected so none stays highlighted next to the chat
        // tab.
        searchActivity.setTabSelected(searchActivity.tvEventTab, false);
        searchActivity.setTabSelected(searchActivity.tvCompTab, false);
        searchActivity.setTabSelected(searchActivity.tvEBookTab, false);

        // Perform search
        searchActivity.lnAddViewTinNhan.removeAllViews();
        // The chat container was emptied just before, so a repeated click replaces the section
        // instead of stacking a second one. The old list is emptied before the new result takes
        // its place.
        searchActivity.listChat.clear();
        // searchChat runs on the click thread, and the list it returns becomes the activity's
        // listChat, which the size test and the adapter then use.
        searchActivity.listChat = OttApi.getInstance().searchChat(searchActivity.keyword);
        if (searchActivity.listChat.size() > 0) {
            searchActivity.tvNoResultSearch.setVisibility(View.GONE);
            List<Chat> items = searchActivity.listChat;
            new StringBuilder("addViewItemOTTChat - list: ").append(items.size()).toString();
            AppUtils.doNothing();
            // Inflated with attachToRoot false, so the section is set up first and then added to
            // lnAddViewTinNhan once, at the end of this branch.
            View view = LayoutInflater.from(searchActivity).inflate(R.layout.add_view_search, searchActivity.lnAddViewTinNhan, false);
            TextView title = view.findViewById(R.id.tvHeader);
            RecyclerView rcvListCovid = view.findViewById(R.id.recyclerViewList);
            LinearLayout lnView = view.findViewById(R.id.lnView);
            lnView.setBackgroundColor(searchActivity.getResources().getColor(R.color.white));
            title.setText("Chat - Tán gẫu");

            if (items.size() > 0) {
                rcvListCovid.setMotionEventSplittingEnabled(false);
                // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
                // size. Nested scrolling is switched off for this list.
                rcvListCovid.setHasFixedSize(true);
                rcvListCovid.setNestedScrollingEnabled(false);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(searchActivity);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rcvListCovid.setLayoutManager(mLayoutManager);

                // A tap on a row is forwarded to the activity's onChatClick with the tapped Chat.
                ChatSearchAdapter mAdapter = new ChatSearchAdapter(searchActivity, items,
                        chat -> searchActivity.onChatClick(chat)
                );
                rcvListCovid.setAdapter(mAdapter);
            }
            searchActivity.lnAddViewTinNhan.addView(view);
        } else {
            // With no matches, only the shared no-results text is shown, and the chat container
            // stays empty because its views were removed above.
            searchActivity.tvNoResultSearch.setVisibility(View.VISIBLE);
        }
    }
}
