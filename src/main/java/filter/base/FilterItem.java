package filter.base;

import java.util.List;

/**
 * 分类筛选项基类。
 * 用于定义单个筛选项的通用结构。
 *
 * @param <T> 子项的数据类型。
 * {@link FilterItem}将{@code getName()}方法声明为抽象方法，必须在子类中实现。
 * {@link FilterItem}将{@code getChildren()}方法声明为抽象方法，必须在子类中实现。
 */
public abstract class FilterItem<T extends FilterItem> {
    /**
     * 获取筛选项名称方法，必须在子类中实现。
     * 必须在{@link FilterItem}子类中实现。
     * @return 筛选项名称。
     */
    public abstract String getName();
    /**
     * 获取子项列表方法，必须在子类中实现。
     * 必须在{@link FilterItem}子类中实现。
     * @return 子项列表。
     */
    public abstract List<T> getChildren();
}
