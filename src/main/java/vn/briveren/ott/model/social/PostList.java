/*
 * Keeps Post items in a collection and merges a map of posts into it, ordered by SortPost.
 */
package vn.briveren.ott.model.social;

import java.util.Map;

import app.list.ItemCollection;

public class PostList extends ItemCollection<Post> {

    @Override
    public void onChanged() {
    }
    
    public void insertOrUpdateWithSortViaTime(final Map<String, Post> updateMap) {
        insertOrUpdateWithSort(updateMap, new SortPost());
    }
    
}
