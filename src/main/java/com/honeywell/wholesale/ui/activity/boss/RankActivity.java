/*
 * Shows a menu of three rankings, for customers, employees and products, and opens the matching
 * ranking screen for each. initView finds the three rows in the layout and gives each a click
 * listener. Each listener starts its screen with a plain intent that carries no extras.
 */
package com.honeywell.wholesale.ui.activity.boss;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

public class RankActivity extends WholesaleTitleBarActivity {
    private LinearLayout mCustomnerLL;
    private LinearLayout mEmployeeLL;
    private LinearLayout mProductLL;

    @Override
    protected int getLayout() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initTitle(TextView mTitleTv) {
        super.initTitle(mTitleTv);
        // Sets the shared title bar text, which this screen keeps visible since it does not
        // override hideTitleBar.
        mTitleTv.setText(R.string.ws_boss_rank);
    }

    @Override
    protected void initView() {
        super.initView();
        mCustomnerLL = (LinearLayout) findViewById(R.id.customer);
        mEmployeeLL = (LinearLayout) findViewById(R.id.employee);
        mProductLL = (LinearLayout) findViewById(R.id.product);

        mCustomnerLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RankActivity.this,CustomerRankActvity.class);
                startActivity(intent);
            }
        });
        mEmployeeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RankActivity.this,EmployeeRankActivity.class);
                startActivity(intent);
            }
        });

        mProductLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RankActivity.this,GoodsRankActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected String getUMengEventId() {
        // Event id returned to the base class; the base class uses it to identify this screen.
        return "app_ranking";
    }
}
