/*
 * Shows one stock material record as a read-only form. The caller passes a serialized ModelWuliao
 * under "model" and an int under "type". initIntentData reads both, and initView then fills the
 * fields in one pass. Type 2 gets the inbound title and quantity label. Type 1 gets the outbound
 * title. Any other type gets a plain title but still the outbound quantity label. The stock row
 * and the gaoji row stay hidden in every case, and the other lifecycle hooks do nothing.
 */
package com.telrelix.huiproperty.ui.input_output;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.ModelWuliao;

public class InAndOutWuliaoDetailActivity extends BaseActivity {

    @BindView(R.id.et_matter_number)
    EditText mEtMatterNumber;
    @BindView(R.id.et_matter_name)
    EditText mEtMatterName;
    @BindView(R.id.et_matter_unit)
    EditText mEtMatterUnit;
    @BindView(R.id.tv_matter_class)
    TextView mTvMatterClass;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.et_matter_brand)
    EditText mEtMatterBrand;
    @BindView(R.id.et_matter_guige)
    EditText mEtMatterGuige;
    @BindView(R.id.et_supplier)
    EditText mEtSupplier;
    @BindView(R.id.tv_input_output)
    TextView mTvInputOutput;
    @BindView(R.id.et_input_output)
    EditText mEtInputOutput;
    @BindView(R.id.et_gaoji_num)
    EditText mEtGaojiNum;
    @BindView(R.id.ly_gaoji)
    LinearLayout mLyGaoji;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_toalprice)
    TextView mEtToalprice;
    @BindView(R.id.et_kucun_num)
    EditText mEtKucunNum;
    @BindView(R.id.ly_kucun)
    LinearLayout mLyKucun;
    private ModelWuliao modelWuliao;
    /**
     * 1 is also the fallback in initIntentData, so a missing extra selects the outbound title.
     */
    private int type = 1;

    @Override
    protected void initIntentData() {
        type = getIntent().getIntExtra("type", 1);
        // Null when the extra is absent; initView then leaves every value field blank.
        modelWuliao = (ModelWuliao) getIntent().getSerializableExtra("model");
    }

    @Override
    protected void initView() {
        // Binding has to come before any access to the @BindView fields below, which are null
        // until then.
        ButterKnife.bind(this);
        findTitleViews();
        // Only the title depends on all three cases; later on, any type other than 2 takes the
        // outbound branch.
        if (type == 2) {
            titleName.setText("物料详情(入库)");
        } else if (type == 1) {
            titleName.setText("物料详情(出库)");
        } else {
            titleName.setText("物料详情");
        }
        mLyKucun.setVisibility(View.GONE);
        // Disabling the edit texts and clearing their hints turns the form into a plain display,
        // so an empty value shows as blank rather than as a prompt.
        mEtMatterNumber.setEnabled(false);
        mEtMatterName.setEnabled(false);
        mEtMatterUnit.setEnabled(false);
        mEtMatterBrand.setEnabled(false);
        mEtMatterGuige.setEnabled(false);
        mEtSupplier.setEnabled(false);
        mEtInputOutput.setEnabled(false);
        mEtGaojiNum.setEnabled(false);
        mEtPrice.setEnabled(false);
        mEtMatterNumber.setHint("");
        mEtMatterName.setHint("");
        mEtMatterUnit.setHint("");
        mEtMatterBrand.setHint("");
        mEtMatterGuige.setHint("");
        mEtSupplier.setHint("");
        mEtInputOutput.setHint("");
        mEtGaojiNum.setHint("");
        mEtPrice.setHint("");
        mTvMatterClass.setHint("");
        if (modelWuliao != null) {
            // Prices are set for every type, with the value appended to a currency sign; for
            // example, a price of 12.5 shows as ¥12.5.
            mEtPrice.setText("\u00A5" + modelWuliao.getPrice());
            mEtToalprice.setText("\u00A5" + modelWuliao.getTotalPrice());
            // Both branches fill the same fields and differ only in the quantity label, so a new
            // field must be added to both.
            if (type == 2) {
                mEtMatterNumber.setText(modelWuliao.getNumber());
                mEtMatterName.setText(modelWuliao.getName());
                mEtMatterUnit.setText(modelWuliao.getUnit());
                mEtMatterBrand.setText(modelWuliao.getBrand());
                mEtMatterGuige.setText(modelWuliao.getNorms());
                mTvMatterClass.setText(modelWuliao.getCate_cn());
                mEtSupplier.setText(modelWuliao.getSupplier());
                // The two leading spaces pad the quantity away from its label, since the text is
                // not otherwise aligned.
                mEtInputOutput.setText("  " + modelWuliao.getNum());
                mTvInputOutput.setText("入库数量：");
                mLyGaoji.setVisibility(View.GONE);
            } else {
                mEtMatterNumber.setText(modelWuliao.getNumber());
                mEtMatterName.setText(modelWuliao.getName());
                mEtMatterUnit.setText(modelWuliao.getUnit());
                mEtMatterBrand.setText(modelWuliao.getBrand());
                mEtMatterGuige.setText(modelWuliao.getNorms());
                mTvMatterClass.setText(modelWuliao.getCate_cn());
                mEtSupplier.setText(modelWuliao.getSupplier());
                mEtInputOutput.setText("  " + modelWuliao.getNum());
                mTvInputOutput.setText("出库数量：");
                mLyGaoji.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_in_out_wuliao_detail;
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
    protected int getFragmentCotainerId() {
        // 0 means the activity has no fragment container; initFragment is empty to match.
        return 0;
    }


}
