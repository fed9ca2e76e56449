/*
 * Shows the details of a single material stock movement. The "type" extra selects outbound (1, the
 * default) or inbound (2), and the "model" extra supplies the record. initView inflates a shared
 * header layout into ll_container, hides the section that belongs to the other direction, sets the
 * titles, and then calls inflateContent to fill the text fields. The intent data must therefore be
 * read before initView.
 */
package com.telrelix.huiproperty.ui.input_output.wuliao;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.ModelRespositoriesDetail;

/**
 * 物料出入库记录详细
 */
public class WuliaoInAndOutDetailActivity extends BaseActivity {

    private LinearLayout ll_input_container;
    private TextView tv_input_time,tv_input_type,tv_input_ticket_type,tv_input_ticket_number,tv_input_caigou_person,tv_input_person;
    private LinearLayout ll_output_container;
    private TextView tv_output_time,tv_output_lingyong_person,tv_output_person;
    private LinearLayout ll_bottom_container;
    /**
     * 1 means outbound and 2 means inbound. The default of 1 is replaced by whatever
     * initIntentData reads.
     */
    private int type=1;
    private ModelRespositoriesDetail modelRespositories;
    private TextView tv_out_type;
    private TextView tv_price;
    private TextView tv_title_name;
    private View headerView;
    private TextView tv_num_title;
    private TextView tv_num;
    private TextView tv_beizhu;
    private LinearLayout ly_price;
    private TextView tv_danhao;
    private TextView tv_respositoris_name;
    private View ll_in_out_num;
    private LinearLayout ll_header_wuliao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wuliao_in_out;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initView() {
        findTitleViews();
        ll_bottom_container = findViewById(R.id.ll_container);

        // Inflated with no parent and then added to ll_container below. Every lookup that follows
        // searches this header, not the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_input_output_header,null);
        tv_title_name = headerView.findViewById(R.id.tv_title_name);
        ll_header_wuliao = headerView.findViewById(R.id.ll_header_wuliao);
        ll_header_wuliao.setVisibility(View.GONE); //不要物料头部了
        tv_danhao = headerView.findViewById(R.id.tv_danhao);
        tv_respositoris_name = headerView.findViewById(R.id.tv_respositoris_name);
        ll_input_container = headerView.findViewById(R.id.ll_input_container);
        tv_input_time = headerView.findViewById(R.id.tv_input_time);
        tv_input_type = headerView.findViewById(R.id.tv_input_type);
        tv_input_ticket_type = headerView.findViewById(R.id.tv_input_ticket_type);
        tv_input_ticket_number = headerView.findViewById(R.id.tv_input_ticket_number);
        tv_input_person = headerView.findViewById(R.id.tv_input_person);
        tv_input_caigou_person = headerView.findViewById(R.id.tv_input_caigou_person);
        ll_output_container = headerView.findViewById(R.id.ll_output_container);
        tv_output_time = headerView.findViewById(R.id.tv_output_time);
        tv_output_lingyong_person = headerView.findViewById(R.id.tv_output_lingyong_person);
        tv_output_person = headerView.findViewById(R.id.tv_output_person);
        tv_out_type = headerView.findViewById(R.id.tv_out_type);
        tv_beizhu = headerView.findViewById(R.id.tv_beizhu);
        ll_in_out_num = headerView.findViewById(R.id.ll_in_out_num);
        tv_num_title = headerView.findViewById(R.id.tv_num_title);
        tv_num = headerView.findViewById(R.id.tv_num);
        ly_price = headerView.findViewById(R.id.ly_price);
        // The price row is shown for both directions.
        ly_price.setVisibility(View.VISIBLE);
        tv_price = headerView.findViewById(R.id.tv_price);
        ll_bottom_container.addView(headerView);
        // Type 2 hides the outbound section and type 1 hides the inbound section. Any other value
        // leaves both sections visible and leaves both titles unset.
        if(type == 2){
            titleName.setText("入库详情");
            tv_title_name.setText("入库信息");
            ll_output_container.setVisibility(View.GONE);
        }else if(type == 1){
            titleName.setText("出库详情");
            tv_title_name.setText("出库信息");
            ll_input_container.setVisibility(View.GONE);
        }
        // If no record was passed, nothing below is filled and the header keeps its layout
        // defaults.
        inflateContent(modelRespositories);
    }

    private void inflateContent(ModelRespositoriesDetail modelRespositories) {
        if(modelRespositories != null){
            // Concatenating with "" turns the value into text. If the getter returns null, the
            // text reads "null".
            tv_danhao.setText(""+modelRespositories.getNumber());
            tv_respositoris_name.setText(modelRespositories.getW_name());
            tv_price.setText("¥"+modelRespositories.getTotalPrice());
            ll_in_out_num.setVisibility(View.VISIBLE);
            // Only type 2 fills the inbound fields. Every other type, including unexpected values,
            // fills the outbound fields.
            if(type == 2){
                tv_input_time.setText(modelRespositories.getR_addtime());
                tv_input_type.setText(modelRespositories.getIn_type_cn());
                // The invoice type must be non-null, since equals is called on it. "1" shows 普票
                // (ordinary invoice), "2" shows 专票 (special invoice), and anything else shows 其他
                // (other).
                if(modelRespositories.getInvoice_type().equals("1"))
                    tv_input_ticket_type.setText("普票");
                else if(modelRespositories.getInvoice_type().equals("2"))
                    tv_input_ticket_type.setText("专票");
                else tv_input_ticket_type.setText("其他");
                tv_input_ticket_number.setText(""+modelRespositories.getInvoice());
                // People are shown as fullname[username], for example 张三[zhangsan].
                tv_input_caigou_person.setText(modelRespositories.getP_fullname()+"["+modelRespositories.getP_username()+"]");
                tv_input_person.setText(modelRespositories.getW_fullname()+"["+modelRespositories.getW_username()+"]");
                tv_beizhu.setText(modelRespositories.getNote());
                tv_num_title.setText("入库数量");
            }else {
                tv_output_time.setText(modelRespositories.getR_addtime());
                tv_out_type.setText(modelRespositories.getOut_type_cn());
                tv_beizhu.setText(modelRespositories.getNote());
                tv_output_lingyong_person.setText(modelRespositories.getT_fullname()+"["+modelRespositories.getT_username()+"]");
                tv_output_person.setText(modelRespositories.getW_fullname()+"["+modelRespositories.getW_username()+"]");
                tv_num_title.setText("出库数量");
            }
            // The quantity is filled for both directions under the label set above.
            tv_num.setText(""+modelRespositories.getNum());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {
        // Falls back to 1 (outbound) when the extra is missing.
        type = getIntent().getIntExtra("type",1);
        // May be null when the extra is absent. inflateContent checks for that.
        modelRespositories = (ModelRespositoriesDetail) getIntent().getSerializableExtra("model");
    }
}
