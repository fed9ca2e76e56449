/*
 * Issues fee statistics requests and reports each outcome to an IStatisticsFeeInterface listener.
 * Callbacks carry a code of 1 for success, 0 when the server reports failure or the body cannot be
 * parsed, and -1 when the request itself fails. Each callback also carries a message, and the
 * caller's int is passed back unchanged as the last argument. List results go to
 * onGetDataTitleMonth, and a single parsed bean goes to onGetDataTitle. The listener may be null,
 * in which case results are dropped.
 */
package com.telrelix.huiproperty.ui.fragment.statistics.presenter;

import android.content.Context;

import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelFeeStatisticsBean;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RequestFeeStatisticsPresenter {
    Context mContext;
    /**
     * Checked for null before every callback; when null, results are discarded.
     */
    IStatisticsFeeInterface listener;

    public RequestFeeStatisticsPresenter(Context mContext, IStatisticsFeeInterface listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * POSTs map to BILL_COUNT and reads the "data" array as ModelFeeStatisticsBean items. On a
     * successful status only type 1 is handled, and any other type, or a null or empty list,
     * produces no callback at all. A failed status gives code 0 and a network failure code -1,
     * both with type passed back as the page argument.
     */
    public void getFeeBarMonth(int type, HashMap<String, String> map) {
        MyOkHttp.get().post(ApiHttpClient.BILL_COUNT, map,
                new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int what, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            if (type == 1) {
                                List<ModelFeeStatisticsBean> mCatogerDatas = JsonUtil
                                        .getInstance()
                                        .getDataArrayByName(response, "data",
                                                ModelFeeStatisticsBean.class);
                                if (mCatogerDatas != null
                                        && mCatogerDatas.size() > 0) {
                                    if (listener != null) {
                                        String msg = JsonUtil.getInstance()
                                                .getMsgFromResponse(response, "请求成功");
                                        listener.onGetDataTitleMonth(1,
                                                mCatogerDatas, msg, type);
                                    }
                                }
                            }
                        } else {
                            String msg = JsonUtil.getInstance()
                                    .getMsgFromResponse(response, "数据异常");
                            if (listener != null)
                                listener.onGetDataTitleMonth(0, null, msg, type);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // The HTTP layer's error_msg is not forwarded; the listener always
                        // receives the fixed network-error text.
                        if (listener != null)
                            listener.onGetDataTitleMonth(-1, null, "网络异常，请检查网络错误", type);
                    }
                });
    }


    /**
     * POSTs map to FEETYPE_COUNT and parses the whole response into one ModelFeeStatisticsBean for
     * onGetDataTitle, passing position back unchanged. A null parse result reports code 0 with
     * "数据解析异常". A failed status reports code 0 with the server message, or "数据异常" when there is
     * none.
     */
    public void getFeeListData(int position, HashMap<String, String> map) {
        MyOkHttp.get().post(ApiHttpClient.FEETYPE_COUNT, map,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int what, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            ModelFeeStatisticsBean role = (ModelFeeStatisticsBean) JsonUtil.getInstance().parseJsonFromResponse(response, ModelFeeStatisticsBean.class);
                            if (role != null) {
                                if (listener != null) {
                                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求成功");
                                    listener.onGetDataTitle(1, role, msg, position);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onGetDataTitle(0, null, "数据解析异常", position);
                                }
                            }
                        } else {
                            String error_msg = JsonUtil.getInstance().getMsgFromResponse(response, "数据异常");
                            if (listener != null) {
                                listener.onGetDataTitle(0, null, error_msg, position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (listener != null) {
                            listener.onGetDataTitle(-1, null, "网络异常，请检查网络错误", position);
                        }
                    }
                });
    }


    //年度统计
    public void getFeeListDataYear(int position, HashMap<String, String> map) {
        // Unlike the other two requests, this is a GET, to FEETYPE_COUNT_NEW. The "data" array is
        // reported with code 1 even when it is empty, so a response with no rows still reaches
        // onGetDataTitleMonth(1, [], msg, position). Only a null list counts as a parse error with
        // code 0.
        MyOkHttp.get().get(ApiHttpClient.FEETYPE_COUNT_NEW, map,
                new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int what, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            List<ModelFeeStatisticsBean> mCatogerDatas = JsonUtil
                                    .getInstance()
                                    .getDataArrayByName(response, "data",
                                            ModelFeeStatisticsBean.class);
                            if (mCatogerDatas != null) {
                                if (listener != null) {
                                    String msg = JsonUtil.getInstance()
                                            .getMsgFromResponse(response, "请求成功");
                                    listener.onGetDataTitleMonth(1, mCatogerDatas, msg, position);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onGetDataTitleMonth(0, null, "数据解析异常", position);
                                }
                            }
                        } else {
                            String msg = JsonUtil.getInstance().getMsgFromResponse(response, "数据异常");
                            if (listener != null) {
                                listener.onGetDataTitleMonth(0, null, msg, position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // As in the other requests, the HTTP error text is replaced by the fixed
                        // network-error message with code -1.
                        if (listener != null) {
                            listener.onGetDataTitleMonth(-1, null, "网络异常，请检查网络错误", position);
                        }
                    }
                });
    }

}
