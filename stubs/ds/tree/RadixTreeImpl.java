package ds.tree;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the radix tree library (ds.tree.RadixTreeImpl) that the emoticon code uses, which no
 * registry serves: the same calls, backed by a sorted map.
 */
public class RadixTreeImpl<T> {

    private final TreeMap<String, T> map = new TreeMap<>();

    public void insert(String key, T value) {
        map.put(key, value);
    }

    public boolean contains(String key) {
        return map.containsKey(key);
    }

    public T find(String key) {
        return map.get(key);
    }

    /**
     * The values of at most recordLimit keys that start with prefix, in key order.
     */
    public ArrayList<T> searchPrefix(String prefix, int recordLimit) {
        ArrayList<T> result = new ArrayList<>();
        for (Map.Entry<String, T> entry : map.tailMap(prefix, true).entrySet()) {
            if (!entry.getKey().startsWith(prefix) || result.size() >= recordLimit) break;
            result.add(entry.getValue());
        }
        return result;
    }
}
