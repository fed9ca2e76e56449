/*
 * Lets the user pick a community and a starting month, then returns both to the caller. The
 * current values arrive as extras and prefill the labels. The community row opens
 * SelectCommunityActivity, whose GroupMemberBean result updates the id and name. The time row
 * opens a year-and-month picker that writes into tv_start_time. Confirming returns the id from the
 * field and the name and month read from the text views, with an empty string for any missing
 * value and RESULT_OK.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.utils.NullUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NenghaoSelectActivity extends BaseActivity {


    private LinearLayout ll_community;
    private LinearLayout ll_time;
    private TextView txt_btn;
    private TextView tv_community;
    private TextView tv_start_time;

    /**
     * These start empty but are overwritten by initIntentData; Intent.getStringExtra yields null
     * for an absent extra, which is why later checks use NullUtil.
     */
    String community_id = "";
    String community_name = "";
    String start_time = "";
    /**
     * Request code for the community picker, checked in onActivityResult.
     */
    public final static int REQUEST_COMMUNITY = 101;


    @Override
    protected void initIntentData() {
        community_id = getIntent().getStringExtra("community_id");
        community_name = getIntent().getStringExtra("community_name");
        start_time = getIntent().getStringExtra("start_time");

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("筛选条件");
        tv_community = findViewById(R.id.tv_community);
        if (!NullUtil.isStringEmpty(community_name))
            tv_community.setText(community_name);
        ll_community = findViewById(R.id.ll_community);
        ll_time = findViewById(R.id.ll_time);
        tv_start_time = findViewById(R.id.tv_start_time);
        if (!NullUtil.isStringEmpty(start_time))
            tv_start_time.setText(start_time);
        txt_btn = findViewById(R.id.txt_btn);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        ll_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go2Community = new Intent(NenghaoSelectActivity.this, SelectCommunityActivity.class);
                go2Community.putExtra("jump_type", "");
                go2Community.putExtra("isShowTitle", true);
                startActivityForResult(go2Community, REQUEST_COMMUNITY);
            }
        });

        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeDialog();
            }
        });

        txt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name and month come from the text views rather than the fields, so what the
                // user sees on screen is exactly what is returned.
                Intent intent = new Intent();
                if (!NullUtil.isStringEmpty(community_id))
                    intent.putExtra("community_id", community_id);
                else
                    intent.putExtra("community_id", "");

                if (!NullUtil.isStringEmpty(tv_community.getText().toString()))
                    intent.putExtra("community_name", tv_community.getText().toString().trim());
                else
                    intent.putExtra("community_name", "");

                if (!NullUtil.isStringEmpty(tv_start_time.getText().toString()))
                    intent.putExtra("start_time", tv_start_time.getText().toString().trim());
                else
                    intent.putExtra("start_time", "");

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nenghao_select;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    private void showTimeDialog() {
        // The type flags show only the year and month wheels; day and time wheels are hidden.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    long time = date.getTime();
                    // The month is zero-padded to two digits in the "yyyy-MM" pattern, the same
                    // pattern showTimeDialog parses back when reopening.
                    String chooseTime = new SimpleDateFormat("yyyy-MM").format(time);
                    tv_start_time.setText(chooseTime);
                }

            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.gray_99))
                .build();
        // The picker opens on the month already shown; if the text cannot be parsed, the exception
        // is printed and the picker keeps its default date.
        String time = tv_start_time.getText().toString();
        if (NullUtil.isStringEmpty(time)) {
            pvTime.setDate(Calendar.getInstance());//默认显示当前时间
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {
                Date birth = sdf.parse(time);
                Calendar instance = Calendar.getInstance();
                instance.setTime(birth);
                pvTime.setDate(instance);//放在show之前
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_COMMUNITY) {
                GroupMemberBean result = (GroupMemberBean) data.getSerializableExtra("community");
                // The id and label change only when a different community is chosen, so picking
                // the same community again leaves the screen unchanged.
                if (!("" + result.getId()).equals(community_id)) {
                    community_id = "" + result.getId();
                    tv_community.setText("" + result.getName().trim());
                }
            }

        }
    }
}
