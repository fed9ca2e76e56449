/*
 * Shows the details of one patrol location, taken from the serialized ListBean that the caller
 * passes under the "task_info" extra. It fills in the completion time, the abnormal-scan flag, the
 * remarks and a strip of thumbnails. Everything is filled once in onCreate from that bean, with no
 * network call. Tapping any thumbnail opens the complete image list in PhotoViewPagerAcitivity.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.CommonActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelXGMangeDetail;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;

import java.util.ArrayList;

public class XGLocationDetailActivity extends CommonActivity {

    private TextView tvFinishTime;
    private TextView tvYc;
    private TextView tvContent;
    ModelXGMangeDetail.ListBean task_info;
    private LinearLayout lyNone;
    private LinearLayout lyPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xg_location_detail);
        back();
        title("地点详情");
        tvFinishTime = findViewById(R.id.tv_finish_time);
        tvYc = findViewById(R.id.tv_yc);
        tvContent = findViewById(R.id.tv_content);
        lyNone = findViewById(R.id.ly_none);
        lyPhoto = findViewById(R.id.ly_photo);

        // Expects the "task_info" extra to be present. XGMangeDetailActivity puts a row's ListBean
        // there, and the cast and the getters below run on it directly.
        task_info = (ModelXGMangeDetail.ListBean) getIntent().getSerializableExtra("task_info");
        tvFinishTime.setText(task_info.getComplete_time());
        // The flag maps "0" to "--", "1" to the no label and any other value to the yes label, so
        // "2" shows yes.
        if (task_info.getIs_abnormal().equals("0")) {
            tvYc.setText("--");
        } else {
            tvYc.setText(task_info.getIs_abnormal().equals("1") ? "否" : "是");
        }
        tvContent.setText(task_info.getRemarks());

        // Cleared first so the strip holds only this bean's images.
        lyPhoto.removeAllViews();
        if (task_info.getImg() != null && task_info.getImg().size() > 0) {
            // lyNone is shown when at least one image exists and hidden when the list is null or
            // empty.
            lyNone.setVisibility(View.VISIBLE);
            for (int i = 0; i < task_info.getImg().size(); i++) {
                ImageView imageView = new ImageView(context);
                // Each thumbnail is 50 dp square, converted with dip2px, with a right margin of 15
                // raw pixels. Glide center-crops the server image, whose relative path is prefixed
                // with IMG_URL.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(context, 50), DeviceUtils.dip2px(context, 50));
                params.setMargins(0, 0, 15, 0);
                imageView.setLayoutParams(params);
                Glide.with(context).load(ApiHttpClient.IMG_URL + task_info.getImg().get(i).getImg()).centerCrop().into(imageView);
                // The full URL list is rebuilt for each thumbnail, so a click on any of them opens
                // the viewer with every image and with deletion turned off.
                final ArrayList<String> imgs = new ArrayList<>();
                for (int j = 0; j < task_info.getImg().size(); j++) {
                    imgs.add(ApiHttpClient.IMG_URL + task_info.getImg().get(j).getImg());
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoViewPagerAcitivity.class);
                        intent.putExtra("img_list", imgs);
                        intent.putExtra("isShowDelete", false);
                        startActivity(intent);
                    }
                });
                lyPhoto.addView(imageView);
            }
        } else {
            lyNone.setVisibility(View.GONE);
        }

    }
}
