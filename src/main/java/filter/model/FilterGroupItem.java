/*
 * Two-level filter data: a group with a name, a value and a list of sub-items. Each sub-item is a
 * leaf whose getChildren returns null. The group's children are the type that FilterPopupWindow
 * shows in its secondary list.
 */
package filter.model;

import filter.base.FilterItem;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选组项实体类。
 * 用于表示一个筛选组，包含筛选组名称和子项列表。
 * 实现了 {@link Serializable} 接口。
 */
public class FilterGroupItem extends FilterItem<FilterGroupItem.FilterSubItem> implements Serializable{
    /**
     * 筛选组名称。
     */
    public String name;
    /**
     * 筛选组值。
     */
    public String value;
    /**
     * 子项列表。
     */
    public List<FilterSubItem> children;
    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<FilterSubItem> getChildren() {
        return children;
    }


    /**
     * 筛选子项静态内部类。
     * 用于表示一个筛选项及其值。
     * 继承自 {@link FilterItem}，为子项提供通用结构。
     */
    public static class FilterSubItem extends FilterItem{
        /**
         * 筛选项名称。
         */
        public String name;
        /**
         * 筛选项值。
         */
        public String value;
        @Override
        public String getName() {
            return name;
        }

        /**
         * Callers must handle the null, as FilterPopupWindow.onItemSelected does before copying
         * children.
         */
        @Override
        public List getChildren() {
            // FilterSubItem 没有子项，返回null。
            return null;
        }
    }
}
