/*
 * Gives fragment-based screens a fixed start-up order: onCreate sets the layout returned by
 * getContent, then calls initView, so views can be looked up there with findView.
 */
package com.honeywell.wholesale.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public  abstract class WholesaleBaseFragmentActivity extends FragmentActivity {


  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContent());
    initView();
  }

  public abstract int getContent();

  public abstract void initView();

  protected <T extends View> T findView(int id) {
    return (T) findViewById(id);
  }
}
