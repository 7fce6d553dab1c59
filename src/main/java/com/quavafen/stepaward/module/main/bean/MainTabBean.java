/*
 * Holds one bottom tab's settings as plain getter and setter pairs with no checks, so unset
 * numbers read as 0 and unset strings as null. MainActivity shows the title on the tab label and
 * passes the whole bean to the presenter when the tab is clicked.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * 主界面底部 Tab 配置：类型 1 为内置页面（按 id 区分），2 为网页或路由页面（按 url），4 为广告 Tab（按 style）
 */
public class MainTabBean {

    private int id;
    private int index;
    private int type;
    private String title;
    private String url;
    private String style;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
