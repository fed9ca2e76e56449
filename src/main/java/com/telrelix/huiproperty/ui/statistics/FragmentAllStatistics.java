package com.telrelix.huiproperty.ui.statistics;

import android.content.Context;
import android.view.View;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelStatisticList;
import com.telrelix.huiproperty.ui.adapter.AdapterAllList;
import com.telrelix.huiproperty.ui.fragment.statistics.FragmentAllListlist;

import java.util.ArrayList;
import java.util.List;

/**
 * List under the charts of ALLStatisticsActivity. It is FragmentAllListlist with the rows laid out
 * for the report kind given in the "jump_type" argument instead of the fixed fee kind.
 */
public class FragmentAllStatistics extends FragmentAllListlist {

    private int jump_type = 1;
    private final List<ModelStatisticList> mRows = new ArrayList<>();
    private AdapterAllList mRowsAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        jump_type = getArguments().getInt("jump_type");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRowsAdapter = new AdapterAllList(mActivity, R.layout.item_all_list, mRows, jump_type);
        mListview.setAdapter(mRowsAdapter);
    }

    /**
     * Replaces all rows; the activity passes the list of each statistics answer.
     */
    @Override
    public void notifyData(List<ModelStatisticList> data) {
        mRows.clear();
        mRows.addAll(data);
        mRowsAdapter.notifyDataSetChanged();
    }
}
