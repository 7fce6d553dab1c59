/*
 * Holds one visibility flag per settings row, each true by default, so a screen given no explicit
 * configuration shows every row. It is Serializable so it can be passed as an intent extra, and
 * SettingActivity turns each getter into one row's visibility. equals and hashCode both use all
 * nine flags, so beans that are equal always have equal hashes. toString joins decoded labels with
 * each flag value in field order.
 */
package com.xm.ark.support.functions.setting;

import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

/**
 * Description: 功能配置
 * 功能为开关类型, 默认全部开启
 * 通过获取对应的属性决定 Item 是否显示
 */
public class SettingBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized beans readable after compatible edits; changing it
     * makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4914992543847823467L;
    /**
     * 是否显示隐私协议
     */
    private boolean showPrivacy = true;

    /**
     * 是否显示用户协议
     */
    private boolean showUserTerm = true;
    /**
     * 是否显示 SDK 列表
     */
    private boolean showSDKList = true;
    /**
     * 是否显示权限设置
     */
    private boolean showPermission = true;
    /**
     * 是否显示版本回退
     */
    private boolean showRollback = true;
    /**
     * 是否打开用户反馈
     */
    private boolean showFeedback = true;
    /**
     * 是否打开登出账号
     */
    private boolean showLogoutAccount = true;
    /**
     * 是否显示推送信息
     */
    private boolean showPushMessage = true;
    /**
     * 是否显示用户数据清单
     */
    private boolean userDataList = true;

    /**
     * Leaves every flag at its initializer value of true.
     */
    public SettingBean() {
    }

    /**
     * A subclass that adds state can override this to return false for plain SettingBean
     * instances; equals calls it on the other object.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SettingBean;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SettingBean)) {
            return false;
        } else {
            SettingBean other = (SettingBean)o;
            // Calling other.canEqual(this) keeps equals symmetric: if a subclass refuses plain
            // beans, bean.equals(subclass) is false just as subclass.equals(bean) is.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.isShowPrivacy() != other.isShowPrivacy()) {
                return false;
            } else if (this.isShowUserTerm() != other.isShowUserTerm()) {
                return false;
            } else if (this.isShowSDKList() != other.isShowSDKList()) {
                return false;
            } else if (this.isShowPermission() != other.isShowPermission()) {
                return false;
            } else if (this.isShowRollback() != other.isShowRollback()) {
                return false;
            } else if (this.isShowFeedback() != other.isShowFeedback()) {
                return false;
            } else if (this.isShowLogoutAccount() != other.isShowLogoutAccount()) {
                return false;
            } else if (this.isShowPushMessage() != other.isShowPushMessage()) {
                return false;
            } else {
                // The last flag's comparison is the result, so two beans are equal only when all
                // nine flags match.
                return this.isUserDataList() == other.isUserDataList();
            }
        }
    }

    /**
     * Each flag multiplies the running value by 59 and adds 79 for true or 97 for false. For the
     * all-true default: 1 becomes 138, then 8221, 485118, 28622041 and 1688700498, and the sixth
     * flag pushes it past int range so it wraps, which hash codes allow.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.isShowPrivacy() ? 79 : 97);
        result = result * 59 + (this.isShowUserTerm() ? 79 : 97);
        result = result * 59 + (this.isShowSDKList() ? 79 : 97);
        result = result * 59 + (this.isShowPermission() ? 79 : 97);
        result = result * 59 + (this.isShowRollback() ? 79 : 97);
        result = result * 59 + (this.isShowFeedback() ? 79 : 97);
        result = result * 59 + (this.isShowLogoutAccount() ? 79 : 97);
        result = result * 59 + (this.isShowPushMessage() ? 79 : 97);
        result = result * 59 + (this.isUserDataList() ? 79 : 97);
        return result;
    }

    public boolean isShowFeedback() {
        return this.showFeedback;
    }

    public boolean isShowLogoutAccount() {
        return this.showLogoutAccount;
    }

    public boolean isShowPermission() {
        return this.showPermission;
    }

    public boolean isShowPrivacy() {
        return this.showPrivacy;
    }

    public boolean isShowPushMessage() {
        return this.showPushMessage;
    }

    public boolean isShowRollback() {
        return this.showRollback;
    }

    public boolean isShowSDKList() {
        return this.showSDKList;
    }

    public boolean isShowUserTerm() {
        return this.showUserTerm;
    }

    /**
     * Despite the getter name, this flag decides whether the user data row is shown.
     */
    public boolean isUserDataList() {
        return this.userDataList;
    }

    /**
     * Setters change the bean in place, so it has to be fully set up before it is put into the
     * intent the activity reads.
     */
    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
    }

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
    }

    public void setUserDataList(boolean userDataList) {
        this.userDataList = userDataList;
    }

    /**
     * The flag values appear in field declaration order, each after a label from StringDecoder.
     */
    public String toString() {
        return StringDecoder.decode("") + this.isShowPrivacy() + StringDecoder.decode("") + this.isShowUserTerm() + StringDecoder.decode("") + this.isShowSDKList() + StringDecoder.decode("") + this.isShowPermission() + StringDecoder.decode("") + this.isShowRollback() + StringDecoder.decode("") + this.isShowFeedback() + StringDecoder.decode("") + this.isShowLogoutAccount() + StringDecoder.decode("") + this.isShowPushMessage() + StringDecoder.decode("") + this.isUserDataList() + StringDecoder.decode("");
    }
}
