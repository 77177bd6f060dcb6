/*
 * Models a list reply of group-buy orders. Each row carries the order's identity, a coded type and
 * state, money amounts kept as strings, counts as ints, an image list, and goods lines whose
 * fields come from the shared order-list cart line type.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import com.ixsano.guanlingyh.model.home.bean.OrderListEntity;

import java.util.List;

/**
 * Reply of /order/groupBuyList: my group-buy orders.
 */
public class MyGroupBuyEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String orderCode;
        private int orderType;
        private int state;
        /**
         * Prices stay strings, so any arithmetic must parse them first, while the quantity and
         * amount totals below are ints that read 0 when absent.
         */
        private String orderPrice;
        private String expressPrice;
        private int totalQuantity;
        private int totalAmount;
        private List<String> imgList;
        /**
         * The goods lines subclass the order list's cart line, so both replies parse into the same
         * fields.
         */
        private List<CartListBean> cartList;

        public String getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getState() {
            return state;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getExpressPrice() {
            return expressPrice;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        /** A goods line, as the order list sends it. */
        public static class CartListBean extends OrderListEntity.DataBean.CartListBean {
        }
    }
}
