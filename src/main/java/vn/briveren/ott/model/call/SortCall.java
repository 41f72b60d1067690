package vn.briveren.ott.model.call;

import app.list.ItemComparator;

import vn.briveren.ott.model.Call;

/** Sort calls by start time, newest first */
public class SortCall extends ItemComparator<Call> {
	/**
	 * Compare 2 item
	 */
	@Override
	public int compare( Call call1, Call call2 ) {
		// A null on either side compares as 0. Example: start times 200 and 100 give -1, so the
		// 200 call sorts first.
		if (call1 != null && call2 != null) {
			return (call1.getStartTime() > call2.getStartTime()) ? -1
					: (call1.getStartTime() < call2.getStartTime()) ? 1 : 0;
		} else {
			return 0;
		}
	}
}
