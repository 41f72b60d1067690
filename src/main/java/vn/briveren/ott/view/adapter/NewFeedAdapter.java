/*
 * Shows feed posts in a list view. getView inflates the timeline row only when no recycled view is
 * given and hands the filling to NewFeedRowBinder.bind. A null item logs a warning and returns the
 * view unchanged.
 */
package vn.briveren.ott.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.list.FilterableItemAdapter;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.model.social.Post;
import vn.briveren.ott.model.social.PostList;

public class NewFeedAdapter extends FilterableItemAdapter<PostList> {
	public NewFeedAdapter(Context context, PostList list) {
		super(context, list);

	}

	@Override
	public FilterableItemAdapter<PostList>.ItemFilter getBaseFilter() {

		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.timeline_item, parent, false);
		}

		// The item is cast to Post, so the list is expected to hold posts only.
		final Post item = (Post) getItem(position);
		if (item != null) {
			NewFeedRowBinder.bind(convertView, item);
		} else {
			AppLog.tagApp().detailWarning("contact null");
		}

		return convertView;
	}

}
