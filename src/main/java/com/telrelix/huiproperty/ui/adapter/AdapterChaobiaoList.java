/*
 * Fills one meter-reading row per ModelChaobiao with a meter kind label, the read date, up to five
 * reading tags built at bind time, and the total. The type string given to the constructor chooses
 * the label for every row. Each convert call clears and rebuilds the tag container, so recycled
 * rows show only their own readings.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelChaobiao;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterChaobiaoList extends CommonAdapter<ModelChaobiao> {
    /**
     * Meter kind code: "1" labels rows as water meters and any other value as electricity meters.
     * It must not be null, because convert calls equals on it.
     */
    private String type;
    public AdapterChaobiaoList(Context context, int layoutId,
                               String type, List<ModelChaobiao> datas) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ModelChaobiao item, int position) {
        if (type.equals("1")) {
            ((TextView) viewHolder.getView(R.id.tv_name)).setText("水表");
        }else {
            ((TextView) viewHolder.getView(R.id.tv_name)).setText("电表");
        }
        // The date is written only when readTime is non-empty; otherwise tv_date keeps whatever
        // text the view already had. "10" is a format code passed to StringUtils.getDateToString.
        if (!NullUtil.isStringEmpty(item.getReadTime())) {
           ((TextView) viewHolder.getView(R.id.tv_date)).setText(StringUtils.getDateToString(item.getReadTime(),"10"));
       }
        ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).removeAllViews();

        List<String> strings = new ArrayList<>();
        // Each of the five slots is shown only when its reading is non-empty and not exactly the
        // string "0", so "0.0" still shows. Skipped slots leave no gap: readings 12, 0 and 7 give
        // tags labelled 表1读数 and 表3读数 only. The container was emptied just above, which keeps tags
        // from piling up when a view is reused.
        if (!NullUtil.isStringEmpty(item.getMeter1())&&!"0".equals(item.getMeter1())) {
            strings.add(item.getMeter1());
            // The tag is inflated with no parent, so the root layout parameters of the tag layout
            // are dropped and addView applies the LinearLayout defaults.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num = inflate.findViewById(R.id.tv_num);
            // The label follows the slot number, not the position among shown tags.
            tv_id.setText("表1读数");
            tv_num.setText(item.getMeter1());
            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }
        if (!NullUtil.isStringEmpty(item.getMeter2())&&!"0".equals(item.getMeter2())) {
            strings.add(item.getMeter2());
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num = inflate.findViewById(R.id.tv_num);
            tv_id.setText("表2读数");
            tv_num.setText(item.getMeter2());
            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }
        // Slots 3 to 5 repeat the same check and tag building with their own getters and labels.
        if (!NullUtil.isStringEmpty(item.getMeter3())&&!"0".equals(item.getMeter3())) {
            strings.add(item.getMeter3());
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num = inflate.findViewById(R.id.tv_num);
            tv_id.setText("表3读数");
            tv_num.setText(item.getMeter3());
            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }
        if (!NullUtil.isStringEmpty(item.getMeter4())&&!"0".equals(item.getMeter4())) {
            strings.add(item.getMeter4());
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num = inflate.findViewById(R.id.tv_num);
            tv_id.setText("表4读数");
            tv_num.setText(item.getMeter4());
            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }
        if (!NullUtil.isStringEmpty(item.getMeter5())&&!"0".equals(item.getMeter5())) {
            strings.add(item.getMeter5());
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num = inflate.findViewById(R.id.tv_num);
            tv_id.setText("表5读数");
            tv_num.setText(item.getMeter5());
            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }

        ((TextView) viewHolder.getView(R.id.tv_all_num)).setText(item.getNum());
    }
}
