/*
 * Binds each order in the user's order list. For each order it shows the order code, an item-count
 * and total line, a status label and only the action buttons that the order's type allows. Each
 * button opens another screen, opens a pay dialog, or asks for confirmation and then POSTs the
 * order id to the server. Replies are parsed into CommonEntity2 and handled by code. On 200,
 * cancel, delete and confirm post RefreshOrderlistEvent so the list's owner can reload. On 102 the
 * handler posts LoadExceptionEvent unless App.autoLogin is set, on 400 it toasts the server's
 * message, and on 500 it toasts an internal-error string. The pay button keeps its dialog in a
 * field, so sysPay works only after that button has been tapped.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshOrderlistEvent;
import com.ixsano.guanlingyh.model.home.bean.OrderListEntity;
import com.ixsano.guanlingyh.model.pcenter.activity.OrderWuliuActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderDetailActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderReqtuiActivity;
import com.ixsano.guanlingyh.share.PayDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.BeautyViewHolder> {

    /**
     * Used for the nested goods adapters, dialogs, activity launches, toasts and colour lookups;
     * inflation uses the parent's context instead.
     */
    private Context ctx;
    /**
     * Backing list whose contents setData replaces; the click handlers read orders from it by
     * bound position.
     */
    private List<OrderListEntity.DataBean> homeList = new ArrayList<>();
    /**
     * The dialog created by the most recent tap on the pay button; sysPay forwards to it, so it
     * stays null until that button has been tapped.
     */
    private PayDialog payDialog;

    public OrderListAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * A null argument leaves the current contents untouched. Nothing is notified here, so the
     * caller must call notifyDataSetChanged for rows to redraw.
     */
    public void setData(List<OrderListEntity.DataBean> value) {
        if (value != null) {
            this.homeList.clear();
            this.homeList.addAll(value);
        }
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it are seen by the
     * adapter and its click handlers.
     */
    public List<OrderListEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_list, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    /**
     * Rows are recycled, so every action button is hidden before the rules in onBindViewHolder
     * show the ones this order needs; otherwise buttons from a previously bound order would stay
     * visible. operate7 is hidden here and never shown by this class.
     */
    private void hideAll(BeautyViewHolder holder) {
        holder.operate1.setVisibility(View.GONE);
        holder.operate2.setVisibility(View.GONE);
        holder.operate3.setVisibility(View.GONE);
        holder.operate4.setVisibility(View.GONE);
        holder.operate5.setVisibility(View.GONE);
        holder.operate6.setVisibility(View.GONE);
        holder.operate7.setVisibility(View.GONE);
        holder.operate8.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // A fresh goods adapter and layout manager are created on every bind, so the nested list
        // always shows only this order's cart lines.
        OrderGoodsListAdapter cartListAdapter = new OrderGoodsListAdapter(ctx);
        holder.goodsRecyclerview.setLayoutManager(new LinearLayoutManager(ctx));
        holder.goodsRecyclerview.setAdapter(cartListAdapter);
        final OrderListEntity.DataBean orderBean = getDataList().get(position);
        if (orderBean != null) {
            // The goods rows also receive this order's code and type along with its cart list.
            cartListAdapter.setData(orderBean.getCartList(), orderBean.getOrderCode(), orderBean.getOrderType());
            cartListAdapter.notifyDataSetChanged();
            holder.orderCode.setText(orderBean.getOrderCode());
            // getCartList() must be non-null here. Example: 3 cart lines, orderPrice "58.00" and
            // expressPrice "8.00" give "共3件商品 合计：￥58.00（含运费￥8.00）".
            holder.ordertj.setText("共" + orderBean.getCartList().size() + "件商品 合计：￥"
                    + orderBean.getOrderPrice() + "（含运费￥" + orderBean.getExpressPrice() + "）");
            hideAll(holder);
            // Restores the layout's original status colours captured in the holder, because types
            // 6 and -1 below replace the colour and a recycled row would keep it.
            holder.orderState.setTextColor(holder.orderStateColors);

            // Chooses the label for operate2. A non-empty status gives refund progress:
            // WAIT_SELLER_AGREE means waiting for the seller, SELLER_REFUSE_BUYER means the return
            // failed, WAIT_SELLER_CONFIRM means the return is in progress, and SUCCESS means it
            // succeeded. Any other status keeps the button's current text. With no status, types
            // 2–4 get "apply for return". The button is only shown for types 2–4, by the check
            // further down.
            if (!Util.isEmpty(orderBean.getStatus())) {
                if (orderBean.getStatus().equals("WAIT_SELLER_AGREE")) {
                    holder.operate2.setText("等待商家处理");
                } else if (orderBean.getStatus().equals("SELLER_REFUSE_BUYER")) {
                    holder.operate2.setText("退换失败");
                } else if (orderBean.getStatus().equals("WAIT_SELLER_CONFIRM")) {
                    holder.operate2.setText("退货中");
                } else if (orderBean.getStatus().equals("SUCCESS")) {
                    holder.operate2.setText("退货成功");
                }
            }else{
                if (orderBean.getOrderType() == 2 || orderBean.getOrderType() == 3 || orderBean.getOrderType() == 4) {
                    holder.operate2.setText("申请退换");
                }
            }
            // The tracking button depends only on a non-empty invoice number, whatever the order
            // type.
            if (!Util.isEmpty(orderBean.getInvoiceNo())) {
                holder.operate5.setVisibility(View.VISIBLE);
            }
            if (orderBean.getOrderType() == 2 || orderBean.getOrderType() == 3 || orderBean.getOrderType() == 4) {
                holder.operate2.setVisibility(View.VISIBLE);
            }

            // Delete is offered only for completed (6) and closed (-1) orders.
            if (orderBean.getOrderType() == 6 || orderBean.getOrderType() == -1) {
                holder.operate4.setVisibility(View.VISIBLE);
            }

            // Type 1 means awaiting payment and shows cancel (operate1) and pay (operate8). Type 2
            // means awaiting shipment and shows remind (operate3). Type 3 means awaiting receipt
            // and shows confirm receipt (operate6). Type 4 means awaiting review. Types 6
            // (complete) and -1 (closed) switch to grey colours. Any other type keeps the status
            // text from the previous bind.
            if (orderBean.getOrderType() == 1) {
                holder.orderState.setText("待付款");
                holder.operate1.setVisibility(View.VISIBLE);
                holder.operate8.setVisibility(View.VISIBLE);
            } else if (orderBean.getOrderType() == 2) {
                holder.orderState.setText("待发货");
                holder.operate3.setVisibility(View.VISIBLE);
            } else if (orderBean.getOrderType() == 3) {
                holder.orderState.setText("待收货");
                holder.operate6.setVisibility(View.VISIBLE);
            } else if (orderBean.getOrderType() == 4) {
                holder.orderState.setText("待评价");
            } else if (orderBean.getOrderType() == 6) {
                holder.orderState.setText("交易完成");
                holder.orderState.setTextColor(ctx.getResources().getColor(R.color.c_66));
            } else if (orderBean.getOrderType() == -1) {
                holder.orderState.setText("交易关闭");
                holder.orderState.setTextColor(ctx.getResources().getColor(R.color.common_gray2));
            }
            //取消订单
            holder.operate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler reads the order again from the list at the position captured
                    // when the row was bound.
                    final OrderListEntity.DataBean orderBean = getDataList().get(position);
                    // The dialog cannot be dismissed by tapping outside it; only the confirm
                    // button calls cancelOrder.
                    new AlertDialog.Builder(ctx).setMessage("您确定要取消订单吗？").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(orderBean.getId());
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).
                            setCancelable(false).
                            create().show();
                }
            });
            //去支付
            holder.operate8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderListEntity.DataBean orderBean = getDataList().get(position);
                    // orderPrice is parsed with Double.parseDouble, so a non-numeric price throws
                    // NumberFormatException. The new dialog is kept in the field for sysPay.
                    payDialog = new PayDialog(ctx, Double.parseDouble(orderBean.getOrderPrice()), orderBean.getOrderCode());
                    payDialog.show();
                }
            });

            //申请退换
            holder.operate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderListEntity.DataBean orderBean = getDataList().get(position);
                    Intent intent = new Intent(ctx, ShopOrderReqtuiActivity.class);
                    Bundle bundle = new Bundle();
                    // The return-request screen gets isAll=1 together with the order code.
                    bundle.putInt("isAll", 1);
                    bundle.putString("orderCode", orderBean.getOrderCode());
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
            //催单
            holder.operate3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final OrderListEntity.DataBean orderBean = getDataList().get(position);
                    new AlertDialog.Builder(ctx).setMessage("您确定要催单么？").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cuidan(orderBean.getId());
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).
                            setCancelable(false).
                            create().show();
                }
            });
            //查看订单详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // Tapping the row opens the order detail screen with the order id.
                @Override
                public void onClick(View view) {
                    OrderListEntity.DataBean orderBean = getDataList().get(position);
                    Intent intent = new Intent(ctx, ShopOrderDetailActivity.class);
                    intent.putExtra("id", orderBean.getId());
                    ctx.startActivity(intent);
                }
            });
            //查看订单详情
            holder.recyclerLayout.setOnClickListener(new View.OnClickListener() {
                // The goods area opens the same detail screen with the same id.
                @Override
                public void onClick(View view) {
                    OrderListEntity.DataBean orderBean = getDataList().get(position);
                    Intent intent = new Intent(ctx, ShopOrderDetailActivity.class);
                    intent.putExtra("id", orderBean.getId());
                    ctx.startActivity(intent);
                }
            });
        }
        //删除订单
        holder.operate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete confirmation works like cancel: a non-cancelable dialog, and only the
                // confirm button sends the request.
                final OrderListEntity.DataBean orderBean = getDataList().get(position);
                new AlertDialog.Builder(ctx).setMessage("您确定要删除订单么？").setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderDelete(orderBean.getId());
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).
                        setCancelable(false).
                        create().show();
            }
        });
        //物流跟踪
        holder.operate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListEntity.DataBean orderBean = getDataList().get(position);
                // The tracking screen is keyed by order code, not by order id.
                Intent intent = new Intent(ctx, OrderWuliuActivity.class);
                intent.putExtra("orderCode", orderBean.getOrderCode());
                ctx.startActivity(intent);
            }
        });
        //确认收货
        holder.operate6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListEntity.DataBean orderBean = getDataList().get(position);
                // Confirm receipt sends the request immediately; unlike cancel, remind and delete,
                // it asks for no confirmation.
                orderConfirm(orderBean.getId());
            }
        });
    }

    /**
     * Starts payment for the given order code through the dialog opened by the pay button;
     * payDialog must already be set.
     */
    public void sysPay(String oederCode) {
        payDialog.payOrder(oederCode);
    }

    /**
     * Caches each row's views. orderStateColors is read once, when the holder is created, from the
     * inflated layout, so later colour changes can be undone on rebind.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView orderCode;
        TextView orderState;
        ColorStateList orderStateColors;
        RecyclerView goodsRecyclerview;
        LinearLayout recyclerLayout;
        TextView ordertj;
        TextView operate1;
        TextView operate2;
        TextView operate3;
        TextView operate4;
        TextView operate5;
        TextView operate6;
        TextView operate7;
        TextView operate8;


        public BeautyViewHolder(View view) {
            super(view);
            orderCode = (TextView) view.findViewById(R.id.order_code);
            orderState = (TextView) view.findViewById(R.id.order_state);
            orderStateColors = orderState.getTextColors();
            goodsRecyclerview = (RecyclerView) view.findViewById(R.id.goods_recyclerview);
            recyclerLayout = (LinearLayout) view.findViewById(R.id.recyclerLayout);
            ordertj = (TextView) view.findViewById(R.id.ordertj);
            operate1 = (TextView) view.findViewById(R.id.operate1);
            operate2 = (TextView) view.findViewById(R.id.operate2);
            operate3 = (TextView) view.findViewById(R.id.operate3);
            operate4 = (TextView) view.findViewById(R.id.operate4);
            operate5 = (TextView) view.findViewById(R.id.operate5);
            operate6 = (TextView) view.findViewById(R.id.operate6);
            operate7 = (TextView) view.findViewById(R.id.operate7);
            operate8 = (TextView) view.findViewById(R.id.operate8);
        }
    }

    /**
     * POSTs the order id to the cancel endpoint. On code 200 it posts RefreshOrderlistEvent and
     * shows no toast.
     */
    private void cancelOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderCancel(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The reply's code decides the outcome; any code other than 200, 102, 400 or 500
                // is ignored without feedback.
                CommonEntity2 result = new Gson().fromJson(response, CommonEntity2.class);
                if (result.getCode().intValue() == 200) {
                    EventBus.getDefault().post(new RefreshOrderlistEvent());
                } else if (result.getCode().intValue() == 102) {
                    // For 102 the login-problem event is posted only when App.autoLogin is false.
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (result.getCode().intValue() == 400) {
                    // For 400 the data field is cast to String and shown as the message.
                    ToastUtil.show(ctx, (String) result.getData());
                } else if (result.getCode().intValue() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // onFailed and onError show different string resources; neither updates the list.
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

    /**
     * POSTs the order id to the remind endpoint. On success it only shows a toast and posts no
     * refresh event, so the list stays unchanged.
     */
    private void cuidan(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderRemind(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 result = new Gson().fromJson(response, CommonEntity2.class);
                if (result.getCode().intValue() == 200) {
                    ToastUtil.show(ctx, "催单成功");
                } else if (result.getCode().intValue() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (result.getCode().intValue() == 400) {
                    ToastUtil.show(ctx, (String) result.getData());
                } else if (result.getCode().intValue() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

    /**
     * POSTs the order id to the delete endpoint. On success it shows a toast and posts
     * RefreshOrderlistEvent so the list's owner can reload.
     */
    private void orderDelete(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderDelete(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 result = new Gson().fromJson(response, CommonEntity2.class);
                if (result.getCode().intValue() == 200) {
                    ToastUtil.show(ctx, "删除订单成功");
                    EventBus.getDefault().post(new RefreshOrderlistEvent());
                } else if (result.getCode().intValue() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (result.getCode().intValue() == 400) {
                    ToastUtil.show(ctx, (String) result.getData());
                } else if (result.getCode().intValue() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

    /**
     * POSTs the order id to the confirm-receipt endpoint. On success it shows a toast and posts
     * RefreshOrderlistEvent, and its error handling matches cancelOrder.
     */
    private void orderConfirm(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderConfirm(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 result = new Gson().fromJson(response, CommonEntity2.class);
                if (result.getCode().intValue() == 200) {
                    ToastUtil.show(ctx, "确认收货成功");
                    EventBus.getDefault().post(new RefreshOrderlistEvent());
                } else if (result.getCode().intValue() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (result.getCode().intValue() == 400) {
                    ToastUtil.show(ctx, (String) result.getData());
                } else if (result.getCode().intValue() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

}
