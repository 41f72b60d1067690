package vn.briveren.ott.model.call;

import app.list.ItemComparator;

import vn.briveren.ott.model.Call;

/** Sort calls by start time, newest first */
public class SortCall extends ItemComparator<Call> {
	/**
	 * Compare 2 item
	 */
	@Override
	public int compare( Call coll1, Call coll2 ) {
		// A null on either side compares as 0. Example: start times 200 and 100 give -1, so the
		// 200 call sorts first.
		if (coll1 != null && coll2 != null) {
			return (coll1.getStartTime() > coll2.getStartTime()) ? -1
					: (coll1.getStartTime() < coll2.getStartTime()) ? 1 : 0;
		} else {
			return 0;
		}
	}
}
