/*
 * Binds house records to list rows, with one layout variant chosen for the whole adapter by the
 * constructor's type argument. Type 1 shows the publisher and publish time. Type 2 shows the
 * submission time and a rejected badge. Any other value shows who took the listing down, when, and
 * the resulting status. Every row also shows the community, a room/area/floor summary, the owner,
 * and the user from BaseApplication.getUser_2() as the shelving person.
 */
package com.telrelix.huiproperty.ui.house.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.BaseApplication;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelMyHouseList;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 我的房屋
 */
public class AdapterHouseList extends CommonAdapter<ModelMyHouseList> {
    private int jump_type = 3;
    /**
     * Picks the branch in convert: 1, 2, or anything else. It is set only by the constructor, so
     * every row in one adapter uses the same branch.
     */
    int type;
    private int flag = 1;

    /**
     * The datas list goes to CommonAdapter, and each element is bound as a ModelMyHouseList in
     * convert.
     */
    public AdapterHouseList(Context context, int layoutId, List datas, int jump_type, int type) {
        super(context, layoutId, datas);

        this.type = type;
        this.jump_type = jump_type;
    }

    @Override
    protected void convert(ViewHolder holder, ModelMyHouseList mo, int position) {
        // Row views are recycled, so every field and visibility set below must be assigned on each
        // bind or it keeps the previous row's state.
        TextView tv_community_name = holder.getView(R.id.tv_community_name);
        tv_community_name.setText(mo.getCommunity());
        TextView tv_house_info = holder.getView(R.id.tv_house_info);
        // Example: room 3, office 2, kitchen 1, guard 2, area 89, number 5 and number_count 18
        // give "3室2厅1厨2卫  89㎡   5/18层".
        tv_house_info.setText(mo.getRoom() + "室" + mo.getOffice() + "厅" + mo.getKitchen() + "厨" + mo.getGuard() + "卫  " + mo.getArea()
                + "㎡" + "   " + mo.getNumber() + "/" + mo.getNumber_count() + "层");
        TextView tv_house_owner = holder.getView(R.id.tv_house_owner);//业主信息
        tv_house_owner.setText(mo.getName() + "[" + mo.getMobile() + "]");
        TextView tv_up_person = holder.getView(R.id.tv_up_person);//上架人员
        // This value comes from BaseApplication rather than the record, so it is identical on
        // every row.
        tv_up_person.setText(BaseApplication.getUser_2().getName() + "[" + BaseApplication.getUser_2().getUsername() + "]");

        // Each branch sets tv_status and ly_relaease visibility explicitly because a recycled row
        // may come from a different status.
        if (type==1)//已上架
        {
            ((TextView) holder.getView(R.id.tv_status)).setVisibility(View.GONE);
            ((LinearLayout) holder.getView(R.id.ly_relaease)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_release_type)).setText("发布人员:");
            ((TextView) holder.getView(R.id.tv_time_type)).setText("发布时间:");
            ((TextView) holder.getView(R.id.tv_release_person)).setText(mo.getAudit().getName() + "[" + mo.getAudit().getMobile() + "]");
            // The publish time falls back to add_time when set_time is empty or the string "0".
            // For example, set_time "0" with add_time present shows add_time instead.
            if (NullUtil.isStringEmpty(mo.getSet_time()) || "0".equals(mo.getSet_time())) {
                ((TextView) holder.getView(R.id.tv_release_time)).setText(StringUtils.getDateToString(mo.getAdd_time(), "10"));
            } else {
                ((TextView) holder.getView(R.id.tv_release_time)).setText(StringUtils.getDateToString(mo.getSet_time(), "10"));
            }

        } else if (type==2)//待上架
        {
            ((TextView) holder.getView(R.id.tv_status)).setVisibility(View.GONE);
            ((LinearLayout) holder.getView(R.id.ly_relaease)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_time_type)).setText("提交时间:");
            ((TextView) holder.getView(R.id.tv_release_time)).setText(StringUtils.getDateToString(mo.getAdd_time(), "10"));

            // tv_status was hidden just above, so only check == 6 makes it visible again with the
            // rejected text. Every other check value leaves it hidden.
            if (mo.getCheck() == 6) //拒绝状态
            {
                ((TextView) holder.getView(R.id.tv_status)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_status)).setText("已拒绝");
            } else {
                ((TextView) holder.getView(R.id.tv_status)).setVisibility(View.GONE);
            }

        } else//已下架
        {
            ((TextView) holder.getView(R.id.tv_status)).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.getView(R.id.ly_relaease)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_release_type)).setText("下架人员:");
            ((TextView) holder.getView(R.id.tv_time_type)).setText("下架时间:");
            ((TextView) holder.getView(R.id.tv_release_person)).setText(mo.getAudit().getName() + "[" + mo.getAudit().getMobile() + "]");
            ((TextView) holder.getView(R.id.tv_release_time)).setText(StringUtils.getDateToString(mo.getSet_time(), "10"));

            // For checks 0 and 1, and any value other than 2, 4 or 5, tv_status is hidden again for
            // the recycled view.
            if (mo.getCheck() == 0 || mo.getCheck() == 1)
            {
                ((TextView) holder.getView(R.id.tv_status)).setVisibility(View.GONE);
            } else if (mo.getCheck() == 2) {  //已下架
                ((TextView) holder.getView(R.id.tv_status)).setText("已下架");
            } else if (mo.getCheck() == 4) { //已出租
                ((TextView) holder.getView(R.id.tv_status)).setText("已出租");
            } else if (mo.getCheck() == 5) { //已出售
                ((TextView) holder.getView(R.id.tv_status)).setText("已出售");
            } else {
                ((TextView) holder.getView(R.id.tv_status)).setVisibility(View.GONE);
            }
        }


    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
