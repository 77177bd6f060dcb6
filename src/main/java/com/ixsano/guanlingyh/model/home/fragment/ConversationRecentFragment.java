/*
 * Hosts three child fragments in a pager that is kept in step with a three-button radio group, and
 * adds a search button and a sort button. Choosing either a page or a button updates the other,
 * shows the sort button only on the first two pages, and records that tab in dTab. The sort button
 * opens a popup whose two options post a PaixuEvent on the default EventBus carrying a sort code
 * and dTab. The view fields are filled by ButterKnife.bind in onCreateView and cleared in
 * onDestroyView.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.event.PaixuEvent;
import com.ixsano.guanlingyh.model.home.activity.ContentSearchActivity;
import com.ixsano.guanlingyh.model.home.adapter.ViewPagerAdapter;
import com.ixsano.guanlingyh.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationRecentFragment extends BaseFragment {
    RadioButton myorderConfirm;
    RadioButton myorderPay;
    RadioButton myordernear;
    RadioGroup productGroup;
    NoScrollViewPager mPageVp;
    TextView search;
    ImageView paixu;
    private PopupWindow mPopupWindow;

    private int dTab=1; //排序事件所带的当前tab（0或1）
    /**
     * Set by the first lazyLoad call and never read in this class.
     */
    private boolean isLoaded = false;
    private List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        init();
        initpopup();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initpopup() {
        mPopupWindow = new PopupWindow();
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inflated with no parent, so the popup takes its size from this layout under the
        // wrap-content settings above.
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.popup_px, null);
        mPopupWindow.setContentView(contentView);
        setContentViewClickListener(contentView);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//这是为了点击屏幕其他地方消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
    }

    private void setContentViewClickListener(View contentView) {
        TextView time=(TextView) contentView.findViewById(R.id.timeTV);
        TextView zan=(TextView) contentView.findViewById(R.id.zanTV);
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow. dismiss();
                // Sort code 1 is for the time option and 2 for the zan option below. dTab is read
                // at click time, so it names the tab selected at that moment.
                EventBus.getDefault().post(new PaixuEvent(1,dTab));
            }
        });
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow. dismiss();
                EventBus.getDefault().post(new PaixuEvent(2,dTab));
            }
        });
    }

    private void init() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new FoucsFragment2());
        mFragmentList.add(new DiscoverFragment2());
        mFragmentList.add(new NearFragment2());
        mPageVp.setAdapter(new ViewPagerAdapter(getActivity().getSupportFragmentManager(), mFragmentList));
        // Starts on the middle page. With three pages and an offscreen limit of 2, every page
        // stays alive from any position: from page 0, for example, the kept range is pages 0 to 2.
        mPageVp.setCurrentItem(1);
        mPageVp.setOffscreenPageLimit(2);
        mPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 hides the sort button and leaves dTab at the value the previous tab set,
                // so dTab stays 0 or 1.
                switch (position){
                    case 0:
                        myorderConfirm.setChecked(true);
                        paixu.setVisibility(View.VISIBLE);
                        dTab=0;
                        break;
                    case 1:
                        myorderPay.setChecked(true);
                        paixu.setVisibility(View.VISIBLE);
                        dTab=1;
                        break;
                    case 2:
                        myordernear.setChecked(true);
                        paixu.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Mirrors the page listener: checking a button moves the pager, so tab and page stay
        // matched whichever one the user changes.
        productGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.myorderConfirm:
                        mPageVp.setCurrentItem(0);
                        paixu.setVisibility(View.VISIBLE);
                        dTab=0;
                        break;
                    case R.id.myorderPay:
                        mPageVp.setCurrentItem(1);
                        paixu.setVisibility(View.VISIBLE);
                        dTab=1;
                        break;

                    case R.id.myordernear:
                        mPageVp.setCurrentItem(2);
                        paixu.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void stopLoad() {

    }

    @Override
    public void lazyLoad() {
        // Only the first call flips the flag; later calls do nothing.
        if (!isLoaded) {
            isLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public int setContentView() {
        return R.layout.main_fragment_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which nulls the view fields so they do not outlive the
        // destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than search and paixu fall through to default and get only the superclass
        // handling.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search:
                Intent intent=new Intent();
                intent.setClass(ctx, ContentSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.paixu:
                // Shows the popup below the sort icon, shifted 10 pixels on each axis.
                mPopupWindow.showAsDropDown(paixu, 10,10,80);
                break;
            default:
                break;
        }
    }
}
