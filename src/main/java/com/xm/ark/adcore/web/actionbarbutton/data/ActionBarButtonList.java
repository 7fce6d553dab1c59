/*
 * Holds the title-bar buttons a page asks for. ActionBarButtonController shows a button's icon
 * when one is set and its text otherwise, and treats the action as launch JSON when it parses as a
 * JSON object and as script otherwise.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * 网页设置到标题栏右侧的按钮
 */
public class ActionBarButtonList {

    /**
     * May be null; bindButtons then adds no views.
     */
    private List<ActionBarButton> buttons;

    public List<ActionBarButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * One button; the controller skips null entries in the list.
     */
    public static class ActionBarButton {
        /**
         * 按钮文字
         */
        private String text;
        /**
         * 按钮图标地址，有图标时显示图标
         */
        private String icon;
        /**
         * 点击动作：启动协议 JSON，或在网页中执行的 JS
         */
        private String action;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
