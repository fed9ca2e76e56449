/*
 * Callbacks a house-source editing screen implements to receive results of loading, saving, image
 * uploads with progress, and single or batch image deletion; the presenter reports load and save
 * with status 1, 0 or -1.
 */
package com.telrelix.huiproperty.ui.house.presenter;

import com.telrelix.huiproperty.model.ModelHouseDetail;
import com.telrelix.huiproperty.model.ModelPhoto;

import java.util.List;

/**
 * 编辑房源接口
 */
public interface IEditHouseSource {

    void onGetHouseSourceData(int statusCode, String msg, ModelHouseDetail modelHouseDetail);

    void onSaveCallBack(int statusCode, String msg);

    void onUploadTitleImg(int statusCode, String msg, String url);

    void onUploadDetailImg(int statusCode, String msg, List<ModelPhoto> url);

    void onUploadImgProgess(int progess);

    void onDeleteImg(int statusCode, String msg, int adapterPosition);

    void onDeleteBatchImg(int statusCode, String msg);
}
