/*
 * Binds user records to list rows showing an avatar, a nickname and a username. The avatar is
 * loaded through the shared FrescoUtils instance.
 */
package com.telrelix.huiproperty.ui.house.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelHouseUser;
import com.telrelix.huiproperty.utils.fresco.FrescoUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HouseCallAddLiulanAdapter extends CommonAdapter<ModelHouseUser> {

    public HouseCallAddLiulanAdapter(Context context, int layoutId, List<ModelHouseUser> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelHouseUser mo, int position) {

        // The avatar URL is IMG_URL concatenated with getAvatars(). The username is written into
        // the tv_phone field.
        FrescoUtils.getInstance().setImageUri((SimpleDraweeView) holder.getView(R.id.sdv_zheng), ApiHttpClient.IMG_URL + mo.getAvatars());
        ((TextView) holder.getView(R.id.name)).setText(mo.getNickname());
        ((TextView) holder.getView(R.id.tv_phone)).setText(mo.getUsername());

    }
}
