/*
 * Edits one Unit in a row: its name, price, a fixed-conversion switch and the two conversion
 * quantities. The child views are looked up once, then initAssistantUnitLayout wires listeners
 * that write each edit straight into mUnitBean, so setData must run before any edit. Name edits
 * are also mirrored into the assistant unit name on the conversion line and passed on to an outer
 * listener. The delete icon reports mPosition to an OnDeleteListener. The owning group supplies
 * the position, unit and delete listener through initData and renumbers rows with setPosition.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.Unit;

import java.util.ArrayList;
import java.util.List;

public class AssistantUnitItem extends RelativeLayout {

    InputItem mAssistantUnitName;
    InputItem mAssistantUnitPrice;
    TextView mAssistantUnitTip;

    ImageView mDeleted;

    OnDeleteListener mOnDeleteListener;

    /**
     * Index reported on delete; the owner keeps it current through setPosition.
     */
    int mPosition;

    SwitchItem mFixedConversion;
    View mFixedConversionGroup;
    NumberEditText mConversionMasterUnitQuantity;
    TextView mConversionMasterUnitName;
    NumberEditText mConversionAssistantUnitQuantity;
    TextView mConversionAssistantUnitName;

    /**
     * Unit being edited, held by reference and changed in place by the listeners.
     */
    Unit mUnitBean;

    private OnEditTextChangedListener mOnEditTextChangedListener;

    /**
     * Unit ids this row answers to in containUnitId; replaced as a whole by setSkuUnitIdList.
     */
    List<Long> mSkuUnitIdList = new ArrayList<>();
    /**
     * Label text for the name field and tip; it must be non-null by the time
     * initAssistantUnitLayout runs, which calls toString on it.
     */
    private CharSequence mLabel;

    public AssistantUnitItem(Context context) {
        // Runs the two-argument constructor first, which inflates the child layout with no
        // attributes.
        this(context, null);
        // Built in code, the row gets no onFinishInflate: it takes the layout's label and looks its
        // children up here.
        mLabel = context.getText(R.string.ws_item_goods_assistant_unit);
        initAssistantUnitLayout();
    }

    /**
     * Inflates the row's children into itself and reads the unitLabel attribute; when built from
     * XML, listeners are wired later in onFinishInflate.
     */
    public AssistantUnitItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_assistant_unit_layout, this);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AssistantUnitItem);
        mLabel = mTypedArray.getText(R.styleable.AssistantUnitItem_unitLabel);
        // The TypedArray must be recycled once the label has been read.
        mTypedArray.recycle();
    }

    /**
     * Neither inflates the child layout nor sets a label.
     */
    public AssistantUnitItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initAssistantUnitLayout();
    }

    /**
     * Finds the children, then wires the listeners, each only if its view was found. The find
     * helpers look up only views that are still null, so calling this again keeps the same views
     * and just sets the listeners again.
     */
    private void initAssistantUnitLayout() {
        initIconDelete();
        initAssistantUnitName();
        initAssistantUnitPrice();
        initFixedConversion();
        initConversionMasterUnitQuantity();
        initConversionMasterUnitName();
        initConversionAssistantUnitQuantity();
        initConversionAssistantUnitName();

        if (mAssistantUnitName != null) {
            mAssistantUnitName.setLabel(mLabel.toString());
            mAssistantUnitName.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                @Override
                public void afterTextChanged(String s) {
                    // Keeps the conversion line's assistant unit name in step with the typed name.
                    mConversionAssistantUnitName.setText(s);
                    mUnitBean.setUnitName(s);
                    if (mOnEditTextChangedListener != null) {
                        mOnEditTextChangedListener.afterTextChanged(s);
                    }
                }
            });
        }

        if (mAssistantUnitTip != null) {
            mAssistantUnitTip.setText(mLabel.toString());
        }

        if (mDeleted != null) {
            mDeleted.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDeleteListener != null) {
                        // Reads mPosition at click time, so the index reflects any renumbering
                        // since the row was built.
                        mOnDeleteListener.onDeleted(mPosition);
                    }
                }
            });
        }

        if (mAssistantUnitPrice != null) {
            mAssistantUnitPrice.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                @Override
                public void afterTextChanged(String s) {
                    // Empty text stores -1, the same no-price value that setData skips when
                    // filling the field; other text is parsed by doubleParse2.
                    mUnitBean.setUnitPrice(TextUtils.isEmpty(s) ? -1
                            : DecimalFormatUtil.doubleParse2(s));
                }
            });
        }

        if (mFixedConversion != null) {
            mFixedConversion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mUnitBean.setHasFixedConversion(isChecked);
                    // Hides the conversion quantities whenever fixed conversion is off.
                    mFixedConversionGroup.setVisibility(isChecked ? VISIBLE : GONE);
                }
            });
        }

        // The two quantity fields write their values into the unit's master and assistant
        // conversion quantities as they change.
        if (mConversionMasterUnitQuantity != null) {
            mConversionMasterUnitQuantity.setOnValueChangedListener(new NumberEditText.OnValueChangedListener() {
                @Override
                public void valueChanged(double value) {
                    mUnitBean.setConversionMasterQuantity(value);
                }
            });
        }

        if (mConversionAssistantUnitQuantity != null) {
            mConversionAssistantUnitQuantity.setOnValueChangedListener(new NumberEditText.OnValueChangedListener() {
                @Override
                public void valueChanged(double value) {
                    mUnitBean.setConversionAssistantQuantity(value);
                }
            });
        }
    }

    private void initIconDelete() {
        if (mDeleted == null) {
            mDeleted = (ImageView) findViewById(R.id.siv_delete);
        }
    }

    /**
     * Finds both the name input and the separate tip label that shows the same label text.
     */
    private void initAssistantUnitName() {
        if (mAssistantUnitName == null) {
            mAssistantUnitName = (InputItem) findViewById(R.id.il_assistant_unit);
        }
        if (mAssistantUnitTip == null) {
            mAssistantUnitTip = (TextView) findViewById(R.id.tv_label_assistant_unit);
        }
    }

    private void initAssistantUnitPrice() {
        if (mAssistantUnitPrice == null) {
            mAssistantUnitPrice = (InputItem) findViewById(R.id.il_unit_price);
        }
    }

    private void initFixedConversion() {
        if (mFixedConversion == null) {
            mFixedConversion = (SwitchItem) findViewById(R.id.il_fixed_conversion);
        }
        if (mFixedConversionGroup == null) {
            mFixedConversionGroup = findViewById(R.id.ll_fixed_conversion_group);
        }
    }

    private void initConversionMasterUnitQuantity() {
        if (mConversionMasterUnitQuantity == null) {
            mConversionMasterUnitQuantity = (NumberEditText) findViewById(R.id.net_master_unit);
        }
    }

    private void initConversionMasterUnitName() {
        if (mConversionMasterUnitName == null) {
            mConversionMasterUnitName = (TextView) findViewById(R.id.tv_master_unit_name);
        }
    }

    private void initConversionAssistantUnitQuantity() {
        if (mConversionAssistantUnitQuantity == null) {
            mConversionAssistantUnitQuantity = (NumberEditText) findViewById(R.id.net_assistant_unit);
        }
    }

    private void initConversionAssistantUnitName() {
        if (mConversionAssistantUnitName == null) {
            mConversionAssistantUnitName = (TextView) findViewById(R.id.tv_assistant_unit_name);
        }
    }

    /**
     * This and the setters below skip silently when their view was not found.
     */
    public void setAssistantUnitName(String assistantUnitName) {
        if ( mAssistantUnitName != null)
        mAssistantUnitName.setValue(assistantUnitName);
    }

    /**
     * Shows the price formatted by formatFloatNumber.
     */
    public void setAssistantUnitPrice(double mBasePrice) {
        if (mAssistantUnitPrice != null) {
            mAssistantUnitPrice.setValue(DecimalFormatUtil.formatFloatNumber(mBasePrice));
        }
    }

    public void setFixedConversion(boolean isFixed) {
        if (mFixedConversion != null) {
            mFixedConversion.setChecked(isFixed);
        }
    }

    public void setConversionMasterUnitName(String masterUnitName) {
        if (mConversionMasterUnitName != null) {
            mConversionMasterUnitName.setText(masterUnitName);
        }
    }

    public void setConversionMasterUnitQuantity(double conversionMasterUnitQuantity) {
        if (mConversionMasterUnitQuantity != null) {
            mConversionMasterUnitQuantity.setText(DecimalFormatUtil.formatFloatNumber(conversionMasterUnitQuantity));
        }
    }

    public void setConversionAssistantUnitName(String assistantUnitName) {
        if (mConversionAssistantUnitName != null) {
            mConversionAssistantUnitName.setText(assistantUnitName);
        }
    }

    public void setConversionAssistantUnitQuantity(double conversionAssistantUnitQuantity) {
        if (mConversionAssistantUnitQuantity != null) {
            mConversionAssistantUnitQuantity.setText(DecimalFormatUtil.formatFloatNumber(conversionAssistantUnitQuantity));
        }
    }

    public void setOnAssistantUnitNameChangedListener(OnEditTextChangedListener onAssistantUnitNameChangedListener) {
        mOnEditTextChangedListener = onAssistantUnitNameChangedListener;
    }

    /**
     * Only sets this view's own flag; the child inputs are not changed here.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public interface OnDeleteListener {
        void onDeleted(int position);
    }

    public interface OnEditTextChangedListener {
        void afterTextChanged(String s);
    }

    /**
     * Called by the owner once per row: position first, then the unit, then the delete listener.
     */
    public void initData(int position, Unit unit, OnDeleteListener onDeleteListener) {
        setPosition(position);
        setData(unit);
        mOnDeleteListener = onDeleteListener;
    }

    /**
     * Takes the unit by reference and fills the fields; null is ignored and keeps the previous
     * unit. Unlike the setters, it uses the views without null checks. A negative price leaves the
     * price field untouched, so the -1 no-price value shows nothing. Quantities fill their fields
     * only when above zero, so a unit from the add row shows master quantity 1.
     */
    public void setData(Unit beanData) {
        if (beanData != null) {
            mUnitBean = beanData;
            mAssistantUnitName.setValue(mUnitBean.getUnitName());
            if (mUnitBean.getUnitPrice() >= 0) {
                mAssistantUnitPrice.setValue(mUnitBean.getUnitPrice());
            }
            mFixedConversion.setChecked(mUnitBean.isHasFixedConversion());
            // Visibility is set here as well, matching what the switch listener does.
            mFixedConversionGroup.setVisibility(mUnitBean.isHasFixedConversion() ? VISIBLE : GONE);
            if (mUnitBean.getConversionMasterQuantity() > 0) {
                mConversionMasterUnitQuantity.setValue(mUnitBean.getConversionMasterQuantity());
            }

            if (mUnitBean.getConversionAssistantQuantity() > 0) {
                mConversionAssistantUnitQuantity.setValue(mUnitBean.getConversionAssistantQuantity());
            }
        }
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Replaces the label on both the name input and the tip without changing mLabel.
     */
    public void setLabel(String label) {
        if ( mAssistantUnitName != null)
            mAssistantUnitName.setLabel(label);
        if ( mAssistantUnitTip != null)
            mAssistantUnitTip.setText(label);
    }

    public void setPriceEnable(boolean enable) {
        if ( mAssistantUnitPrice != null)
            mAssistantUnitPrice.setEnabled(enable);
    }

    /**
     * Forwards to the price input, whose showValueDisable decides what is displayed.
     */
    public void showPriceValueDisable(boolean show) {
        if ( mAssistantUnitPrice != null)
            mAssistantUnitPrice.showValueDisable(show);
    }

    public void setPriceValueDisable(String disableValue) {
        if (mAssistantUnitPrice != null)
            mAssistantUnitPrice.setValueDisable(disableValue);
    }

    /**
     * Passes the pattern to the name input's filter; the group passes Constants.PATTERN_UNIT.
     */
    public void setNameFilter(String pattern) {
        if (mAssistantUnitName != null)
            mAssistantUnitName.setFilter(pattern);
    }

    /**
     * Linear scan of the id list; each Long is unboxed for the == test, so values are compared,
     * not references. A null list gives false.
     */
    public boolean containUnitId(long unitId) {
        if (mSkuUnitIdList != null) {
            int size = mSkuUnitIdList.size();
            for (int i = 0; i < size; i++) {
                if (unitId == mSkuUnitIdList.get(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public void setSkuUnitIdList(List<Long> skuUnitIdList) {
        mSkuUnitIdList = skuUnitIdList;
    }

}
