/*
 * Reuses the parent list fragment, changing only which list type it reports; the type comes from
 * the fragment's arguments.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.content.Context;

import com.telrelix.huiproperty.ui.fragment.statistics.FragmentAllListlist;

/**
 * List under the charts of ALLStatisticsActivity. It is FragmentAllListlist with the rows laid out
 * for the report kind given in the "jump_type" argument instead of the fixed fee kind.
 */
public class FragmentAllStatistics extends FragmentAllListlist {

    private int jump_type = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Bundle.getInt returns 0 when the key is absent, so a missing argument gives type 0, not
        // the field's initial 1.
        jump_type = getArguments().getInt("jump_type");
    }

    @Override
    protected int getListType() {
        return jump_type;
    }
}
