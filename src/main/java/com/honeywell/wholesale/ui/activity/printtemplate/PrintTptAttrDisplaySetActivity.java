/*
 * Lets the user switch, for each attribute of a print template, whether its value name is shown,
 * and hands the edited list back. initIntentValue copies the incoming attributes into mAttrList,
 * and initViewAfterBind lists them with checkboxes. The confirm button returns mAttrList and the
 * unchanged position through setResult and saves nothing.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptAttrBean;
import com.honeywell.wholesale.ui.adapter.printtemplate.PrintTptAttrSetAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

import java.util.ArrayList;

public class PrintTptAttrDisplaySetActivity extends WholesaleTitleBarActivity {
    public static final String IN_ATTR_LIST_KEY = "inAttrsKey";
    public static final String IN_ATTR_POS_KEY = "inAttrPos";

    public static final String RET_ATTR_LIST_KEY = "retAttrsKey";
    public static final String RET_ATTR_POS_KEY = "retAttrPos";

    @BindView(R.id.rv_activity_print_tpt_attr_display_set)
    RecyclerView rvActivityPrintTptAttrDisplaySet;

    ArrayList<PrintTptAttrBean> mAttrList = new ArrayList<>();
    /**
     * Position received under IN_ATTR_POS_KEY (default 0) and sent back unchanged under
     * RET_ATTR_POS_KEY.
     */
    private int mPosKey = 0;
    PrintTptAttrSetAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_print_tpt_attr_display_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViewAfterBind();
    }

    @Override
    protected void initTitle(TextView tv) {
        super.initTitle(tv);
        tv.setText(R.string.ws_title_attrs_display_set);
    }

    @Override
    protected void initRightText(TextView tv) {
        super.initRightText(tv);
        tv.setText(R.string.ws_sure);
        //將修改後的數據返回就行了，不用做保存的動作
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries mAttrList, whose beans the checkbox handler edits, along with
                // the position read at start.
                Intent retIntent = new Intent();
                retIntent.putParcelableArrayListExtra(RET_ATTR_LIST_KEY,mAttrList);
                retIntent.putExtra(RET_ATTR_POS_KEY,mPosKey);
                setResult(RESULT_OK,retIntent);
                finish();
            }
        });
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // IN_ATTR_LIST_KEY is required: without it attrList is null and addAll throws
        // NullPointerException.
        ArrayList<PrintTptAttrBean> attrList = getIntent().getParcelableArrayListExtra(IN_ATTR_LIST_KEY);
        mPosKey = getIntent().getIntExtra(IN_ATTR_POS_KEY,0);
        mAttrList.addAll(attrList);
    }

    /**
     * Expects mAttrList to be filled by initIntentValue already. The adapter is created once,
     * while notifyDataSetChanged runs on every call.
     */
    void initViewAfterBind(){
        if(null == mAdapter){
            mAdapter = new PrintTptAttrSetAdapter(this,mAttrList);
            rvActivityPrintTptAttrDisplaySet.setAdapter(mAdapter);
            rvActivityPrintTptAttrDisplaySet.setLayoutManager(new LinearLayoutManager(this));
            rvActivityPrintTptAttrDisplaySet.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.cb_item_pt_settings_opt_name:
                            // Flips the tapped bean's flag, so true becomes false and false
                            // becomes true; the change stays in memory until confirm returns the
                            // list.
                            mAdapter.getData().get(position).setAttr_value_name(!mAdapter.getData().get(position).isAttr_value_name());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        mAdapter.notifyDataSetChanged();
    }
}
