/*
 * Wires the fragment's layout views into the PCenterFragment fields and routes clicks on them into
 * its single onClick method. bind looks up each id in the source view, casts the view to the
 * field's declared type, and stores it on the target. For clickable ids it also attaches a
 * listener that forwards to target.onClick, where a switch on the view id picks the action. unbind
 * later drops the stored references. bind must run once the layout exists and before any code
 * reads these fields; PCenterFragment reaches it through ButterKnife.bind in onCreateView and
 * reaches unbind through ButterKnife.unbind in onDestroyView.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixsano.guanlingyh.R;

/**
 * The bound on T lets this binder assign the package-private fields of PCenterFragment and of any
 * subclass; it sits in the same package so that access is allowed.
 */
public class PCenterFragment$$ViewBinder<T extends com.ixsano.guanlingyh.model.pcenter.fragment.PCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up views in the fixed order below. findRequiredView throws, quoting the description
   * string, when an id is missing from the layout, and castView does the same when the view is not
   * of the field's type. One bad id therefore stops binding and leaves every later field null.
   * target is final because each anonymous listener captures it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each listener's doClick reads its own
    // parameter, which shadows this local, so reassigning the local later does not change what an
    // earlier listener receives.
    View view;
    view = finder.findRequiredView(source, R.id.profile_avatar_view, "field 'profileAvatarView'");
    target.profileAvatarView = finder.castView(view, R.id.profile_avatar_view, "field 'profileAvatarView'");
    // The id activity_scrollview is stored in the pullToRefreshLayout field, so the layout must
    // hold a PullToRefreshLayout under that id whatever the id's name suggests.
    view = finder.findRequiredView(source, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.activity_scrollview, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // gzNum, fansNum and zanNum only display counts; the clickable parents are guanzhuLayout,
    // fansLayout and zanLayout, which are bound further down.
    view = finder.findRequiredView(source, R.id.gz_num, "field 'gzNum'");
    target.gzNum = finder.castView(view, R.id.gz_num, "field 'gzNum'");
    view = finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fans_num, "field 'fansNum'");
    view = finder.findRequiredView(source, R.id.zan_num, "field 'zanNum'");
    target.zanNum = finder.castView(view, R.id.zan_num, "field 'zanNum'");
    // For a view that is both a field and a click target, the lookup description names both, so a
    // missing id reports the field and the handler together.
    view = finder.findRequiredView(source, R.id.myset, "field 'myset' and method 'onClick'");
    target.myset = finder.castView(view, R.id.myset, "field 'myset'");
    // After a click, DebouncingOnClickListener ignores further clicks on any listener of this kind
    // until a task it posts to the view has run, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        // Every listener calls the same target.onClick, and the handler tells views apart by
        // view.getId(). Each id wired here therefore needs a matching case there, or the click
        // does nothing.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mymoney, "field 'mymoney'");
    target.mymoney = finder.castView(view, R.id.mymoney, "field 'mymoney'");
    view = finder.findRequiredView(source, R.id.myquan, "field 'myquan'");
    target.myquan = finder.castView(view, R.id.myquan, "field 'myquan'");
    view = finder.findRequiredView(source, R.id.miaoshu, "field 'miaoshu'");
    target.miaoshu = finder.castView(view, R.id.miaoshu, "field 'miaoshu'");
    // orderall, orderpay, ordersend, orderget and orderexit are the order entry points; onClick
    // maps the first four to list tabs 0 to 3 and sends orderexit to a separate screen.
    view = finder.findRequiredView(source, R.id.orderall, "field 'orderall' and method 'onClick'");
    target.orderall = finder.castView(view, R.id.orderall, "field 'orderall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.orderpay, "field 'orderpay' and method 'onClick'");
    target.orderpay = finder.castView(view, R.id.orderpay, "field 'orderpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ordersend, "field 'ordersend' and method 'onClick'");
    target.ordersend = finder.castView(view, R.id.ordersend, "field 'ordersend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.orderget, "field 'orderget' and method 'onClick'");
    target.orderget = finder.castView(view, R.id.orderget, "field 'orderget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.orderexit, "field 'orderexit' and method 'onClick'");
    target.orderexit = finder.castView(view, R.id.orderexit, "field 'orderexit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    // The group_ ids from here to group_fenxiao are menu rows; group_invate, group_store and
    // group_fenxiao also have their visibility switched by user type in the fragment.
    view = finder.findRequiredView(source, R.id.group_pingtuan, "field 'groupPingtuan' and method 'onClick'");
    target.groupPingtuan = finder.castView(view, R.id.group_pingtuan, "field 'groupPingtuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_neirong, "field 'groupNeirong' and method 'onClick'");
    target.groupNeirong = finder.castView(view, R.id.group_neirong, "field 'groupNeirong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_shoucang, "field 'groupShoucang' and method 'onClick'");
    target.groupShoucang = finder.castView(view, R.id.group_shoucang, "field 'groupShoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_address, "field 'groupAddress' and method 'onClick'");
    target.groupAddress = finder.castView(view, R.id.group_address, "field 'groupAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_kefu, "field 'groupKefu' and method 'onClick'");
    target.groupKefu = finder.castView(view, R.id.group_kefu, "field 'groupKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_invate, "field 'groupInvate' and method 'onClick'");
    target.groupInvate = finder.castView(view, R.id.group_invate, "field 'groupInvate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_store, "field 'groupStore' and method 'onClick'");
    target.groupStore = finder.castView(view, R.id.group_store, "field 'groupStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_fenxiao, "field 'groupFenxiao' and method 'onClick'");
    target.groupFenxiao = finder.castView(view, R.id.group_fenxiao, "field 'groupFenxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    // buwei1 and buwei2 get no click handler; the fragment only sets their visibility.
    view = finder.findRequiredView(source, R.id.buwei1, "field 'buwei1'");
    target.buwei1 = finder.castView(view, R.id.buwei1, "field 'buwei1'");
    view = finder.findRequiredView(source, R.id.buwei2, "field 'buwei2'");
    target.buwei2 = finder.castView(view, R.id.buwei2, "field 'buwei2'");
    view = finder.findRequiredView(source, R.id.guanzhuLayout, "field 'guanzhuLayout' and method 'onClick'");
    target.guanzhuLayout = finder.castView(view, R.id.guanzhuLayout, "field 'guanzhuLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fansLayout, "field 'fansLayout' and method 'onClick'");
    target.fansLayout = finder.castView(view, R.id.fansLayout, "field 'fansLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.zanLayout, "field 'zanLayout' and method 'onClick'");
    target.zanLayout = finder.castView(view, R.id.zanLayout, "field 'zanLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.mytop, "field 'mytop'");
    target.mytop = finder.castView(view, R.id.mytop, "field 'mytop'");
    view = finder.findRequiredView(source, R.id.yhqLayout, "field 'yhqLayout' and method 'onClick'");
    target.yhqLayout = finder.castView(view, R.id.yhqLayout, "field 'yhqLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.walletLayout, "field 'walletLayout' and method 'onClick'");
    target.walletLayout = finder.castView(view, R.id.walletLayout, "field 'walletLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    // msgCount is filled only after two chained count requests in the fragment have both
    // succeeded.
    view = finder.findRequiredView(source, R.id.msgCount, "field 'msgCount'");
    target.msgCount = finder.castView(view, R.id.msgCount, "field 'msgCount'");
    // rightContainer, not the msgCount badge, receives the click that opens the message screen.
    view = finder.findRequiredView(source, R.id.rightContainer, "field 'rightContainer' and method 'onClick'");
    target.rightContainer = finder.castView(view, R.id.rightContainer, "field 'rightContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    // The four order badges are display-only; the fragment shows each one with its count when that
    // count is above zero and hides it otherwise.
    view = finder.findRequiredView(source, R.id.payNum, "field 'payNum'");
    target.payNum = finder.castView(view, R.id.payNum, "field 'payNum'");
    view = finder.findRequiredView(source, R.id.waitNum, "field 'waitNum'");
    target.waitNum = finder.castView(view, R.id.waitNum, "field 'waitNum'");
    view = finder.findRequiredView(source, R.id.getNum, "field 'getNum'");
    target.getNum = finder.castView(view, R.id.getNum, "field 'getNum'");
    view = finder.findRequiredView(source, R.id.houNum, "field 'houNum'");
    target.houNum = finder.castView(view, R.id.houNum, "field 'houNum'");
    // These five ImageViews have no listener; each pass of the fragment's user-type logic makes
    // exactly one of them visible.
    view = finder.findRequiredView(source, R.id.dianzhang, "field 'dianzhang'");
    target.dianzhang = finder.castView(view, R.id.dianzhang, "field 'dianzhang'");
    view = finder.findRequiredView(source, R.id.hehuoren, "field 'hehuoren'");
    target.hehuoren = finder.castView(view, R.id.hehuoren, "field 'hehuoren'");
    view = finder.findRequiredView(source, R.id.lingxiu, "field 'lingxiu'");
    target.lingxiu = finder.castView(view, R.id.lingxiu, "field 'lingxiu'");
    view = finder.findRequiredView(source, R.id.putong, "field 'putong'");
    target.putong = finder.castView(view, R.id.putong, "field 'putong'");
    view = finder.findRequiredView(source, R.id.mingx, "field 'mingx'");
    target.mingx = finder.castView(view, R.id.mingx, "field 'mingx'");
    // group_hzcenter opens the same screen as group_fenxiao in the fragment, but with type 1
    // instead of 2; hzLayout, bound next, is shown only for user type 1.
    view = finder.findRequiredView(source, R.id.group_hzcenter, "field 'groupHzcenter' and method 'onClick'");
    target.groupHzcenter = finder.castView(view, R.id.group_hzcenter, "field 'groupHzcenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.hzLayout, "field 'hzLayout'");
    target.hzLayout = finder.castView(view, R.id.hzLayout, "field 'hzLayout'");
    // profile_layout and group_jf are looked up only to attach a listener. They get no field, so
    // unbind has nothing to clear for them, and their description names just the method.
    view = finder.findRequiredView(source, R.id.profile_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_jf, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the fragment stops holding the
   * view tree once its view is destroyed; click listeners are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.profileAvatarView = null;
    target.pullToRefreshLayout = null;
    target.name = null;
    target.gzNum = null;
    target.fansNum = null;
    target.zanNum = null;
    target.myset = null;
    target.mymoney = null;
    target.myquan = null;
    target.miaoshu = null;
    target.orderall = null;
    target.orderpay = null;
    target.ordersend = null;
    target.orderget = null;
    target.orderexit = null;
    target.groupPingtuan = null;
    target.groupNeirong = null;
    target.groupShoucang = null;
    target.groupAddress = null;
    target.groupKefu = null;
    target.groupInvate = null;
    target.groupStore = null;
    target.groupFenxiao = null;
    target.buwei1 = null;
    target.buwei2 = null;
    target.guanzhuLayout = null;
    target.fansLayout = null;
    target.zanLayout = null;
    target.mytop = null;
    target.yhqLayout = null;
    target.walletLayout = null;
    target.msgCount = null;
    target.rightContainer = null;
    target.payNum = null;
    target.waitNum = null;
    target.getNum = null;
    target.houNum = null;
    target.dianzhang = null;
    target.hehuoren = null;
    target.lingxiu = null;
    target.putong = null;
    target.mingx = null;
    target.groupHzcenter = null;
    target.hzLayout = null;
  }
}
