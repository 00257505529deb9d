package com.honeywell.wholesale.ui.adapter;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Row types an adapter ItemBean may be built with: the base adapter's dividers (0, 1, 101), the
 * common row (2) and the group title row (3) of the contacts and cost/income lists.
 */
@IntDef({0, 1, 2, 3, 101})
@Retention(RetentionPolicy.SOURCE)
public @interface WholesaleItemType {
}
