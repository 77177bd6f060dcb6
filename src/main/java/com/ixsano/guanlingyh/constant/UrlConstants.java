/*
 * Builds the absolute address of each server endpoint and each in-app web page as a new string on
 * every call. REST endpoints join App.BaseURL() to a path that starts with a slash. Web pages join
 * App.H5BaseURL(), which already ends in "#/", to a bare route name, so they resolve as hash
 * routes inside the page. Because nothing is cached, a change to the base-URL system property
 * takes effect on the next call. Several methods return identical addresses under different names,
 * so changing one path leaves its twin unchanged.
 */
package com.ixsano.guanlingyh.constant;

public class UrlConstants {
    /**
     * The base supplies scheme and host, and this path supplies the leading slash, giving
     * BaseURL() + "/version/showList".
     */
    public static String getSysVersion() {
        return App.BaseURL() + "/version/showList";
    }

    public static String contentDetail() {
        return App.BaseURL() + "/noteContent/findByContentId";
    }

    public static String getUserFavoriteList() {
        return App.BaseURL() + "/userFavorite/getUserFavoriteList";
    }

    /**
     * One address serves both adding and cancelling, and the URL carries no action flag.
     * addOrCancelCollection() returns exactly the same path, so edit both together if the server
     * route moves.
     */
    public static String addOrCancelContentCollection() {
        return App.BaseURL() + "/noteContent/addOrCancelContentCollection";
    }

    public static String addContentCollectionByFavoriteName() {
        return App.BaseURL() + "/noteContent/addContentCollectionByFavoriteName";
    }

    /**
     * Another toggle endpoint, but under /myBasicInfo rather than /noteContent like the content
     * toggles around it.
     */
    public static String addOrCancelFocus() {
        return App.BaseURL() + "/myBasicInfo/addOrCancelFocus";
    }

    public static String getCommentListByContentId() {
        return App.BaseURL() + "/noteContent/getCommentListByContentId";
    }

    /**
     * Replies to a comment have their own path, separate from getCommentListByContentId(), which
     * lists the top-level comments of a piece of content.
     */
    public static String getReplayListByComment() {
        return App.BaseURL() + "/noteContent/getReplayListByComment";
    }

    public static String addComment() {
        return App.BaseURL() + "/noteContent/addComment";
    }

    public static String addOrCancelCommentLiked() {
        return App.BaseURL() + "/noteContent/addOrCancelCommentLiked";
    }

    /**
     * The /userBasicInfo paths serve another user's pages, and the /myBasicInfo paths below serve
     * the signed-in user's. For otherUserContentIndex and userContentIndex, only the prefix and
     * the "otherUser" part differ.
     */
    public static String otherUserContentIndex() {
        return App.BaseURL() + "/userBasicInfo/otherUserContentIndex";
    }

    public static String otherUserFavoriteIndex() {
        return App.BaseURL() + "/userBasicInfo/otherUserFavoriteIndex";
    }

    public static String getOtherUserIndex() {
        return App.BaseURL() + "/userBasicInfo/getOtherUserIndex";
    }

    public static String findMyByContentId() {
        return App.BaseURL() + "/userBasicInfo/findMyByContentId";
    }

    public static String userContentIndex() {
        return App.BaseURL() + "/myBasicInfo/userContentIndex";
    }

    /**
     * Differs from batchRemoveUserFavorite() only in the last path segment; the two are separate
     * endpoints, not aliases.
     */
    public static String batchRemoveMyFavorite() {
        return App.BaseURL() + "/myBasicInfo/batchRemoveMyFavorite";
    }

    public static String userFavoriteIndex() {
        return App.BaseURL() + "/myBasicInfo/userFavoriteIndex";
    }

    public static String inviteList() {
        return App.BaseURL() + "/invite/list";
    }


    /**
     * Lives under /product, apart from the /userFavorite and /myBasicInfo favourite lists, even
     * though the names are close.
     */
    public static String collectList() {
        return App.BaseURL() + "/product/collectList";
    }

    public static String userFavoritesave() {
        return App.BaseURL() + "/userFavorite/save";
    }

    public static String userFavoriteIndexDetail() {
        return App.BaseURL() + "/myBasicInfo/userFavoriteIndexDetail";
    }

    public static String changeUserFavorite() {
        return App.BaseURL() + "/myBasicInfo/changeUserFavorite";
    }

    public static String batchRemoveUserFavorite() {
        return App.BaseURL() + "/myBasicInfo/batchRemoveUserFavorite";
    }

    /**
     * Each /myStore method returns a fixed path with no placeholder, so any store, order or staff
     * identifier has to be sent outside the path.
     */
    public static String myStoreIndex() {
        return App.BaseURL() + "/myStore/index";
    }

    public static String myStoreorderDetail() {
        return App.BaseURL() + "/myStore/orderDetail";
    }

    public static String myStoreincomeDetail() {
        return App.BaseURL() + "/myStore/incomeDetail";
    }

    public static String myStorecustomer() {
        return App.BaseURL() + "/myStore/customer";
    }

    public static String myStorecustomerOrder() {
        return App.BaseURL() + "/myStore/customerOrder";
    }

    public static String myStoremyStaff() {
        return App.BaseURL() + "/myStore/myStaff";
    }

    public static String myStoreaddMyStaff() {
        return App.BaseURL() + "/myStore/addMyStaff";
    }

    public static String myStorecheckByPhone() {
        return App.BaseURL() + "/myStore/checkByPhone";
    }

    /**
     * Adding and deleting staff use two separate paths under /myStore; checkByPhone above is a
     * third, distinct call.
     */
    public static String myStoredeleteMyStaff() {
        return App.BaseURL() + "/myStore/deleteMyStaff";
    }

    public static String myStorefxCustomer() {
        return App.BaseURL() + "/myStore/fxCustomer";
    }

    public static String myStorefxIncomeDetail() {
        return App.BaseURL() + "/myStore/fxIncomeDetail";
    }

    /**
     * Returns the same address as getFoucs(); the two names are interchangeable.
     */
    public static String getInterestList() {
        return App.BaseURL() + "/myBasicInfo/getInterestList";
    }

    public static String myFocusList() {
        return App.BaseURL() + "/myBasicInfo/myFocusList";
    }

    public static String myFansList() {
        return App.BaseURL() + "/myBasicInfo/myFansList";
    }

    public static String updateShopPwd() {
        return App.BaseURL() + "/password/updateShopPwd";
    }

    public static String verification() {
        return App.BaseURL() + "/password/verification";
    }

    public static String updateStatus() {
        return App.BaseURL() + "/password/updateStatus";
    }

    /**
     * The method name and the last path segment differ: the request goes to
     * /password/queryShopDataStatus.
     */
    public static String getStatus() {
        return App.BaseURL() + "/password/queryShopDataStatus";
    }

    public static String getBanner() {
        return App.BaseURL() + "/shop/getBanner";
    }

    public static String sysPosterList() {
        return App.BaseURL() + "/sysPoster/getList";
    }

    public static String getCategory() {
        return App.BaseURL() + "/shop/getCategory";
    }

    /**
     * The /shop paths here feed the store front, separate from the /product paths further down
     * that serve a single item.
     */
    public static String getTodayRecommend() {
        return App.BaseURL() + "/shop/getTodayRecommend";
    }

    public static String getRecommend() {
        return App.BaseURL() + "/shop/getRecommend";
    }

    public static String limitBuylist() {
        return App.BaseURL() + "/limitBuy/list";
    }

    public static String sysTheme() {
        return App.BaseURL() + "/sysTheme/getList";
    }

    public static String sysThemegetById() {
        return App.BaseURL() + "/sysTheme/getById";
    }

    /**
     * Differs from groupBuyList() only by the case of one letter, yet the paths differ too: this
     * one is /groupBuy/list, while that one is /order/groupBuyList.
     */
    public static String groupBuylist() {
        return App.BaseURL() + "/groupBuy/list";
    }

    /**
     * Not the same as cartProductList(): this path is /shop/productList, and the cart variant is
     * /cart/productList.
     */
    public static String productList() {
        return App.BaseURL() + "/shop/productList";
    }

    public static String productDetail() {
        return App.BaseURL() + "/product/productDetail";
    }

    public static String productRecommend() {
        return App.BaseURL() + "/product/recommend";
    }

    public static String productSpec() {
        return App.BaseURL() + "/product/productSpec";
    }

    public static String productCollect() {
        return App.BaseURL() + "/product/collect";
    }

    public static String productCollectCancel() {
        return App.BaseURL() + "/product/collectCancel";
    }

    public static String addCart() {
        return App.BaseURL() + "/cart/addCart";
    }

    public static String userBuy() {
        return App.BaseURL() + "/product/userBuy";
    }

    /**
     * The /store paths, which fetch, list and bind a store, are distinct from the /myStore
     * management paths above.
     */
    public static String getMyStore() {
        return App.BaseURL() + "/store/getMyStore";
    }

    public static String getAddressList() {
        return App.BaseURL() + "/address/list";
    }

    public static String getStoreList() {
        return App.BaseURL() + "/store/list";
    }
    public static String bindStore() {
        return App.BaseURL() + "/store/bindStore";
    }

    public static String addressAdd() {
        return App.BaseURL() + "/address/add";
    }

    public static String addressEdit() {
        return App.BaseURL() + "/address/edit";
    }

    public static String addressDelete() {
        return App.BaseURL() + "/address/delete";
    }

    public static String getSysProvince() {
        return App.BaseURL() + "/myBasicInfo/getSysProvince";
    }

    /**
     * The literal "{code}" segment is returned unreplaced, so callers must substitute the province
     * code before sending. For base B and code 11, the result should become B +
     * "/myBasicInfo/getSysCity/11".
     */
    public static String getSysCity() {
        return App.BaseURL() + "/myBasicInfo/getSysCity/{code}";
    }

    /**
     * Same placeholder rule as getSysCity(), but here the code selects a city's areas.
     */
    public static String getSysArea() {
        return App.BaseURL() + "/myBasicInfo/getSysArea/{code}";
    }

    public static String orderSubmit() {
        return App.BaseURL() + "/cart/orderSubmit";
    }

    public static String userBankList() {
        return App.BaseURL() + "/userBank/getList";
    }

    /**
     * Two separate payment paths under /alipay; the names alone do not say which step each one
     * serves.
     */
    public static String alipayPayOrder() {
        return App.BaseURL() + "/alipay/payOrder";
    }

    public static String alipayPay() {
        return App.BaseURL() + "/alipay/pay";
    }

    public static String orderList() {
        return App.BaseURL() + "/order/list";
    }

    public static String orderDetail() {
        return App.BaseURL() + "/order/orderDetail";
    }

    public static String orderCancel() {
        return App.BaseURL() + "/order/cancel";
    }

    public static String orderRemind() {
        return App.BaseURL() + "/order/remind";
    }


    public static String orderDelete() {
        return App.BaseURL() + "/order/delete";
    }

    public static String orderConfirm() {
        return App.BaseURL() + "/order/confirm";
    }

    /**
     * Returns the same address as orderCount().
     */
    public static String statisticsCount() {
        return App.BaseURL() + "/order/statisticsCount";
    }

    public static String submitRefund() {
        return App.BaseURL() + "/refund/submitRefund";
    }

    public static String refundList() {
        return App.BaseURL() + "/refund/list";
    }

    public static String refundDetail() {
        return App.BaseURL() + "/refund/refundDetail";
    }

    public static String cancelRefund() {
        return App.BaseURL() + "/refund/cancelRefund";
    }

    /**
     * Placed among the refund calls but routed under /order, not /refund.
     */
    public static String getKuaidi() {
        return App.BaseURL() + "/order/getKuaidi";
    }

    public static String updateRefund() {
        return App.BaseURL() + "/refund/updateRefund";
    }
    public static String refundGoods() {
        return App.BaseURL() + "/refund/refundGoods";
    }

    public static String getIndex() {
        return App.BaseURL() + "/wallet/getIndex";
    }

    /**
     * Sits among the /wallet calls but is routed under /StationmasterCenter, like
     * calculateEarnings().
     */
    public static String redPcketCalculateEarnings() {
        return App.BaseURL() + "/StationmasterCenter/redPcketCalculateEarnings";
    }

    public static String incomeRecord() {
        return App.BaseURL() + "/wallet/incomeRecord";
    }

    /**
     * The /userBank group covers card lookup, application, binding and the list in userBankList(),
     * all on fixed paths.
     */
    public static String getBankCardBin() {
        return App.BaseURL() + "/userBank/getBankCardBin";
    }

    public static String userBankApply() {
        return App.BaseURL() + "/userBank/apply";
    }

    public static String bindBank() {
        return App.BaseURL() + "/userBank/bindBank";
    }

    public static String setRealName() {
        return App.BaseURL() + "/myBasicInfo/setRealName";
    }

    public static String getBalance() {
        return App.BaseURL() + "/wallet/getBalance";
    }

    public static String withdrawalRecord() {
        return App.BaseURL() + "/wallet/withdrawalRecord";
    }

    public static String withdrawal() {
        return App.BaseURL() + "/wallet/withdrawal";
    }

    /**
     * The /coupon group: the general list, the user's own coupons, single receive and one-click
     * claim are each a separate path.
     */
    public static String couponList() {
        return App.BaseURL() + "/coupon/getList";
    }

    public static String getMyCoupon() {
        return App.BaseURL() + "/coupon/getMyCoupon";
    }

    public static String couponReceive() {
        return App.BaseURL() + "/coupon/receive";
    }

    public static String oneClickClaim() {
        return App.BaseURL() + "/coupon/oneClickClaim";
    }

    public static String userPointRecord() {
        return App.BaseURL() + "/userPointRecord/getIndex";
    }

    public static String userPointRecordList() {
        return App.BaseURL() + "/userPointRecord/getList";
    }

    /**
     * Returns the same address as msgCount().
     */
    public static String commentAndAtCount() {
        return App.BaseURL() + "/message/commentAndAtCount";
    }

    /**
     * Returns the same address as msgCount2().
     */
    public static String getUnreadMessageCount() {
        return App.BaseURL() + "/message/getUnreadMessageCount";
    }

    public static String commentAndAtList() {
        return App.BaseURL() + "/message/commentAndAtList";
    }

    public static String messageList() {
        return App.BaseURL() + "/message/list";
    }

    /**
     * Not the same as groupBuylist(); see the note there on the one-letter difference.
     */
    public static String groupBuyList() {
        return App.BaseURL() + "/order/groupBuyList";
    }

    public static String groupBuyOrderDetail() {
        return App.BaseURL() + "/order/groupBuyOrderDetail";
    }


    public static String cartProductList() {
        return App.BaseURL() + "/cart/productList";
    }

    public static String editCart() {
        return App.BaseURL() + "/cart/editCart";
    }

    public static String deleteCart() {
        return App.BaseURL() + "/cart/deleteCart";
    }

    public static String saveCollect() {
        return App.BaseURL() + "/cart/saveCollect";
    }

    public static String orderShow() {
        return App.BaseURL() + "/cart/orderShow";
    }

    /**
     * The /StationmasterCenter group runs from here to calculateEarnings(), and orderManage() and
     * getRedpacketRecord() further down share the prefix.
     */
    public static String mytutor() {
        return App.BaseURL() + "/StationmasterCenter/mytutor";
    }

    public static String mytutorSaveupdate() {
        return App.BaseURL() + "/StationmasterCenter/mytutorSaveupdate";
    }

    public static String mytutorlist() {
        return App.BaseURL() + "/StationmasterCenter/mytutorlist";
    }

    public static String fansManage() {
        return App.BaseURL() + "/StationmasterCenter/fansManage";
    }

    public static String fansManagedetail() {
        return App.BaseURL() + "/StationmasterCenter/fansManagedetail";
    }

    public static String groupQuestions() {
        return App.BaseURL() + "/StationmasterCenter/groupQuestions";
    }

    public static String groupassistantclassify() {
        return App.BaseURL() + "/StationmasterCenter/groupassistantclassify";
    }

    public static String materialclassify() {
        return App.BaseURL() + "/StationmasterCenter/materialclassify";
    }

    public static String materialcircleList() {
        return App.BaseURL() + "/StationmasterCenter/materialcircleList";
    }

    public static String materialcircleRecommend() {
        return App.BaseURL() + "/StationmasterCenter/materialcircleRecommend";
    }

    public static String calculateEarnings() {
        return App.BaseURL() + "/StationmasterCenter/calculateEarnings";
    }

    /**
     * The /limitReward group: the list, one reward's info, accepting a reward and the rank list.
     */
    public static String rewardList() {
        return App.BaseURL() + "/limitReward/list";
    }

    public static String getLimitRewardInfo() {
        return App.BaseURL() + "/limitReward/getLimitRewardInfo";
    }

    public static String acceptReward() {
        return App.BaseURL() + "/limitReward/acceptReward";
    }

    public static String rewardRankList() {
        return App.BaseURL() + "/limitReward/rewardRankList";
    }

    public static String testPhone() {
        return App.BaseURL() + "/app/testPhone";
    }

    public static String otherweixinLogin() {
        return App.BaseURL() + "/app/otherweixinLogin";
    }

    public static String checkweixinOpenId() {
        return App.BaseURL() + "/app/checkweixinOpenId";
    }
    public static String WechatLogin() {
        // The path keeps the mixed case "Wechatlogin" and is separate from otherweixinLogin() and
        // checkweixinOpenId().
        return App.BaseURL() + "/app/Wechatlogin";
    }


    public static String getAdvertTail() {
        return App.BaseURL() + "/advertTail/getAdvertTail";
    }

    public static String orderManage() {
        return App.BaseURL() + "/StationmasterCenter/orderManage";
    }

    public static String getRedpacketRecord() {
        return App.BaseURL() + "/StationmasterCenter/getRedpacketRecord";
    }

    //账号登录
    public static String login() {
        // Building into a local and returning it yields the same string as direct concatenation.
        String url = App.BaseURL() + "/app/login";
        return url;
    }

    // 获取验证码
    public static String sms() {
        String url = App.BaseURL() + "/app/sms";
        return url;
    }

    // 获取注册验证码
    public static String registerSms() {
        return App.BaseURL() + "/app/registerSmss";
    }

    // 获取发布文章分类
    public static String noteCategory() {
        return App.BaseURL() + "/noteCategory/findNoteCategoryList";
    }

    // 上传图片
    public static String uploadImage() {
        // Sits directly under the base with no module segment, unlike the other endpoints.
        return App.BaseURL() + "/uploadImage";
    }

    // 更新个人信息
    public static String customerUpdate() {
        // The method name differs from the route: the request goes to /myBasicInfo/updateUserInfo.
        return App.BaseURL() + "/myBasicInfo/updateUserInfo";
    }

    // 修改个人手机号
    public static String baseMobile() {
        return App.BaseURL() + "/myBasicInfo/changePhone";
    }

    //个人中心
    public static String userPcenter() {
        return App.BaseURL() + "/myBasicInfo/getUserIndex";
    }

    //消息数量
    public static String msgCount() {
        // Same address as commentAndAtCount(); the two names are interchangeable.
        return App.BaseURL() + "/message/commentAndAtCount";
    }

    //订单数量
    public static String orderCount() {
        // Same address as statisticsCount().
        return App.BaseURL() + "/order/statisticsCount";
    }

    /**
     * Same address as getUnreadMessageCount().
     */
    public static String msgCount2() {
        return App.BaseURL() + "/message/getUnreadMessageCount";
    }
    public static String userInfo() {
        return App.BaseURL() + "/myBasicInfo/getUserInfo";
    }
    public static String signContract() {
        return App.BaseURL() + "/myBasicInfo/signContract";
    }
    // 关注的人的内容
    public static String homeFoucs() {
        // The three home feeds are separate /noteContent page endpoints: followed users' content
        // here, then the discover and nearby feeds below.
        return App.BaseURL() + "/noteContent/careNoteContentPage";
    }

    public static String homeDiscover() {
        return App.BaseURL() + "/noteContent/findNoteContentPage";
    }

    public static String homeNear() {
        return App.BaseURL() + "/noteContent/nearbyNoteContentPage";
    }

    //发布动态
    public static String publish() {
        // Publishing posts to /noteContent/save; the method name does not appear in the path.
        return App.BaseURL() + "/noteContent/save";
    }

    //点赞，取消
    public static String zanOrnozan() {
        return App.BaseURL() + "/noteContent/addOrCancelContentLiked";
    }

    //收藏或取消
    public static String addOrCancelCollection() {
        // Duplicates addOrCancelContentCollection() exactly.
        return App.BaseURL() + "/noteContent/addOrCancelContentCollection";
    }

    // 获取兴趣点
    public static String getFoucs() {
        // Duplicates getInterestList() exactly.
        return App.BaseURL() + "/myBasicInfo/getInterestList";
    }
    // 注册
    public static String register() {
        return App.BaseURL() + "/app/register";
    }
    // 修改密码
    public static String forget() {
        return App.BaseURL() + "/app/forgetPwd";
    }
    // 按类型增加积分
    public static String addPointByType() {
        return App.BaseURL() + "/userPointRecord/addPointByType";
    }
    // 退出登录
    public static String logout() {
        return App.BaseURL() + "/app/logout";
    }
    //购物车
    public static String shopcar() {
        // From here on, addresses come from H5BaseURL() and the route is appended with no slash.
        // With the property set to base B, this gives B + "/h5/#/shopcar".
        return App.H5BaseURL() + "shopcar";
    }

    //商城
    public static String shop() {
        return App.H5BaseURL() + "shop";
    }

    //我的粉丝
    public static String fansList() {
        // Route "myfans" is distinct from my_fans(), which uses "my_fans"; the two methods open
        // different pages.
        return App.H5BaseURL() + "myfans";
    }

    //我的内容
    public static String content() {
        return App.H5BaseURL() + "mycontent";
    }

    //我的收藏
    public static String mycollect() {
        // Distinct from my_collect(), which uses route "my_collect".
        return App.H5BaseURL() + "mycollect";
    }

    //我的关注
    public static String foucsList() {
        return App.H5BaseURL() + "myfocus";
    }

    //我的优惠券
    public static String mycoupon() {
        return App.H5BaseURL() + "my_coupon";
    }


    public static String mymessage() {
        return App.H5BaseURL() + "mymessage";
    }

    public static String mycontrol() {
        return App.H5BaseURL() + "mycontrol";
    }

    public static String mycontrol2() {
        return App.H5BaseURL() + "mycontrol2";
    }

    public static String myaddress() {
        return App.H5BaseURL() + "myaddress";
    }

    public static String discover() {
        return App.H5BaseURL() + "discover";
    }

    public static String studydetail() {
        return App.H5BaseURL() + "study_detail";
    }

    public static String orderall() {
        return App.H5BaseURL() + "my_order_all";
    }
    //招商邀请成为加盟商
    public static String invateOpenStore() {
        return App.H5BaseURL() + "invate_openstore";
    }

    public static String orderreturn() {
        return App.H5BaseURL() + "my_order_return";
    }

    //拼团
    public static String pingtuan() {
        // pingtuan() and pintuan() are spelled almost alike but open different routes:
        // "my_group_buy" here and "pintuan" there.
        return App.H5BaseURL() + "my_group_buy";
    }

    /**
     * Distinct from my_wallet(), which uses route "my_wallet".
     */
    public static String mywallet() {
        return App.H5BaseURL() + "mywallet";
    }

    public static String mystore() {
        return App.H5BaseURL() + "mystore";
    }

    public static String mydianyuan() {
        return App.H5BaseURL() + "mydy";
    }

    public static String myinvate() {
        return App.H5BaseURL() + "myinvate";
    }


    public static String search() {
        return App.H5BaseURL() + "search";
    }

    public static String searchContent() {
        return App.H5BaseURL() + "searchcontent";
    }

    public static String mycomment() {
        return App.H5BaseURL() + "comment";
    }

    public static String userhome() {
        return App.H5BaseURL() + "userhome";
    }

    //查看全部关注
    public static String seeMore() {
        return App.H5BaseURL() + "myfocusmore";
    }

    //banner跳转
    public static String bannerDetail() {
        // The method name and the route differ: the page opened is "goodsdetail".
        return App.H5BaseURL() + "goodsdetail";
    }

    //全部商品
    public static String goodAll() {
        return App.H5BaseURL() + "goodsall";
    }

    //限时优惠
    public static String discount() {
        return App.H5BaseURL() + "discount";
    }


    //拼团
    public static String pintuan() {
        return App.H5BaseURL() + "pintuan";
    }

    public static String goTJ() {
        return App.H5BaseURL() + "tt_tj";
    }

    public static String goTJDetail() {
        return App.H5BaseURL() + "tjdetail";
    }

    //关于我们
    public static String aboutUs() {
        return App.H5BaseURL() + "myabout";
    }

    //知识学习
    public static String study() {
        return App.H5BaseURL() + "study";
    }

    //公益分类
    public static String gongyi() {
        return App.H5BaseURL() + "gongyi";
    }

    public static String jfDetail() {
        return App.H5BaseURL() + "jfdetail";
    }
    //实名认证
    public static String smrz() {
        return App.H5BaseURL() + "mytixian_real";
    }
    //任务
    public static String task() {
        return App.H5BaseURL() + "task";
    }
    //升级规则
    public static String gz_detail() {
        return App.H5BaseURL() + "gz_detail";
    }
    //我的钱包
    public static String my_wallet() {
        return App.H5BaseURL() + "my_wallet";
    }

    //动态
    public static String dongtai() {
        return App.H5BaseURL() + "dongtai";
    }
    //个人信息
    public static String my_userinfo() {
        return App.H5BaseURL() + "my_userinfo";
    }
    public static String my_contact() {
        return App.H5BaseURL() + "my_contact";
    }
    //附近分享
    public static String my_nearby() {
        return App.H5BaseURL() + "my_nearby";
    }
    //我的收藏
    public static String my_collect() {
        return App.H5BaseURL() + "my_collect";
    }
    //我的粉丝
    public static String my_fans() {
        return App.H5BaseURL() + "my_fans";
    }
    //我的庄园
    public static String my_manor() {
        return App.H5BaseURL() + "my_manor";
    }
    //来访访客
    public static String my_visitor() {
        return App.H5BaseURL() + "my_visitor";
    }
    public static String my_lingdi() {
        return App.H5BaseURL() + "my_lingdi";
    }
    public static String wallet_detail() {
        // Appends an empty route, so the result equals H5BaseURL() itself.
        return App.H5BaseURL()+ "";
    }
    //系统消息
    public static String system_detail() {
        return App.H5BaseURL() + "system_detail";
    }


    //帮助中心
    public static String help() {
        return App.H5BaseURL() + "help";
    }
    public static String yhsyxy() {
        // The route name differs from the method name; the page opened is "yhxy".
        return App.H5BaseURL() + "yhxy";
    }
    public static String gxlzxy() {
        // The route opened is "czxy", which differs from the method name.
        return App.H5BaseURL() + "czxy";
    }

    //关注准则内容干货
    public static String gznrgf() {
        return App.H5BaseURL() + "gz_cont";
    }
    public static String xsyd() {
        // Same route as help(), so both methods open the same page.
        return App.H5BaseURL() + "help";
    }

}
