package filter.model;

import filter.base.FilterItem;

import java.util.List;

/**
 * 分类筛选类别实体类。
 */
public class FilterCategory {
    /**
     * 分类筛选ID。
     */
    public int id;
    /**
     * 分类筛选类型。
     */
    public int type;
    /**
     * 分类筛选类型名。
     */
    public String name;
    /**
     * 分类筛选实体类项集合。
     */
    public List<FilterItem> items;

}
