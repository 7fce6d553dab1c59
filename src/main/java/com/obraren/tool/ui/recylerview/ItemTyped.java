package com.obraren.tool.ui.recylerview;

/**
 * RecyclerView 列表项数据类，可以提供当前列表项的类型
 */
public interface ItemTyped{

    /**
     * 获取当前列表项的类型
     */
    int getItemType();
}
