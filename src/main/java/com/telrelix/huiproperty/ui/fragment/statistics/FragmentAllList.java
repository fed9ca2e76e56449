/*
 * Shows overall fee statistics for a community: a header with the receivable, paid, unpaid and
 * arrears totals, and a child FragmentAllListlist list that is embedded in ll_container_list and
 * scrolls together with the header. The host calls refresh(community_id), and requestData asks
 * RequestFeeStatisticsPresenter for list data of type "3". The result comes back through
 * onGetDataTitle, which formats the totals and passes the rows to the child list. initView must
 * run before any result arrives, because the callback writes into views and into the child
 * fragment that initView creates.
 */
package com.telrelix.huiproperty.ui.fragment.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.model.ModelFeeStatisticsBean;
import com.telrelix.huiproperty.model.ModelStatisticList;
import com.telrelix.huiproperty.ui.fragment.statistics.presenter.IStatisticsFeeInterface;
import com.telrelix.huiproperty.ui.fragment.statistics.presenter.RequestFeeStatisticsPresenter;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.lzy.widget.HeaderViewPager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentAllList extends FragmentStatisticsBaseList implements View.OnClickListener, IStatisticsFeeInterface {

    List<ModelStatisticList> mDatas = new ArrayList<>();
    private HeaderViewPager scrollableLayout;
    private TextView tv_year;
    private FrameLayout fl_left;
    private FrameLayout fl_right;
    /**
     * Created and attached in initView. onGetDataTitle pushes each successful row list into it.
     */
    private FragmentAllListlist mFragmentAllListlist;

    private LinearLayout ll_container_list;
    private TextView tv_fee_title_total;
    private TextView tv_fee_price_total;
    private TextView tv_qianjiao_price_total;
    private TextView tv_weijiao_price_total;
    private TextView tv_yijiao_price_total;

    @Override
    public void initView(View view) {
        scrollableLayout = (HeaderViewPager) view.findViewById(R.id.scrollableLayout);
        // Converted from dp to pixels so that the offset is the same physical size on any screen
        // density.
        scrollableLayout.setTopOffset(-DeviceUtils.dip2px(mContext, 10f));
        ll_container_list = view.findViewById(R.id.ll_container_list);
        mFragmentAllListlist = new FragmentAllListlist();
        // The child is attached first, so the HeaderViewPager is handed a fragment that is already
        // added as its scrollable container.
        switchFragmentNoBack(mFragmentAllListlist);
        scrollableLayout.setCurrentScrollableContainer(mFragmentAllListlist);
        fl_left = (FrameLayout) view.findViewById(R.id.fl_left);
        fl_right = (FrameLayout) view.findViewById(R.id.fl_right);
        tv_year = (TextView) view.findViewById(R.id.tv_year);
        // Hides the year arrows and label, so onClick has nothing to react to unless they are
        // shown again.
        fl_left.setVisibility(View.GONE);
        fl_right.setVisibility(View.GONE);
        tv_year.setVisibility(View.GONE);
        tv_fee_title_total = (TextView) view.findViewById(R.id.tv_fee_title);
        tv_fee_price_total = (TextView) view.findViewById(R.id.tv_fee_price);
        tv_yijiao_price_total = (TextView) view.findViewById(R.id.tv_yijiao_price);
        tv_weijiao_price_total = (TextView) view.findViewById(R.id.tv_weijiao_price);
        tv_qianjiao_price_total = (TextView) view.findViewById(R.id.tv_qianjiao_price);
    }

    /**
     * Shows the child whose class name matches targetFragment and hides every other child, then
     * adds the target under its class name as tag if it is not there yet. Reusing the class name
     * as tag is what lets a later call find the same instance again instead of adding a duplicate.
     */
    protected void switchFragmentNoBack(BaseFragment targetFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        List<Fragment> listFragment = getChildFragmentManager().getFragments();
        if (listFragment != null) {
            for (int i = 0; i < listFragment.size(); i++) {
                // Children are looked up by their class name. A child added under any other tag
                // returns null here and is left as it is, and a child that is not a BaseFragment
                // would fail this cast.
                BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(listFragment.get(i).getClass().getName());
                if (fragment != null) {
                    if (fragment.getClass().getName().equals(targetFragment.getClass().getName())) {
                        transaction.show(fragment);
                    } else {
                        transaction.hide(fragment);
                    }
                }
            }
        }
        if (getChildFragmentManager().findFragmentByTag(targetFragment.getClass().getName()) == null) {
            // The isAdded check guards the case where the instance is already attached under some
            // other tag, which add would reject.
            if (!targetFragment.isAdded()) {
                transaction.add(R.id.ll_container_list, targetFragment, targetFragment.getClass().getName());
            }
        }
        // 提交事务
        transaction.commitAllowingStateLoss();
        // 强制执行
        getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_list;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initListener() {
        fl_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
    }


    private RequestFeeStatisticsPresenter presenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only builds the presenter. The first request waits for refresh, which supplies the
        // community.
        presenter = new RequestFeeStatisticsPresenter(mActivity, this);
    }

    private void requestData() {
        // A missing or empty community_id is left out of the map instead of being sent empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "3");
        if (!(NullUtil.isStringEmpty(community_id))) {
            map.put("community_id", community_id);
        }
        showDialog(smallDialog);
        // Before initData the presenter is null: no request goes out, but the dialog stays up,
        // since only a callback hides it.
        if (presenter != null) {
            presenter.getFeeListData(3, map);
        }
    }

    /**
     * Set only by a successful, non-null result. Until then every refresh asks again, even for the
     * same community.
     */
    private boolean is_init = false;
    private String community_id = "";

    @Override
    public void refresh(String community_id) {
        if (is_init) {
            if (!this.community_id.equals(community_id)) {
                this.community_id = community_id;
                showDialog(smallDialog);
                requestData();
            }
        } else {
            this.community_id = community_id;
            showDialog(smallDialog);
            requestData();
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left:
                // The label must hold a plain integer, or parseInt throws. The arrows change only
                // the label and request nothing.
                int i = Integer.parseInt(tv_year.getText().toString());
                i -= 1;
                tv_year.setText("" + i);
                break;
            case R.id.fl_right:
                int j = Integer.parseInt(tv_year.getText().toString());
                j += 1;
                tv_year.setText("" + j);
                break;
        }
    }

    @Override
    public void onGetDataTitle(int state, ModelFeeStatisticsBean data, String msg, int totals) {
        hideDialog(smallDialog);
        if (state == 1) {
            if (data != null) {
                is_init = true;
                if (data.getBillMonth() != null) {
                    // At least one integer digit and exactly two decimals, rounding a tie
                    // downward. A numeric 1.125 shows as "1.12" and 3 as "3.00".
                    DecimalFormat df = new DecimalFormat("##0.00");
                    df.setRoundingMode(RoundingMode.HALF_DOWN);
                    ModelFeeStatisticsBean.BillMonthBean bean = data.getBillMonth();
                    tv_fee_title_total.setText("应收总额");
                    tv_fee_price_total.setText("¥ " + df.format(bean.getTotal_amount()));
                    tv_qianjiao_price_total.setText("¥ " + df.format(bean.getArrears()));
                    tv_weijiao_price_total.setText("¥ " + df.format(bean.getUnpaid()));
                    tv_yijiao_price_total.setText("¥ " + df.format(bean.getPaid()));
                    if (data.getList() != null) {
                        mFragmentAllListlist.notifyData(data.getList());
                    }
                }
            }
        } else {
            // Any non-success state shows the server message as a toast and leaves the current
            // figures on screen.
            hideDialog(smallDialog);
            ToastUtils.showShort(mContext, msg);
        }
    }

    /**
     * This fragment's requestData only calls getFeeListData, so nothing arrives for it here.
     */
    @Override
    public void onGetDataTitleMonth(int state, List<ModelFeeStatisticsBean> data, String msg, int totals) {

    }
}
