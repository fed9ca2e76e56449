/*
 * Base for statistics tabs: the host pushes a newly chosen community through refresh.
 */
package com.telrelix.huiproperty.ui.fragment.statistics;

import com.telrelix.huiproperty.base.BaseFragment;

public abstract class FragmentStatisticsBaseList extends BaseFragment {
    public abstract void refresh(String community_id);
}
