/*
 * Builds the view for a showing row, reading the SessionResult carried in the node's payload. It
 * shows the start time as hours and minutes, plus a label that joins the film format, looked up by
 * version id, with one of two caption labels picked by the dub flag.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.unnamed.b.atv.model.TreeNode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;

import java.io.Serializable;

import app.util2.AppConstants;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class SecondLevelTreeHolder extends TreeNode.BaseNodeViewHolder<SecondLevelTreeHolder.IconTreeItem> {
    public Context mContext;
    public CustomTextView time;
    public CustomTextView dub;
    public SecondLevelTreeHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(LayoutRes.second_child_level_layout, null, false);
        time = (CustomTextView) view.findViewById(ViewIds.time);
        dub= (CustomTextView) view.findViewById(ViewIds.dub);
        // A limit of -1 keeps trailing empty strings, so text with a trailing space splits into
        // three parts and fails the length check. A null session time throws here.
        String[] arrDateTime=value.sessionResult.getSessionTime().split(" ",-1);
        if(arrDateTime!=null && arrDateTime.length==2) {
            String[] arrTime = arrDateTime[1].split(":", -1);
            // With a second part such as 19:30:00 this shows 19:30; any other shape leaves the
            // time view's text as the layout set it.
            if (arrTime != null && arrTime.length == 3) {
                time.setText(arrTime[0] + ":" + arrTime[1]);
            }
        }
        // Shows the first label when isIsDub is true and the second otherwise.
        dub.setText(AppConstants.filmFormats.get(value.sessionResult.getVersionId())+" - "+(value.sessionResult.isIsDub()?"Thuyết minh":"Phụ đề"));
        return view;
    }
    /**
     * Serializable so the payload, with its SessionResult, can go through Java serialization;
     * SessionResult is Serializable as well.
     */
    public static class IconTreeItem implements Serializable {
        public SessionResult sessionResult;
        public IconTreeItem(SessionResult sessionResult) {
            this.sessionResult = sessionResult;
        }

        public SessionResult getSessionResult() {
            return sessionResult;
        }

        public void setSessionResult(SessionResult sessionResult) {
            this.sessionResult = sessionResult;
        }
    }
}
