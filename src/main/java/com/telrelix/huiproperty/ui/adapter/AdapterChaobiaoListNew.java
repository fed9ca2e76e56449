/*
 * Fills one meter-reading row per ModelChaobiao. For each of up to five meters it shows the name,
 * the last and current readings and the usage between them, plus the total usage and an optional
 * photo grid. convert rebuilds the reading tags on every bind, computes usage through usage and
 * setFloat, and wires the photo grid to a nested AdapterImglist. A tap on any photo goes back to
 * the screen through the OnClickImgListListener handed to the constructor.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelChaobiao;
import com.telrelix.huiproperty.model.ModelNenghao;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.widget.GridViewNoScroll;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AdapterChaobiaoListNew extends CommonAdapter<ModelChaobiao> {

    /**
     * Receives photo taps. It is stored as given and called without a null check, so a null
     * listener fails only when a photo is tapped.
     */
    private OnClickImgListListener listener;

    public AdapterChaobiaoListNew(Context context, int layoutId, List<ModelChaobiao> datas, OnClickImgListListener listener) {
        super(context, layoutId, datas);
        this.listener=  listener;




    }

    @Override
    protected void convert(ViewHolder viewHolder, ModelChaobiao item, int position) {


        // The date is written only for a non-empty readTime, using format code "1"; an empty value
        // leaves the earlier text of the view.
        if (!NullUtil.isStringEmpty(item.getReadTime())) {
            ((TextView) viewHolder.getView(R.id.tv_date)).setText(StringUtils.getDateToString(item.getReadTime(), "1"));
        }
        ((TextView) viewHolder.getView(R.id.tv_all_num)).setText("用量：" + item.getNum());
        ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).removeAllViews();

        List<String> strings = new ArrayList<>();
        // A slot gets a tag only when its current reading is non-empty and not the exact string
        // "0". The container was cleared above, so reused rows start empty.
        if (!NullUtil.isStringEmpty(item.getMeter1()) && !"0".equals(item.getMeter1())) {
            strings.add(item.getMeter1());
            // Fresh tags are inflated on every bind without a parent, so addView gives them
            // default LinearLayout parameters.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag_new, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num_before = inflate.findViewById(R.id.tv_num_before);
            TextView tv_num_now = inflate.findViewById(R.id.tv_num_now);
            TextView tv_num = inflate.findViewById(R.id.tv_num);
            // A meter name from the item wins. When the name is empty or null, the label falls
            // back to the slot number, e.g. slot 1 without a name shows 表1读数.
            if (!TextUtils.isEmpty(item.getMeterName1())){
                tv_id.setText(item.getMeterName1());
            }else {
                tv_id.setText("表1读数");
            }
            // A null last reading shows as empty text, and usage then returns "" instead of
            // parsing it.
            tv_num_before.setText(item.getLastmeter1());
            tv_num_now.setText(item.getMeter1());

            // Usage is the current reading minus the last one, rounded to three places, e.g. 120.5
            // minus 100.25 gives 20.25. Both strings must parse as floats; an empty or null last
            // reading leaves the usage blank.
            tv_num.setText(usage(item.getMeter1(), item.getLastmeter1()));
            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }
        // Slots 2 to 5 repeat slot 1 with their own getters and fallback labels.
        if (!NullUtil.isStringEmpty(item.getMeter2()) && !"0".equals(item.getMeter2())) {
            strings.add(item.getMeter2());
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag_new, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num_before = inflate.findViewById(R.id.tv_num_before);
            TextView tv_num_now = inflate.findViewById(R.id.tv_num_now);
            TextView tv_num = inflate.findViewById(R.id.tv_num);

            if (!TextUtils.isEmpty(item.getMeterName2())){
                tv_id.setText(item.getMeterName2());
            }else {
                tv_id.setText("表2读数");
            }
            tv_num_before.setText(item.getLastmeter2());
            tv_num_now.setText(item.getMeter2());
            tv_num.setText(usage(item.getMeter2(), item.getLastmeter2()));
            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }
        if (!NullUtil.isStringEmpty(item.getMeter3()) && !"0".equals(item.getMeter3())) {
            strings.add(item.getMeter3());
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag_new, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num_before = inflate.findViewById(R.id.tv_num_before);
            TextView tv_num_now = inflate.findViewById(R.id.tv_num_now);
            TextView tv_num = inflate.findViewById(R.id.tv_num);

            if (!TextUtils.isEmpty(item.getMeterName3())){
                tv_id.setText(item.getMeterName3());
            }else {
                tv_id.setText("表3读数");
            }
            tv_num_before.setText(item.getLastmeter3());
            tv_num_now.setText(item.getMeter3());
            tv_num.setText(usage(item.getMeter3(), item.getLastmeter3()));
            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }
        if (!NullUtil.isStringEmpty(item.getMeter4()) && !"0".equals(item.getMeter4())) {
            strings.add(item.getMeter4());
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag_new, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num_before = inflate.findViewById(R.id.tv_num_before);
            TextView tv_num_now = inflate.findViewById(R.id.tv_num_now);
            TextView tv_num = inflate.findViewById(R.id.tv_num);

            if (!TextUtils.isEmpty(item.getMeterName4())){
                tv_id.setText(item.getMeterName4());
            }else {
                tv_id.setText("表4读数");
            }
            tv_num_before.setText(item.getLastmeter4());
            tv_num_now.setText(item.getMeter4());
            tv_num.setText(usage(item.getMeter4(), item.getLastmeter4()));
            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }
        if (!NullUtil.isStringEmpty(item.getMeter5()) && !"0".equals(item.getMeter5())) {
            strings.add(item.getMeter5());
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.chaobiao_tv_item_tag_new, null);
            TextView tv_id = inflate.findViewById(R.id.tv_num_id);
            TextView tv_num_before = inflate.findViewById(R.id.tv_num_before);
            TextView tv_num_now = inflate.findViewById(R.id.tv_num_now);
            TextView tv_num = inflate.findViewById(R.id.tv_num);

            if (!TextUtils.isEmpty(item.getMeterName5())){
                tv_id.setText(item.getMeterName5());
            }else {
                tv_id.setText("表5读数");
            }
            tv_num_before.setText(item.getLastmeter5());
            tv_num_now.setText(item.getMeter5());
            tv_num.setText(usage(item.getMeter5(), item.getLastmeter5()));

            ((LinearLayout) viewHolder.getView(R.id.ly_biao_number)).addView(inflate);
        }

        // The photo area is shown only for a non-null, non-empty image list and hidden otherwise,
        // so a reused row never keeps the photo area of another item visible.
        if (item.getImg()!=null&&item.getImg().size()>0){

            ((LinearLayout) viewHolder.getView(R.id.ly_last_img)).setVisibility(View.VISIBLE);

            // A new grid adapter is made on every bind and bound to the image list of this item.
            AdapterImglist mAdapter = new AdapterImglist(mContext, R.layout.layout_grid_img_add1, item.getImg());
            ((GridViewNoScroll)viewHolder.getView(R.id.gridview_get_imgs)).setAdapter(mAdapter);
            ((GridViewNoScroll)viewHolder.getView(R.id.gridview_get_imgs)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // Every cell passes the whole image list, not the tapped image, and the tapped
                    // position is not forwarded.
                    listener.onClickImgItem(item.getImg());
                }
            });
        }else {
            ((LinearLayout) viewHolder.getView(R.id.ly_last_img)).setVisibility(View.GONE);

        }
    }

    /**
     * The current reading minus the last one through setFloat, or "" when there is no last reading.
     */
    private String usage(String meter, String last) {
        // Both readings are parsed as floats and subtracted before rounding, and a non-numeric
        // reading throws NumberFormatException out of convert. A reading below the last one yields
        // a negative usage, e.g. 90 minus 100 gives -10.0. Whole results print with one decimal
        // because the float is concatenated to a string.
        return TextUtils.isEmpty(last) ? "" : "" + setFloat(Float.parseFloat(meter) - Float.parseFloat(last));
    }

    //保留小数点后三位的小数
    private float setFloat(float num){
        // new BigDecimal(float) widens to double and keeps the exact binary value of the float. A
        // result that prints as ending in 5 at the fourth decimal may therefore sit just below the
        // half and round down.
        BigDecimal bd=new BigDecimal(num);
        // Rounds half up to three places and converts back to float, e.g. 20.1234 becomes 20.123.
        // The float can again carry binary error, which Float.toString hides when printed.
        return bd.setScale(3,BigDecimal.ROUND_HALF_UP).floatValue();

    }
    /**
     * Callback supplied by the host; it receives the full image list of the row on any photo tap.
     */
    public  interface  OnClickImgListListener{
        void  onClickImgItem(List<ModelNenghao> data);
    }

}
