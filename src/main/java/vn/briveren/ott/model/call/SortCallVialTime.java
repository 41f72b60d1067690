/*
 * Comparator over Call start times for ascending sorts; a null on either side counts as equal.
 */
package vn.briveren.ott.model.call;

import app.list.ItemComparator;

import vn.briveren.ott.model.Call;

/** Sort calls by start time, oldest first */
public class SortCallVialTime extends ItemComparator<Call> {
	/**
	 * Compare 2 item
	 */
	@Override
	public int compare( Call coll1, Call coll2 ) {
		// For example, start times 100 and 200 give -1, so the first call sorts ahead of the
		// second.
		if (coll1 != null && coll2 != null) {
			if( coll1.getStartTime() - coll2.getStartTime()>0){
				return  1;
			}else if( coll1.getStartTime() - coll2.getStartTime()<0){
				return -1;
			}else {
				return 0;
			} 
		} else {
			return 0;
		}
	}
}
