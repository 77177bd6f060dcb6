/*
 * Holds the checkout preview: goods lines, coupons, an address record in the address-list shape,
 * and two totals. The totals are doubles, while line prices and coupon amounts are Strings, so the
 * strings must be parsed before they are mixed with the totals.
 */
package com.ixsano.guanlingyh.model.shop.bean;

import java.util.List;

/**
 * Order preview for checkout: the goods lines and the coupons that apply.
 */
public class ConfirmOrderEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<CartListBean> cartList;
        private List<CouponListBean> couponList;
        /**
         * Reuses the address-list item, so code that shows a listed address can show this one too.
         */
        private AddressListEntity.DataBean address;
        /**
         * A primitive double that is 0.0 unless set; sums of doubles can drift, since 0.1 + 0.2
         * gives 0.30000000000000004, so format the result before display.
         */
        private double orderProductPrice;
        private double expressPrice;

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public AddressListEntity.DataBean getAddress() {
            return address;
        }

        public double getOrderProductPrice() {
            return orderProductPrice;
        }

        public double getExpressPrice() {
            return expressPrice;
        }

        public static class CartListBean {

            private String goodsImage;
            private String productName;
            private String specification;
            /**
             * Prices are Strings, so arithmetic on them needs parsing, and a malformed value
             * throws NumberFormatException.
             */
            private String price;
            private String originalPrice;
            /**
             * The quantity on this line, 0 unless set.
             */
            private int productNum;

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getProductName() {
                return productName;
            }

            public String getSpecification() {
                return specification;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public int getProductNum() {
                return productNum;
            }
        }

        public static class CouponListBean {

            private String couponSn;
            /**
             * The amount and the threshold are both Strings; compared as text, "10" sorts before
             * "9", so parse them to numbers before comparing.
             */
            private String couponMoney;
            private String minMoney;
            private String startTime;
            private String endTime;

            public String getCouponSn() {
                return couponSn;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public String getMinMoney() {
                return minMoney;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
