/*
 * Keeps items keyed by their string id, in a map that starts as a synchronized TreeMap in
 * ascending key order. A sort replaces it with a LinkedHashMap in sorted order, so position
 * lookups follow the last sort. Mutating methods hold the collection's own lock, change the map,
 * then call an event hook; each hook by default calls the abstract onChanged. The WithoutEvent
 * variants skip the hooks, and the WithSort variants signal only through eventSort from the sort.
 */
package app.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import vn.briveren.ott.AppLog;


public abstract class ItemCollection<T extends BaseItem2> {
    /**
     * This field is reassigned by both sort methods, so callers holding the old reference see a
     * cleared map.
     */
    public Map<String, T> map = Collections.synchronizedMap(new TreeMap<>());

    public ItemCollection() {
        this.map = Collections.synchronizedMap(new TreeMap<>());
    }

    /**
     * The result keeps the input order; if two items share an id, the later item wins but keeps
     * the first one's slot.
     */
    public static <T extends BaseItem2> Map<String, T> listToMap(Collection<T> list) {
        Map<String, T> map = new LinkedHashMap<>();
        for (T t : list) {
            map.put(t.getId(), t);
        }
        return map;
    }

    public static <T extends BaseItem2> Map<String, T> listToMap(Collection<T> list, Function<T, Void> function) {
        Map<String, T> map = new LinkedHashMap<>();
        for (T t : list) {
            // The function runs before the id is read, so it may change the id used as the key.
            function.apply(t);
            map.put(t.getId(), t);
        }
        return map;
    }

    public T add(T item) {
        return add(item.getId(), item);
    }

    /**
     * A blank key or null item returns null with no event; otherwise the hook runs while the lock
     * is held.
     */
    private T add(String key, T item) {
        synchronized (this) {
            if (org.apache.commons.lang3.StringUtils.isBlank(key) || item == null) return null;
            map.put(key, item);
            eventInsertOrUpdate(key, item);
            return map.get(key);
        }
    }

    /**
     * No insert event fires here; the only notification is eventSort, and none fires if the
     * comparator is null.
     */
    private <H extends ItemComparator> T addWithSort(String key, T item, H compareFunction) {
        synchronized (this) {
            if (org.apache.commons.lang3.StringUtils.isBlank(key) || item == null) return null;
            map.put(key, item);
            sortByType(compareFunction);
            return map.get(key);
        }
    }

    public <H extends ItemComparator> T addWithSort(T item, H reCompare) {
        if (item == null) {
            return null;
        } else {
            return addWithSort(item.getId(), item, reCompare);
        }
    }

    public T get(String key) {
        synchronized (this) {
            if (org.apache.commons.lang3.StringUtils.isBlank(key)) return null;
            return map.get(key);
        }
    }

    /**
     * Returns the backing map itself, not a copy, and without locking.
     */
    public Map<String, T> get() {
        return map;
    }

    public void clearData() {
        synchronized (this) {
            map.clear();
            this.eventClear();
        }
    }

    public T get(int position) {
        synchronized (this) {
            // Each lookup copies all values into an array, so calling this for every row scans the
            // whole map for each position.
            if (position < 0 || position >= this.mapSize()) {
                return null;
            } else {
                return (T) this.map.values().toArray()[position];
            }
        }
    }

    public int mapSize() {
        return map.size();
    }

    public T update(String oldKey, String newKey) {
        synchronized (this) {
            if (org.apache.commons.lang3.StringUtils.isBlank(oldKey) || org.apache.commons.lang3.StringUtils.isBlank(newKey))
                return null;
            else {
                // If oldKey is absent, newKey is stored with a null value.
                T currentItem = map.remove(oldKey);
                map.put(newKey, currentItem);
                this.eventUpdate(newKey, currentItem);
                return map.get(newKey);
            }
        }
    }

    public T update(String oldKey, String newKey, T newItem) {
        synchronized (this) {
            if (org.apache.commons.lang3.StringUtils.isBlank(oldKey) || org.apache.commons.lang3.StringUtils.isBlank(newKey))
                return null;
            else {
                map.remove(oldKey);
                map.put(newKey, newItem);
                this.eventUpdate(newKey, newItem);
                return map.get(newKey);
            }
        }
    }

    public T update(String key, T newItem) {
        synchronized (this) {
            if (org.apache.commons.lang3.StringUtils.isBlank(key)) {
                return null;
            } else {
                // Removing first and then putting moves the key to the end once the map is a
                // LinkedHashMap after a sort, so an updated item drops to the last position until
                // the next sort.
                map.remove(key);
                map.put(key, newItem);
                this.eventUpdate(key, newItem);
                return map.get(key);
            }
        }
    }

    public void update(String oldKey, T oldItem, T newItem) {
        // oldItem is not read; this is the same as update(oldKey, newItem).
        update(oldKey, newItem);
    }

    public T remove(String key) {
        synchronized (this) {
            if (org.apache.commons.lang3.StringUtils.isBlank(key)) {
                return null;
            } else {
                // The value is read before removal so the hook gets it as both the old and the
                // removed item.
                T oldItem = map.get(key);
                T removedItem = map.remove(key);
                this.eventRemove(key, oldItem, removedItem);
                return removedItem;
            }
        }
    }

    public T remove(String key, T feedBackItem) {
        synchronized (this) {
            if (org.apache.commons.lang3.StringUtils.isBlank(key)) {
                return null;
            } else {
                T removedItem = map.remove(key);
                // Here the caller supplies the item passed to the hook as oldItem.
                this.eventRemove(key, feedBackItem, removedItem);
                return removedItem;
            }
        }
    }

    public <H extends ItemComparator> int insertOrUpdateWithSort(Map<String, T> list, H compareFunction) {
        synchronized (this) {
            if (list == null) return -7505;
            int oldSize = this.mapSize();
            // Up to 10 entries are keyed by each value's own id, ignoring the entry key. Larger
            // maps use putAll, which keeps the entry keys as given.
            if (list.size() <= 10) {
                Iterator<Map.Entry<String, T>> iterator = list.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, T> entry = iterator.next();
                    String key = entry.getKey();
                    T value = entry.getValue();
                    this.map.put(value.getId(), value);
                }
            } else {
                this.map.putAll(list);
            }
            this.sortByType(compareFunction);
            int newSize = this.mapSize();
            // The result is the net growth: 5 items plus 3 entries, one of them already present,
            // gives 7 - 5 = 2. A null map returns -7505 without changing anything.
            return (newSize - oldSize);
        }
    }

    /**
     * Puts with putAll and fires no hook; the return value is the same net growth count as above.
     */
    public int insertOrUpdateWithoutEvent(Map<String, T> list) {
        synchronized (this) {
            if (list == null) return -7505;
            int oldSize = this.mapSize();
            this.map.putAll(list);
            int newSize = this.mapSize();
            return (newSize - oldSize);
        }
    }

    public T insertOrUpdateWithoutEvent(T item) {
        synchronized (this) {
            if (item == null) return null;
            this.map.put(item.getId(), item);
            return this.map.get(item.getId());
        }
    }

    public void insertOrUpdateWithoutEvent(Collection<T> list) {
        synchronized (this) {
            for (T t : list) {
                if (t == null) continue;
                this.map.put(t.getId(), t);
            }
        }
    }

    /**
     * values() is a live view, so later changes show through it; the lock is released on return,
     * so iterating the view afterwards is not covered by it.
     */
    public Collection<T> getValueCollection() {
        synchronized (this) {
            return map.values();
        }
    }

    public int updateMap(Map<String, T> list) {
        synchronized (this) {
            if (list == null) return -7505;
            int oldSize = this.mapSize();
            Iterator<Map.Entry<String, T>> iterator = list.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, T> entry = iterator.next();
                String key = entry.getKey();
                T value = entry.getValue();
                this.map.put(key, value);
            }
            // The hook receives the collection's whole map, not the argument.
            this.eventUpdateMap(map);
            int newSize = this.mapSize();
            return (newSize - oldSize);
        }
    }

    /**
     * Sorts by copying the values, sorting the copy and rebuilding an insertion-ordered map from
     * it, then fires eventSort. A null comparator returns early with no event.
     */
    public <H extends ItemComparator> void sortByType(H compareFunction) {
        synchronized (this) {
            synchronized (this) {
                if (compareFunction == null) return;
                ArrayList<T> itemList = new ArrayList<>();
                try {
                    itemList.addAll(this.getValueCollection());
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }
                try {
                    Collections.sort(itemList, compareFunction);
                } catch (IllegalArgumentException ex) {
                    AppLog.tagApp().detailError(ex.toString());
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (int i = 0; i < itemList.size(); i++) {
                    T te = itemList.get(i);
                    // Keys come from each item's getId, not from the old map keys.
                    linkedHashMap.put(te.getId(), te);
                }
                this.map.clear();
                this.map = linkedHashMap;
                eventSort();
            }
        }
    }

    /**
     * Unlike sortByType, comparator exceptions propagate here. The old map is cleared, with no
     * event, before the new map is set.
     */
    public <H extends ItemComparator> void sortByTypeWithoutEvent(H compareFunction) {
        synchronized (this) {
            if (compareFunction == null) return;
            ArrayList<T> itemList = new ArrayList<T>();
            itemList.addAll(this.getValueCollection());
            Collections.sort(itemList, compareFunction);
            this.map.clear();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (int i = 0; i < itemList.size(); i++) {
                T te = itemList.get(i);
                linkedHashMap.put(te.getId(), te);
            }
            this.map = linkedHashMap;
        }
    }

    public int removeAll() {
        synchronized (this) {
            this.map.clear();
            this.eventRemoveAll();
            // The size is read after the hook runs, so it is 0 unless the hook adds items.
            return this.mapSize();
        }
    }

    /**
     * The event hooks below run inside the lock taken by the caller. Each one defaults to
     * onChanged, and subclasses may override one to react to that change alone.
     */
    public void eventClear() {
        this.onChanged();
    }

    public void eventSort() {
        this.onChanged();
    }

    public void eventRemoveAll() {
        this.onChanged();
    }

    public void eventUpdateMap(Map<String, T> list) {
        this.onChanged();
    }

    public void eventInsertOrUpdate(String oldKey, T newItem) {
        this.onChanged();
    }

    public void eventUpdate(String key, T newItem) {
        this.onChanged();
    }

    public void eventRemove(String key, T oldItem, T removedItem) {
        this.onChanged();
    }

    /**
     * Called by every default hook after the map has changed.
     */
    public abstract void onChanged();

}
