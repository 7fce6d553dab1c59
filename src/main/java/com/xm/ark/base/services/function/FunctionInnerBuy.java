/*
 * Declares the in-app purchase functions a module provides: listing commodities, optionally by
 * commodity type, placing an order, and querying order history and a single order's status. Every
 * query and order call returns nothing and reports its outcome through a success listener typed to
 * the result, either a JSONArray or one of the nested value classes, or through a separate error
 * listener. Those value classes, OrderConfig for the request and OrderResult and OrderStatus for
 * the answers, are mutable beans whose equals, hashCode and toString are built from their getters.
 */
package com.xm.ark.base.services.function;

import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

/**
 * 描述：内部购买
 *
 */
public interface FunctionInnerBuy {

    /**
     * 按商品类型请求商品信息
     *
     * @param commodityType 商品类型参加CommodityType
     */
    @Keep
    @SuppressWarnings({"JavaDoc", "unused"})
    void queryCommodityList(@CommodityType String commodityType, CallBackListener<JSONArray> listener,
                            CallBackErrorListener errorListener);

    /**
     * Overload without a commodity type; which commodities it returns is decided by the
     * implementation.
     */
    @Keep
    @SuppressWarnings({"JavaDoc", "unused"})
    void queryCommodityList(CallBackListener<JSONArray> listener,
                            CallBackErrorListener errorListener);


    /**
     * 充值/购买接口
     */
    @Keep
    @SuppressWarnings({"JavaDoc", "unused"})
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener,
                            CallBackErrorListener errorListener);

    /**
     * 获取用户支付记录的接口
     */
    @SuppressWarnings({"JavaDoc", "unused"})
    void queryOrderHistoryList(CallBackListener<JSONArray> listener,
                               CallBackErrorListener errorListener);


    /**
     * 充值状态查询接口
     */
    @Keep
    @SuppressWarnings({"JavaDoc", "unused"})
    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> listener,
                          CallBackErrorListener errorListener);


    /**
     * Groups the four commodity type strings used with the first queryCommodityList overload; as
     * members of an annotation interface they are implicitly public static final, and it carries
     * no meta-annotation that checks a parameter's value against them.
     */
    @Keep
    @SuppressWarnings({"JavaDoc", "unused"})
    @interface CommodityType {
        /**
         * 消耗性商品，如金币
         */
        String TYPE_COMSUMABLE = StringDecoder.decode("");

        /**
         * 非消耗性商品（如VIP）
         */
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");

        /**
         * 自动续订商品
         */
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");

        /**
         * 非自动续订商品
         */
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }

    /**
     * The user id is stored by the implementation; this interface does not say which calls read
     * it.
     */
    @SuppressWarnings("unused")
    @Keep
    void setUserId(String userId);

    @SuppressWarnings("unused")
    String getUserId();


    /**
     * 充值配置
     * 请以下面的类实例为准
     */
    @Keep
    public static class OrderConfig {

        /**
         * 商品ID
         */
        @Keep
        private String commodityID;
        /**
         * 商品数量
         */
        @Keep
        private int commodityNum;

        /**
         * Accepts any OrderConfig, subclasses included; equals asks the other object's canEqual
         * about this one, so a subclass that overrides canEqual to demand its own type keeps
         * equality symmetric with plain instances.
         */
        protected boolean canEqual(Object o) {
            boolean result = o instanceof OrderConfig;
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }

        /**
         * Identity short-circuits; otherwise both sides must pass canEqual, have the same
         * commodityNum and hold IDs that are both null or equal by String.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OrderConfig)) {
                return false;
            }
            OrderConfig other = (OrderConfig) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (getCommodityNum() != other.getCommodityNum()) {
                return false;
            }
            String thisCommodityID = getCommodityID();
            String otherCommodityID = other.getCommodityID();
            if (thisCommodityID == null ? otherCommodityID != null : !thisCommodityID.equals(otherCommodityID)) {
                return false;
            }
            return true;
        }

        /**
         * equals, hashCode and toString read fields only through these getters, so a subclass
         * overriding them changes all three.
         */
        public String getCommodityID() {
            String commodityID = this.commodityID;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return commodityID;
        }

        public int getCommodityNum() {
            int commodityNum = this.commodityNum;
            for (int i = 0; i < 10; i++) {
            }
            return commodityNum;
        }

        @Override
        public int hashCode() {
            // Uses the same 59-multiplier scheme as the other value classes, with 43 standing in
            // for a null ID; for commodityNum 2 and a null ID the result is (2 + 59) * 59 + 43 =
            // 3642, and overflow of the multiplication simply wraps.
            int result = getCommodityNum() + 59;
            String commodityID = getCommodityID();
            return result * 59 + (commodityID == null ? 43 : commodityID.hashCode());
        }

        /**
         * Fields stay mutable and feed hashCode, so changing one while the object sits in a
         * hash-based collection leaves it filed under its old hash.
         */
        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setCommodityNum(int commodityNum) {
            this.commodityNum = commodityNum;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public String toString() {
            // Joins the ID and quantity between fixed text pieces; a null ID prints as null.
            return StringDecoder.decode("") + getCommodityID()
                    + StringDecoder.decode("") + getCommodityNum() + StringDecoder.decode("");
        }
    }

    @Keep
    public static class OrderResult {
        private String orderId;

        protected boolean canEqual(Object o) {
            boolean result = o instanceof OrderResult;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OrderResult)) {
                return false;
            }
            OrderResult other = (OrderResult) o;
            // As in OrderConfig, the other side's canEqual must accept this object before the
            // null-safe id comparison.
            if (!other.canEqual(this)) {
                return false;
            }
            String thisOrderId = getOrderId();
            String otherOrderId = other.getOrderId();
            if (thisOrderId == null ? otherOrderId != null : !thisOrderId.equals(otherOrderId)) {
                return false;
            }
            return true;
        }

        public String getOrderId() {
            String orderId = this.orderId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return orderId;
        }

        @Override
        public int hashCode() {
            String orderId = getOrderId();
            // A null id gives 59 + 43 = 102; otherwise the id's String hash is added to 59.
            return 59 + (orderId == null ? 43 : orderId.hashCode());
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + getOrderId()
                    + StringDecoder.decode("");
        }
    }


    /**
     * 充值状态
     * 请以下面的类实例为准
     */
    @Keep
    public static class OrderStatus {

        /**
         * Numeric status code of an order; this class gives no meaning to particular values.
         */
        @Keep
        private int status;
        /**
         * Text that accompanies the status; may be null, which equals and hashCode handle.
         */
        @Keep
        private String desc;

        protected boolean canEqual(Object o) {
            boolean result = o instanceof OrderStatus;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OrderStatus)) {
                return false;
            }
            OrderStatus other = (OrderStatus) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // Cheap int comparison first, then the null-safe desc comparison.
            if (getStatus() != other.getStatus()) {
                return false;
            }
            String thisDesc = getDesc();
            String otherDesc = other.getDesc();
            if (thisDesc == null ? otherDesc != null : !thisDesc.equals(otherDesc)) {
                return false;
            }
            return true;
        }

        public String getDesc() {
            String desc = this.desc;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return desc;
        }

        public int getStatus() {
            int status = this.status;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return status;
        }

        @Override
        public int hashCode() {
            // For status 1 and a null desc: (1 + 59) * 59 + 43 = 3583; objects equal under equals
            // always produce the same value because both read the same two fields.
            int result = getStatus() + 59;
            String desc = getDesc();
            return result * 59 + (desc == null ? 43 : desc.hashCode());
        }

        public void setDesc(String desc) {
            this.desc = desc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setStatus(int status) {
            this.status = status;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public String toString() {
            // Renders status and desc between fixed text pieces; the desc prints as null when
            // unset.
            return StringDecoder.decode("") + getStatus()
                    + StringDecoder.decode("") + getDesc() + StringDecoder.decode("");
        }
    }


}
