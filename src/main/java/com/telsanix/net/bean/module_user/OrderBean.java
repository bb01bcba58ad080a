/*
 * Holds one order as plain fields with getters and setters, plus two nested static beans.
 * HandleOptionBean carries eight boolean action flags, and OrderGoodsListBean carries one line
 * item each in orderGoodsList. Nothing is computed or validated: prices, statuses and flags are
 * stored exactly as set, and unset fields read as null, 0 or false. The class is marked
 * deprecated, yet it still works as written.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

/**
 * Every use of this class outside deprecated code makes the compiler emit a deprecation warning;
 * behaviour is unchanged.
 */
@Deprecated
public class OrderBean {

    /**
     * id : 35
     * orderSn : 201908271657333730177
     * orderStatus : 3
     * orderStatusText : 订单确定
     * goodsPrice : 0
     * actualPrice : 0
     * payChannel : 1
     * freightPrice : 0
     * handleOption : {"cancel":true,"delete":false,"pay":true,"confirm":true,"comment":false,"refund":false,"rebuy":false,"contactDoctor":false}
     * expressNo : 123456abc
     * expressName : 顺丰快递
     * createTime : 2019-11-04 15:14:30
     */

    private int id;
    /**
     * Kept as a String; the sample order number shown above has 21 digits, more than the 19 digits
     * of Long.MAX_VALUE, so a long could not hold it.
     */
    private String orderSn;
    /**
     * orderStatus and orderStatusText are set separately; nothing keeps the text in line with the
     * number.
     */
    private int orderStatus;
    private String orderStatusText;
    private String consignee;
    /**
     * The phone number is kept as text, so leading zeros and a plus sign survive.
     */
    private String mobile;
    private String address;
    /**
     * goodsPrice, actualPrice and freightPrice are ints, so only whole amounts fit, and no
     * relation between them is enforced: actualPrice is not computed from the other two.
     */
    private int goodsPrice;
    private int actualPrice;
    private int payChannel;
    private int freightPrice;
    /**
     * Null until set, so calling getHandleOption().isPay() on such an order throws
     * NullPointerException.
     */
    private HandleOptionBean handleOption;
    private String expressNo;
    private String expressName;
    private String createTime;
    /**
     * Null until set; the getter returns the stored list itself, not a copy or an empty list.
     */
    private List<OrderGoodsListBean> orderGoodsList;
    /**
     * type is the kind of order (100 to 600), typeName its label, url its detail page.
     */
    private int type;
    /**
     * type is stored as given, and nothing in this class checks its range or keeps typeName and
     * url in step with it.
     */
    private String typeName;
    private String url;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }




    public int getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public int getActualPrice() {
        return actualPrice;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getFreightPrice() {
        return freightPrice;
    }

    public HandleOptionBean getHandleOption() {
        return handleOption;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<OrderGoodsListBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setFreightPrice(int freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setHandleOption(HandleOptionBean handleOption) {
        this.handleOption = handleOption;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderGoodsList(List<OrderGoodsListBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }


    /**
     * Eight independent booleans, each false unless set; no flag implies or clears another, so for
     * example pay and cancel can both be true.
     */
    public static class HandleOptionBean {
        /**
         * cancel : true
         * delete : false
         * pay : true
         * confirm : true
         * comment : false
         * refund : false
         * rebuy : false
         * contactDoctor : false
         */

        private boolean cancel;
        private boolean delete;
        private boolean pay;
        private boolean confirm;
        private boolean comment;
        private boolean refund;
        private boolean rebuy;
        private boolean contactDoctor;

        public boolean isCancel() {
            return cancel;
        }

        public boolean isDelete() {
            return delete;
        }

        public boolean isPay() {
            return pay;
        }

        public boolean isConfirm() {
            return confirm;
        }

        public boolean isComment() {
            return comment;
        }

        public boolean isRefund() {
            return refund;
        }

        public boolean isRebuy() {
            return rebuy;
        }

        public boolean isContactDoctor() {
            return contactDoctor;
        }

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public void setConfirm(boolean confirm) {
            this.confirm = confirm;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

        public void setRefund(boolean refund) {
            this.refund = refund;
        }

        public void setRebuy(boolean rebuy) {
            this.rebuy = rebuy;
        }

        public void setContactDoctor(boolean contactDoctor) {
            this.contactDoctor = contactDoctor;
        }
    }

    /**
     * One line item of an order; its orderId is a separate int that nothing checks against the
     * outer order's id.
     */
    public static class OrderGoodsListBean {
        /**
         * id : 50
         * number : 2
         * goodsId : 40
         * goodsName : 胸闷，胸痛康复（术后）
         * orderId : 35
         * price : 0
         * aTime :
         * createdBy :
         * updateBy :
         * cTime :
         * atime :
         * flag : 1
         * ctime :
         * unitPrice : 0
         * schemeId : 0
         */

        private int id;
        /**
         * number, price and unitPrice are separate ints: nothing enforces price == unitPrice *
         * number, so number 2 and unitPrice 5 can sit beside a price of 0.
         */
        private int number;
        private int goodsId;
        private String goodsName;
        private int orderId;
        private int price;
        /**
         * aTime and atime here are both Strings, distinct only by letter case, read by getATime()
         * and getAtime() respectively; setting one leaves the other null.
         */
        private String aTime;
        private String createdBy;
        private String updateBy;
        /**
         * cTime and ctime follow the same pattern: two separate Strings with getCTime() and
         * getCtime(), never linked.
         */
        private String cTime;
        private String atime;
        private String picUrl;
        /**
         * flag is a plain int, 0 when unset, with no range check.
         */
        private int flag;
        private String ctime;
        private int unitPrice;
        /**
         * schemeId is 0 when unset, which cannot be told apart from an explicit 0.
         */
        private int schemeId;

        public int getId() {
            return id;
        }

        public int getNumber() {
            return number;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getPrice() {
            return price;
        }

        public String getATime() {
            return aTime;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getCTime() {
            return cTime;
        }

        public String getAtime() {
            return atime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getFlag() {
            return flag;
        }

        public String getCtime() {
            return ctime;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public int getSchemeId() {
            return schemeId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setATime(String aTime) {
            this.aTime = aTime;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        public void setAtime(String atime) {
            this.atime = atime;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setSchemeId(int schemeId) {
            this.schemeId = schemeId;
        }
    }
}
