/*
 * Lets the user apply a discount to one bill, either as an amount (type 1) or as a rate (type 2,
 * where the label and hint change and grid items get a "%" suffix). newInstance packs the
 * arguments and onCreate reads them back. onViewCreated binds the views, then onActivityCreated
 * creates the grid adapter before calling getData. getData's reply sets data and shows either the
 * free-entry field (status 0) or a grid of preset discounts (status 1). commit reads data and the
 * grid's selection, sends the discount, and on success posts a FeeCharge.Reduction event and
 * closes the host activity.
 */
package com.telrelix.huiproperty.ui.fee;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.MyAdapter;
import com.telrelix.huiproperty.base.MyFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
折扣
*/
public class FeeDiscountFrag extends MyFragment {
    /**
     * Filled from the arguments in onCreate: fee supplies the community id for getData, billId
     * names the bill that commit discounts, and type picks both the wording and the request field
     * that carries the value.
     */
    FeeCate fee;
    String categoryId, billId, billPrice;
    int type;

    View valueV;
    TextView valueTx, valueLableTx, countTx;
    GridView gridView;
    GridAdapter adapter;
    EditText remarkTx;
    /**
     * Maximum remark length, used both as the input length filter and as the denominator of the
     * character counter.
     */
    int maxNum = 200;

    /**
     * The keys written here must match those read back in onCreate; type 1 means a discount amount
     * and type 2 a discount rate.
     */
    public static FeeDiscountFrag newInstance(FeeCate fee, String categoryId, String billId, String billPrice, int type) {
        Bundle args = new Bundle();
        args.putSerializable("fee", fee);
        args.putString("categoryId", categoryId);
        args.putString("billId", billId);
        args.putString("billPrice", billPrice);
        args.putInt("type", type);
        FeeDiscountFrag fragment = new FeeDiscountFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fee = (FeeCate) getArguments().getSerializable("fee");
        categoryId = getArguments().getString("categoryId");
        billId = getArguments().getString("billId");
        billPrice = getArguments().getString("billPrice");
        type = getArguments().getInt("type");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        valueV = view.findViewById(R.id.value_v);
        valueTx = view.findViewById(R.id.value);
        valueLableTx = view.findViewById(R.id.value_label);
        gridView = view.findViewById(R.id.grid);
        remarkTx = view.findViewById(R.id.remark);
        countTx = view.findViewById(R.id.count);

        remarkTx.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});
        // Only type 2 changes the label and hint, and other types keep the layout's text; commit
        // later shows this hint as the message when the field is left empty.
        if (type == 2) {
            valueLableTx.setText("优惠率");
            valueTx.setHint("请输入优惠率");
        }
        remarkTx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length while the filter caps the raw text, so "
                // ab " shows 2/200 even though five characters are held.
                int len = s.toString().trim().length();
                countTx.setText(len + "/" + maxNum);
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fee_discount, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here, after the views exist and before getData runs, because
        // getData's reply hands the preset list to it.
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only records the position and redraws the grid; commit reads the position
                // when the user confirms.
                adapter.setSelP(position);
            }
        });
        getData();
    }

    private void commit() {
        if (data == null) {
            return;
        }
        smallDialog.show();
        Map map = new HashMap();
        String account = "";
        String remark = remarkTx.getText().toString();
        map.put("bill_id", billId);
        map.put("type", String.valueOf(type));
        map.put("note", remark);
        // data stays null until getData succeeds, and a tap on confirm before that does
        // nothing.
        if (data.status == 0) {
            // In free-entry mode an empty value ends the commit, closes the progress dialog and
            // shows the field's hint as the message.
            account = valueTx.getText().toString();
            if (TextUtils.isEmpty(account)) {
                smallDialog.dismiss();
                ToastUtils.showShort(getContext(), (valueTx.getHint()));
                return;
            }
        }
        if (data.status == 1) {
            // In grid mode the value is the selected cell's discount string; selP starts at 0, so
            // if the user taps nothing the first preset is sent.
            account = data.list.get(adapter.selP).discount;
        }
        // type picks the parameter name, discountZhi for an amount and discountLv for a rate; any
        // other type sends neither.
        if (type == 1) {
            map.put("discountZhi", account);
        }
        if (type == 2) {
            map.put("discountLv", account);
        }
        MyOkHttp.get().get(ApiHttpClient.API_URL + "/Manage/Charge/discountDo", map, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp model) {
                smallDialog.dismiss();
                ToastUtils.showShort(getContext(), model.getMsg());
                if (model.isSuccess()) {
                    // FeeListFragment subscribes to this event and reloads its totals and first
                    // page, so the bill list is current when this screen closes.
                    EventBus.getDefault().post(new FeeCharge.Reduction());
                    getActivity().finish();
                }
            }

        });
    }

    /**
     * Asks the server which discount mode applies to this bill's category, type and price. A
     * failed request is ignored, so both input views stay hidden, data stays null and commit does
     * nothing.
     */
    private void getData() {
        Map params = new HashMap();
        params.put("community_id", fee.getCommunity_id());
        params.put("category_id", categoryId);
        params.put("type", String.valueOf(type));
        params.put("billPrice", billPrice);
        MyOkHttp.get().get(ApiHttpClient.API_URL + "/Manage/Charge/getDiscountMode", params, new GsonCallback<BaseResp<DiscountData>>() {
            @Override
            public void onSuccess(BaseResp<DiscountData> model) {
                if (model.isSuccess()) {
                    data = model.getData();
                    if (data.status == 0) {
                        valueV.setVisibility(View.VISIBLE);
                    }
                    if (data.status == 1) {
                        gridView.setVisibility(View.VISIBLE);
                        adapter.setDataList(data.list);
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    DiscountData data;

    /**
     * Parsed from the getDiscountMode reply; list is read only when status is 1.
     */
    class DiscountData {
        int status; //1=选择优惠，0=不可选，须输入优惠值或优惠率
        List<Discount> list;
    }

    /**
     * Grid of preset discounts in which exactly one cell is checked, the one at selP.
     */
    class GridAdapter extends MyAdapter<Discount> {
        //选中项
        int selP;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fee_dis_grid, parent, false);
            }
            CheckBox box = convertView.findViewById(R.id.box);
            if (type == 1) {
                box.setText(getItem(position).discount);
            } else {
                box.setText(getItem(position).discount + "%");
            }
            // Cells are recycled, so the checked state is set on every bind; setSelP's
            // notifyDataSetChanged rebinds every cell, which unchecks the previous choice.
            box.setChecked(position == selP);
            return convertView;
        }

        public void setSelP(int selP) {
            this.selP = selP;
            notifyDataSetChanged();
        }
    }

    class Discount {
        public String discount;
    }
}
