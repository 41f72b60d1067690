/*
 * Carries a map of Call objects keyed by string plus two flags, all set together by the only
 * constructor.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.Call;

public class UpdateCallListViewEvent {
    /**
     * The empty HashMap initializer is always overwritten by the constructor argument, which may
     * itself be null.
     */
    public Map<String, Call> map = new HashMap<>();
    public boolean addNew = false; // Thêm mới hay loadmore
    /**
     * Set from the constructor's third argument and read through isNoMore, with no setter.
     */
    public boolean noMore = false;

    public UpdateCallListViewEvent(Map<String, Call> map, boolean addNew, boolean noMore) {
        this.map = map;
        this.addNew = addNew;
        this.noMore = noMore;
    }

    public boolean getAddNew() {
        return addNew;
    }

    public Map<String, Call> getMap() {
        return map;
    }

    public boolean isNoMore() {
        return noMore;
    }
}
