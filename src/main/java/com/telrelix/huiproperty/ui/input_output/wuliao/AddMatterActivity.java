/*
 * Screen for entering one material line for stock-in or stock-out, with the mode set by the
 * integer "jump" intent extra: 0 puts stock in for an existing material, 1 puts stock in for a new
 * one, and 2 or 3 takes stock out. initIntentData reads the extras, and initView uses the mode and
 * the passed material to show, hide, fill and lock fields. initListener adds watchers that keep
 * the total price equal to price times quantity and hide the submit button when the number matches
 * an already-added entry. commit checks the form for the current mode, posts a ModelCommitWuliao
 * on the default EventBus and finishes. For a new material, the category comes back from
 * SelectCommonActivity through onActivityResult.
 */
package com.telrelix.huiproperty.ui.input_output.wuliao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.ModelCommitWuliao;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.model.ModelWuliao;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 物料详情添加
 */

public class AddMatterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the category picker; onActivityResult handles only this code.
     */
    public static final int REQUEST_FENLEI = 111;
    @BindView(R.id.lin_left)
    LinearLayout mLinLeft;
    @BindView(R.id.ly_kucun)
    LinearLayout mLyKucun;
    @BindView(R.id.ly_gaoji)
    LinearLayout mLyGaoji;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.et_matter_number)
    EditText mEtMatterNumber;
    @BindView(R.id.et_matter_name)
    EditText mEtMatterName;
    @BindView(R.id.et_matter_unit)
    EditText mEtMatterUnit;
    @BindView(R.id.tv_matter_class)
    TextView mTvMatterClass;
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
    @BindView(R.id.et_kucun_num)
    EditText mEtKucunNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.tv_toalprice)
    TextView mTvToalprice;
    @BindView(R.id.et_toalprice)
    TextView mEtToalprice;
    /**
     * Holds the screen mode; initIntentData replaces the initial -1 before initView and commit
     * branch on it.
     */
    private int put_type = -1;
    private int jump = -1;
    private String name = "", number;
    /**
     * Entries already added on the calling screen. They are read only in modes 1, 2 and 3, and
     * used only for the duplicate-number check.
     */
    List<ModelCommitWuliao> mWuliaoList;
    /**
     * Material passed in by the caller. initView and commit read it in modes 0, 2 and 3, so those
     * modes need the extra.
     */
    ModelWuliao wuliao_info;
    /**
     * Category id picked in SelectCommonActivity, stored as a string. It stays "" if the user
     * never picks one, and only the new-material submit uses it.
     */
    private String wuliao_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_matter;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initIntentData() {
        // A missing "jump" extra gives 0, so a bare intent opens the existing-material stock-in
        // mode.
        jump = getIntent().getIntExtra("jump", 0);
        name = getIntent().getStringExtra("name");
        number = getIntent().getStringExtra("number");
        wuliao_info = (ModelWuliao) getIntent().getSerializableExtra("wuliao_info");

        // Mode 0 gets no local list, so the duplicate-number watcher never runs its check there.
        if (jump == 2 || jump == 1||jump==3) {
            //本地已添加的物料
            mWuliaoList = (List<ModelCommitWuliao>) getIntent().getSerializableExtra("wuliao_bendi");
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTitleViews();
        titleName.setText(name);

        // Existing material in: descriptive fields show the stored values read-only with hints
        // cleared, the warning-threshold row is shown and the stock row hidden.
        if (jump == 0) {
            //已有物料入库
            mEtMatterNumber.setHint("");
            mEtMatterNumber.setFocusable(false);
            mLyGaoji.setVisibility(View.VISIBLE);
            mIvArrow.setVisibility(View.GONE);
            mLyKucun.setVisibility(View.GONE);
            mTvInputOutput.setText("入库数量：");
            mEtInputOutput.setHint("请输入入库数量");
            mEtMatterName.setHint("");
            mEtMatterUnit.setHint("");
            mTvMatterClass.setHint("");
            mEtMatterBrand.setHint("");
            mEtMatterGuige.setHint("");
            mEtSupplier.setHint("");
            mEtGaojiNum.setHint("");
            mEtMatterName.setFocusable(false);
            mEtMatterUnit.setFocusable(false);
            mTvMatterClass.setFocusable(false);
            mEtMatterBrand.setFocusable(false);
            mEtMatterGuige.setFocusable(false);
            mEtSupplier.setFocusable(false);
            mEtMatterNumber.setText(wuliao_info.getNumber());
            mEtMatterName.setText(wuliao_info.getName());
            mEtMatterUnit.setText(wuliao_info.getUnit());
            mTvMatterClass.setText(wuliao_info.getCate_cn());
            mEtMatterBrand.setText(wuliao_info.getBrand());
            mEtMatterGuige.setText(wuliao_info.getNorms());
            mEtSupplier.setText(wuliao_info.getSupplier());
            // A stored price that is empty or not numeric shows as "0" and stays editable. A
            // numeric stored price such as "12.5" is shown and locked.
            if (NullUtil.isStringEmpty(wuliao_info.getPrice())|| !ToolUtils.isNumber(wuliao_info.getPrice())){
                mEtPrice.setText("0");
                mEtToalprice.setText("0");
            }else {
                mEtPrice.setHint("");
                mEtPrice.setFocusable(false);
                mEtPrice.setText(wuliao_info.getPrice());
            }

            // Pre-fills the warning threshold from the stored material; the field stays editable.
            mEtGaojiNum.setText(wuliao_info.getTip_num());

        } else if (jump == 1) {
            //新物料入库
            mLyKucun.setVisibility(View.GONE);
            mTvInputOutput.setText("入库数量：");
            mEtInputOutput.setHint("请输入入库数量");
            mIvArrow.setVisibility(View.VISIBLE);
            // Only this mode makes the category field clickable, so only new materials can open
            // the picker.
            mTvMatterClass.setOnClickListener(this);

        } else if (jump == 2||jump==3) {
            //出库
            mEtMatterNumber.setHint("");
            mEtMatterNumber.setFocusable(false);
            // Stock-out shows the current stock row and hides the warning row; the price and stock
            // fields are read-only here too.
            mLyKucun.setVisibility(View.VISIBLE);
            mLyGaoji.setVisibility(View.GONE);
            mIvArrow.setVisibility(View.GONE);
            mTvInputOutput.setText("出库数量：");
            mEtInputOutput.setHint("请输入出库数量");
            mEtMatterName.setHint("");
            mEtMatterUnit.setHint("");
            mTvMatterClass.setHint("");
            mEtMatterBrand.setHint("");
            mEtMatterGuige.setHint("");
            mEtSupplier.setHint("");
            mEtPrice.setHint("");
            mEtKucunNum.setHint("");
            mEtMatterName.setFocusable(false);
            mEtMatterUnit.setFocusable(false);
            mTvMatterClass.setFocusable(false);
            mEtMatterBrand.setFocusable(false);
            mEtMatterGuige.setFocusable(false);
            mEtSupplier.setFocusable(false);
            mEtPrice.setFocusable(false);
            mEtKucunNum.setFocusable(false);
            mEtMatterNumber.setText(wuliao_info.getNumber());
            mEtMatterName.setText(wuliao_info.getName());
            mEtMatterUnit.setText(wuliao_info.getUnit());
            mTvMatterClass.setText(wuliao_info.getCate_cn());
            mEtMatterBrand.setText(wuliao_info.getBrand());
            mEtMatterGuige.setText(wuliao_info.getNorms());
            mEtSupplier.setText(wuliao_info.getSupplier());
            // Unlike mode 0, only an empty price is replaced by "0"; any other stored text is
            // shown unchanged and cannot be edited.
            if (NullUtil.isStringEmpty(wuliao_info.getPrice())){
                mEtPrice.setText("0");
                mEtToalprice.setText("0");
            }else {
                mEtPrice.setText(wuliao_info.getPrice());
            }
            // The stock shown here is the same value commit compares the out quantity against.
            mEtKucunNum.setText(wuliao_info.getNum());
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Attached to the quantity field in initListener, alongside a second quantity watcher that
     * recomputes the total.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            temp = charSequence; //记录输入前文本
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String string = editable.toString();
            // Quantity text starting with "0" is replaced by "1", and the cursor is placed after
            // it.
            if (string.startsWith("0")) {
                mEtInputOutput.setText("1");
                mEtInputOutput.setSelection(1);
            }
        }
    };

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initListener() {
        mLinLeft.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mEtInputOutput.addTextChangedListener(mTextWatcher);
        // Recomputes the total whenever the price changes, using the current quantity.
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = mEtPrice.getText().toString();
                String num = mEtInputOutput.getText().toString();
                if (!StringUtils.isEmpty(num)) {
                    // Before computing, a quantity starting with "0" or "." is cleared and nothing
                    // more happens on this change. Clearing it fires the quantity watchers.
                    if (num.startsWith("0") || num.startsWith(".")) {
                        mEtInputOutput.setText("");
                        return;
                    }
                }
                if (ToolUtils.isNumber(price) && !StringUtils.isEmpty(num)) {
                    double d1 = Double.parseDouble(price);
                    double d2 = Double.parseDouble(num);
                    // Building each BigDecimal from Double.toString keeps the short decimal form.
                    // For example, 0.1 becomes 0.1 rather than its binary expansion. Price "2.5"
                    // times quantity "4" gives 2.5 × 4.0 = 10.00, and the result scale is the sum
                    // of the input scales.
                    BigDecimal b1 = new BigDecimal(Double.toString(d1));
                    BigDecimal b2 = new BigDecimal(Double.toString(d2));
                    BigDecimal mul = b1.multiply(b2);
                    mEtToalprice.setText(mul + "");
                    //限制小数位数
                    ToolUtils.filterDecimalDigitsText(mEtToalprice);
                } else {
                    // An empty quantity or a non-numeric price blanks the total.
                    mEtToalprice.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the price watcher for quantity edits, so the total follows whichever field the
        // user changes.
        mEtInputOutput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = mEtPrice.getText().toString();
                String num = mEtInputOutput.getText().toString();
                if (!StringUtils.isEmpty(num)) {
                    // A leading "0" or "." is cleared here in onTextChanged; mTextWatcher above
                    // handles a leading "0" separately in afterTextChanged.
                    if (num.startsWith("0") || num.startsWith(".")) {
                        mEtInputOutput.setText("");
                        return;
                    }
                }

                // The total is recomputed on every keystroke in either price or quantity. If
                // either one is empty, or the price is not a number, the total is cleared rather
                // than left stale.
                if (ToolUtils.isNumber(price) && !StringUtils.isEmpty(num)) {
                    double d1 = Double.parseDouble(price);
                    double d2 = Double.parseDouble(num);
                    BigDecimal b1 = new BigDecimal(Double.toString(d1));
                    BigDecimal b2 = new BigDecimal(Double.toString(d2));
                    BigDecimal mul = b1.multiply(b2);
                    mEtToalprice.setText(mul + "");

                    //限制小数位数
                    ToolUtils.filterDecimalDigitsText(mEtToalprice);
                } else {
                    mEtToalprice.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Checks the material number against the local list on each change. A match hides the
        // submit button, so the same number cannot be submitted twice.
        mEtMatterNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no list (mode 0) or an empty list, the submit button's visibility is left
                // as it is.
                if (mWuliaoList != null && mWuliaoList.size() > 0) {
                    boolean isflag = false;
                    for (int i = 0; i < mWuliaoList.size(); i++) {
                        // Compares the trimmed text with each entry's number and stops at the
                        // first match, showing one toast.
                        if (mEtMatterNumber.getText().toString().trim().equals(mWuliaoList.get(i).getNumber())) {
                            isflag = true;
                            ToastUtils.showShort(mContext, "该编号已添加");
                            break;
                        }
                    }
                    // Visibility is set again on every change, so editing the number away from a
                    // duplicate brings the submit button back.
                    if (isflag == true) {
                        mTvCommit.setVisibility(View.GONE);
                    } else {
                        mTvCommit.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @desc  提交
     */
    private void commit() {
        // New material: fields are checked in screen order, and the first empty one shows its
        // toast and stops the submit. The material number itself is not checked.
        if (jump == 1) {
            if (NullUtil.isStringEmpty(mEtMatterName.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请输入物料名称");
                return;
            } else if (NullUtil.isStringEmpty(mEtMatterUnit.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请输入物料单位");
                return;
            } else if (NullUtil.isStringEmpty(mTvMatterClass.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请选择物料分类");
                return;
            } else if (NullUtil.isStringEmpty(mEtMatterBrand.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请输入物料品牌");
                return;
            } else if (NullUtil.isStringEmpty(mEtMatterGuige.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请输入物料规格");
                return;
            } else if (NullUtil.isStringEmpty(mEtSupplier.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请输入供应商");
                return;
            } else if (NullUtil.isStringEmpty(mEtInputOutput.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请输入入库数量");
                return;
            } else if (NullUtil.isStringEmpty(mEtGaojiNum.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请输入库存告急数量");
                return;
            }else if (NullUtil.isStringEmpty(mEtPrice.getText().toString().trim())) {
                mEtPrice.setText("0");
                mEtToalprice.setText("0");
            }
            ModelCommitWuliao modelCommitWuliao = new ModelCommitWuliao();

            modelCommitWuliao.setNumber(mEtMatterNumber.getText().toString().trim());
            modelCommitWuliao.setName(mEtMatterName.getText().toString().trim());
            // The category id comes from the picker result, while the category text is read from
            // the field.
            modelCommitWuliao.setCate_id(wuliao_id);
            modelCommitWuliao.setCate_cn(mTvMatterClass.getText().toString().trim());
            modelCommitWuliao.setUnit(mEtMatterUnit.getText().toString().trim());
            modelCommitWuliao.setBrand(mEtMatterBrand.getText().toString().trim());
            modelCommitWuliao.setNorms(mEtMatterGuige.getText().toString().trim());
            modelCommitWuliao.setSupplier(mEtSupplier.getText().toString().trim());
            modelCommitWuliao.setNum(mEtInputOutput.getText().toString().trim());
            modelCommitWuliao.setTip_num(mEtGaojiNum.getText().toString().trim());
            modelCommitWuliao.setPrice(mEtPrice.getText().toString().trim());
            modelCommitWuliao.setTotalPrice(mEtToalprice.getText().toString().trim());
            // Goods id "0" marks a material that has no stored record yet; mode 0 and stock-out
            // pass the stored id instead.
            modelCommitWuliao.setGoods_id("0");

            // The posted object is the only result sent back; finish() closes the screen right
            // after posting.
            EventBus.getDefault().post(modelCommitWuliao);
            finish();


        } else if (jump == 0) {
            //已有物料入库
            if (NullUtil.isStringEmpty(mEtInputOutput.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请输入入库数量");
                return;
            }else if (NullUtil.isStringEmpty(mEtGaojiNum.getText().toString().trim())) {
                mEtGaojiNum.setText("0");
            }
            if (NullUtil.isStringEmpty(mEtPrice.getText().toString().trim())) {
                mEtPrice.setText("0");
                mEtToalprice.setText("0");
            }
            ModelCommitWuliao modelCommitWuliao = new ModelCommitWuliao();
            // Descriptive fields come from the passed material, not from the locked text fields.
            modelCommitWuliao.setNumber(wuliao_info.getNumber());
            modelCommitWuliao.setName(wuliao_info.getName());
            modelCommitWuliao.setCate_id(wuliao_info.getCate_id());
            modelCommitWuliao.setCate_cn(wuliao_info.getCate_cn());
            modelCommitWuliao.setUnit(wuliao_info.getUnit());
            modelCommitWuliao.setBrand(wuliao_info.getBrand());
            modelCommitWuliao.setNorms(wuliao_info.getNorms());
            modelCommitWuliao.setSupplier(wuliao_info.getSupplier());
            modelCommitWuliao.setNum(mEtInputOutput.getText().toString().trim());
            modelCommitWuliao.setTip_num(mEtGaojiNum.getText().toString().trim());
            modelCommitWuliao.setPrice(mEtPrice.getText().toString().trim());
            modelCommitWuliao.setTotalPrice(mEtToalprice.getText().toString().trim());
            modelCommitWuliao.setGoods_id(wuliao_info.getId());
            EventBus.getDefault().post(modelCommitWuliao);
            finish();

        } else {
            //出库
            if (NullUtil.isStringEmpty(mEtInputOutput.getText().toString().trim())) {
                ToastUtils.showShort(mContext, "请输入出库数量");
                return;
            }else if (NullUtil.isStringEmpty(mEtPrice.getText().toString().trim())) {
                mEtPrice.setText("0");
                mEtToalprice.setText("0");
            }
            // Both values are parsed as Double, so the check works for decimal stock. Stock "5"
            // with quantity "6" is rejected with a toast, and quantity "5" passes because equal is
            // allowed.
            Double num =  Double.valueOf(wuliao_info.getNum());
            Double num2 =  Double.valueOf(mEtInputOutput.getText().toString().trim());
            if (num2>num){
                ToastUtils.showShort(mContext, "库存数量不够");
                return;
            }

            if (jump == 2||jump==3) {
                ModelCommitWuliao modelCommitWuliao = new ModelCommitWuliao();
                modelCommitWuliao.setNumber(wuliao_info.getNumber());
                modelCommitWuliao.setName(wuliao_info.getName());
                modelCommitWuliao.setCate_id(wuliao_info.getCate_id());
                modelCommitWuliao.setCate_cn(wuliao_info.getCate_cn());
                modelCommitWuliao.setUnit(wuliao_info.getUnit());
                modelCommitWuliao.setBrand(wuliao_info.getBrand());
                modelCommitWuliao.setNorms(wuliao_info.getNorms());
                modelCommitWuliao.setSupplier(wuliao_info.getSupplier());
                modelCommitWuliao.setNum(mEtInputOutput.getText().toString().trim());
                // The warning row is hidden in stock-out, so this posts whatever text that hidden
                // field holds.
                modelCommitWuliao.setTip_num(mEtGaojiNum.getText().toString().trim());
                modelCommitWuliao.setPrice(mEtPrice.getText().toString().trim());
                modelCommitWuliao.setTotalPrice(mEtToalprice.getText().toString().trim());
                modelCommitWuliao.setGoods_id(wuliao_info.getId());
                EventBus.getDefault().post(modelCommitWuliao);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                // Back closes the keyboard tied to the warning field and leaves without posting
                // anything.
                new ToolUtils(this, mEtGaojiNum).closeInputMethod();
                finish();
                break;
            case R.id.tv_commit:

                // commit either posts and finishes, or shows a toast and keeps the screen open.
                commit();

                break;
            case R.id.tv_matter_class:
                //选择分类

                Intent intents = new Intent(this, SelectCommonActivity.class);
                // Opens the shared picker with its title text and type code 12, and waits for the
                // result under REQUEST_FENLEI.
                intents.putExtra("name", "物料分类");
                intents.putExtra("type", 12);
                startActivityForResult(intents, REQUEST_FENLEI);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other result code, leaves the current category unchanged.
        if (resultCode == RESULT_OK)
            switch (requestCode) {

                case REQUEST_FENLEI:
                    if (data != null) {
                        ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                        // The picked id becomes the category id sent by a new-material submit, and
                        // its name fills the category field.
                        wuliao_id = modelSelectCommon.getId() + "";
                        mTvMatterClass.setText(modelSelectCommon.getC_name() + "");
                    }
                    break;
                default:
                    break;
            }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the superclass onCreate has
        // returned.
        ButterKnife.bind(this);

    }
}
