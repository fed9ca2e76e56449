/*
 * Binds each FeeCharge bill to a row that shows its category, billing period, creation date, due
 * and actual amounts, alone and arrears markers, and one line per applied reduction. Each row has
 * three actions: open the bill's detail, open the discount screen with the FeeCate from setFeeCate
 * plus the bill's category, id and price, or, after confirmation, undo the last reduction in its
 * list through cancel. A successful undo edits that list in place and posts BillCount, which makes
 * FeeListFragment reload its totals and bills.
 */
package com.telrelix.huiproperty.ui.fee;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.MyAdapter;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FeeListAdapter extends MyAdapter<FeeCharge> {
    public FeeListAdapter(Context context) {
        this.context = context;
    }

    Context context;
    FeeCate feeCate;

    /**
     * Must be set before a row's discount action is tapped, because it is passed on as the "fee"
     * extra of the discount screen.
     */
    public void setFeeCate(FeeCate feeCate) {
        this.feeCate = feeCate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemHolder holder;
        // Rows are reused: the holder built on first inflation is stored as the view's tag so
        // later binds skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fee_charge, parent, false);
            holder = new ItemHolder();
            holder.titleTx = convertView.findViewById(R.id.title);
            holder.detailV = convertView.findViewById(R.id.detail);
            holder.periodTx = convertView.findViewById(R.id.period);
            holder.crateDataTx = convertView.findViewById(R.id.create_date);
            holder.oughtAmountTx = convertView.findViewById(R.id.ought_amount);
            holder.discountGroup = convertView.findViewById(R.id.discount_group);
            holder.actualAmountTx = convertView.findViewById(R.id.actual_amount);
            holder.cancelV = convertView.findViewById(R.id.cancel);
            holder.oprateV = convertView.findViewById(R.id.oprate);
            holder.aloneV = convertView.findViewById(R.id.alone);
            holder.oweV = convertView.findViewById(R.id.owe);
            convertView.setTag(holder);

        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        final FeeCharge fee = getItem(position);
        holder.titleTx.setText(fee.getCategory_name());
        // A flag equal to 1 shows its marker and any other value hides it, which also clears a
        // marker left over on a recycled row.
        holder.aloneV.setVisibility(fee.getAlone_status() == 1 ? View.VISIBLE : View.GONE);
        holder.oweV.setVisibility(fee.getArrearage() == 1 ? View.VISIBLE : View.GONE);
        holder.periodTx.setText(StringUtils.getDateToString(fee.getChargeFrom(), "9") + "-" + StringUtils.getDateToString(fee.getChargeEnd(), "9"));
        holder.crateDataTx.setText(StringUtils.getDateToString(fee.getCreateAt(), "9"));
        holder.oughtAmountTx.setText("￥" + fee.getRealPrice());
        holder.actualAmountTx.setText("￥" + fee.getBillPrice());
        // The undo action appears only when the bill has at least one reduction.
        holder.cancelV.setVisibility(fee.getReductionList().isEmpty() ? View.GONE : View.VISIBLE);
        // The group is emptied before it is refilled because a recycled row still holds the
        // previous bill's reduction lines.
        holder.discountGroup.removeAllViews();
        for (FeeCharge.Reduction reduction : fee.getReductionList()) {
            View subView = LayoutInflater.from(context).inflate(R.layout.item_fee_list_sub, null);
            TextView valueTx = subView.findViewById(R.id.reduce_value);
            // Each reduction price string is parsed and shown with two decimals, so "12.5" becomes
            // "￥12.50"; a string that is not a number makes parseDouble throw
            // NumberFormatException.
            valueTx.setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(reduction.getReductionPrice())));
            holder.discountGroup.addView(subView);
        }
        // Listeners are set again on every bind so that a recycled row acts on the bill it now
        // shows, captured here as fee.
        holder.detailV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeeDetailActivity.class);
                intent.putExtra("feeId", fee.getFeeId());
                intent.putExtra("fee", fee);
                context.startActivity(intent);
            }
        });
        holder.oprateV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeeDiscountActivity.class);
                // These extras use the same keys that FeeDiscountFrag.newInstance takes, apart
                // from type.
                intent.putExtra("fee", feeCate);
                intent.putExtra("categoryId", fee.getCategory_id());
                intent.putExtra("billId", fee.getFeeId());
                intent.putExtra("billPrice", fee.getBillPrice());
                context.startActivity(intent);
            }
        });
        holder.cancelV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tip = "确认撤销当前优惠吗？";
                CommomDialog mCommomDialog = new CommomDialog(context, R.style.dialog, tip, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Only the last element of the bill's reduction list is undone; the
                            // same element is later removed from the list if the server accepts.
                            FeeCharge.Reduction item = fee.getReductionList().get(fee.getReductionList().size() - 1);
                            cancel(item.getId(), fee.getFeeId(), fee.getReductionList(), item);
                            dialog.dismiss();
                        }
                    }
                });
                mCommomDialog.show();
            }
        });
        return convertView;
    }

    /**
     * On success the reduction is removed from the local list and the row redrawn, and BillCount
     * is posted so the header totals and the bills (with their due amounts) are fetched again.
     */
    private void cancel(String id, String feeId, final List<FeeCharge.Reduction> reductionList, final FeeCharge.Reduction item) {
        Map params = new HashMap();
        params.put("id", id);
        params.put("bill_id", feeId);
        // A failed request is ignored: the list and row stay unchanged.
        MyOkHttp.get().post(ApiHttpClient.API_URL + "/Manage/Charge/cheXiaoDo", params, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp model) {
                ToastUtils.showShort(context, model.getMsg());
                if (model.isSuccess()) {
                    reductionList.remove(item);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new BillCount());
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });

    }

    /**
     * Holds the child views of one row so that getView finds them only once per inflated view.
     */
    class ItemHolder {
        TextView titleTx, periodTx, crateDataTx, oughtAmountTx, actualAmountTx, cancelV, detailV, oprateV;
        LinearLayout discountGroup;
        View aloneV, oweV;
    }
}
