/*
 * Compares posts by their time field so PostList can merge and sort them. A larger time sorts
 * earlier, for example 200 before 100.
 */
package vn.briveren.ott.model.social;

import app.list.ItemComparator;

public class SortPost extends ItemComparator<Post> {

    @Override
    public int compare(Post item1, Post item2) {
        
        if (item1 != null && item2 != null) {
            // Newest first; equal times return 0, nulls return 0.
            return (item1.getTime() > item2.getTime()) ? -1 : ((item1.getTime() < item2.getTime()) ? 1 : 0);
        }
        return 0;
        
    }
    
}
