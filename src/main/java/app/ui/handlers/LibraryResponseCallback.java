/*
 * Observes library list responses for LibraryFragment and turns each status into a list update, an
 * EventBus post or a login request. Status "1" with a non-empty data list appends one page to the
 * fragment's libraries, clearing them first during a refresh, and notifies the adapter. Except
 * after statuses "-1" and "-999", the method ends by clearing the refresh flag. It then shows the
 * no-data label only when the list is empty.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.LibraryModel;
import com.briveren.tnvn.model.response.ResponseListLibrary;
import com.briveren.tnvn.ui.fragments.LibraryFragment;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.Observer;

import java.util.List;

import app.util.AppHelper;
import app.dialog.IntHolder;
import app.dialog.AppUtils;

public class LibraryResponseCallback implements Observer {
    public final LibraryFragment fragment;

    public LibraryResponseCallback(LibraryFragment fragment) { this.fragment = fragment;
    }


    @Override
    public void onChanged(Object value) {
        // The observed value must be a ResponseListLibrary, or this cast throws
        // ClassCastException.
        ResponseListLibrary resp = (ResponseListLibrary) value;
        if (resp.status != null && resp.status.equals("-1")) {
            AppHelper.sendSeatEvent(105, EventBus.getDefault());
            return;
        } else if (resp.status != null && resp.status.equals("1") && resp.data != null && resp.data.size() > 0) {
            List<LibraryModel> addList = resp.data;
            // A full page sets isLoading true and a shorter one sets it false. For example, 20
            // items with pageSize 20 sets it, while 12 items clears it.
            if (addList.size() >= this.fragment.pageSize) {
                this.fragment.isLoading = true;
            } else {
                this.fragment.isLoading = false;
            }
            // Old rows are cleared only once new data has arrived, so a refresh that returns
            // another status keeps the previous list.
            if (this.fragment.isRefreshing) {
                this.fragment.libraries.clear();
                this.fragment.isRefreshing = false;
            }
            this.fragment.libraries.addAll(addList);
            this.fragment.adapter.notifyDataSetChanged();
        } else if (resp.status != null && resp.status.equals("-2")) {
            EventBus.getDefault().post(new IntHolder(103));
        } else if (resp.status != null && resp.status.equals("-4")) {
            EventBus.getDefault().post(new IntHolder(108));
        } else {
            if (resp.status != null && resp.status.equals("-999")) {
                // The retry listener reloads the fragment from its onCancel; returning here skips
                // the no-data update.
                AppUtils.requestLogin(new LibraryRetryCallback(this));
                return;
            }
        }
        this.fragment.isRefreshing = false;
        if (this.fragment.libraries != null && this.fragment.libraries.size() > 0) {
            this.fragment.tv_nodata.setVisibility(View.GONE);
        } else {
            this.fragment.tv_nodata.setVisibility(View.VISIBLE);
        }
    }
}
