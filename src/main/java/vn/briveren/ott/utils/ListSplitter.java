/*
 * Splits a list into consecutive chunks of splitSize items, the last holding any remainder; five
 * items with size 2 give [a,b], [c,d], [e].
 */
package vn.briveren.ott.utils;

import java.util.ArrayList;
import java.util.List;

public class ListSplitter
{
    public static final String TAG = "ListSplitter";

    public static <T> List<List<T>> split(List<T> sourceList, int splitSize)
    {
        List<List<T>> newListArray = new ArrayList<>();
        List<T> newList = new ArrayList<>();
        int count = 0;
        int i = 0;

        while (i < sourceList.size())
        {
            newList.add(sourceList.get(i));
            count = count + 1;
            // Closing on the last index flushes a short final chunk; an empty list yields an empty
            // result, and a splitSize below 1 never matches, giving one chunk with everything.
            if (count == splitSize || i == sourceList.size() - 1)
            {
                newListArray.add(new ArrayList<>(newList));
                newList = new ArrayList<>();
                count = 0;
            }
            i = i + 1;
        }

        return newListArray;
    }

}
