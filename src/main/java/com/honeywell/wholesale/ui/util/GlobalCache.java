/*
 * Holds the app's function menu in memory for the whole process: a table of function items keyed
 * by numeric id, a table of group labels keyed by group number, the user's common-function list
 * and the quick-entry function. init must run before the list and quick-entry reads, because it
 * fills the item table first and then resolves saved ids from PreferenceUtil against it. Each
 * saved id is kept only if it has an entry and PermissionControlUtil reports the permission.
 * getAuthorisedFunctionList builds a new permission-filtered list on every call instead of reading
 * cached state. The update methods replace the in-memory list and quick entry without touching
 * preferences.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.FunctionItemBean;
import com.honeywell.wholesale.ui.activity.AllocationMainActivity2;
import com.honeywell.wholesale.ui.activity.AllocationManagementActivity2;
import com.honeywell.wholesale.ui.activity.CheckInGoodsReturnActivity;
import com.honeywell.wholesale.ui.activity.CheckInGoodsReturnManagementActivity;
import com.honeywell.wholesale.ui.activity.CheckInMainActivity2;
import com.honeywell.wholesale.ui.activity.CheckInManagementActivity;
import com.honeywell.wholesale.ui.activity.CheckInPreMainActivity;
import com.honeywell.wholesale.ui.activity.CheckInPreManagementActivity;
import com.honeywell.wholesale.ui.activity.CostManagementActivity;
import com.honeywell.wholesale.ui.activity.CustomerManagementActivity;
import com.honeywell.wholesale.ui.activity.GoodsManagementActivity;
import com.honeywell.wholesale.ui.activity.IncomeManagementActivity;
import com.honeywell.wholesale.ui.activity.InventoryManagementActivity;
import com.honeywell.wholesale.ui.activity.LossMainActivity2;
import com.honeywell.wholesale.ui.activity.LossManagementActivity;
import com.honeywell.wholesale.ui.activity.PayableMainActivity;
import com.honeywell.wholesale.ui.activity.PayableManagementActivity;
import com.honeywell.wholesale.ui.activity.ReceivableMainActivity;
import com.honeywell.wholesale.ui.activity.ReceivableManagementActivity;
import com.honeywell.wholesale.ui.activity.SaleFirstStepActivity;
import com.honeywell.wholesale.ui.activity.SaleGoodsReturnActivity;
import com.honeywell.wholesale.ui.activity.SaleGoodsReturnManagementActivity;
import com.honeywell.wholesale.ui.activity.SaleMainActivity;
import com.honeywell.wholesale.ui.activity.SaleManagementActivity;
import com.honeywell.wholesale.ui.activity.SalePreMainActivity;
import com.honeywell.wholesale.ui.activity.SalePreManagementActivity;
import com.honeywell.wholesale.ui.activity.SettingActivity;
import com.honeywell.wholesale.ui.activity.ShopManagementActivity;
import com.honeywell.wholesale.ui.activity.StocktakingMainActivity;
import com.honeywell.wholesale.ui.activity.StocktakingManagementActivity;
import com.honeywell.wholesale.ui.activity.SupplierManagementActivity;
import com.honeywell.wholesale.ui.activity.UserManagementActivity;
import com.honeywell.wholesale.ui.activity.WarehouseManagementActivity;
import com.honeywell.wholesale.ui.activity.boss.BossHomeActivity;
import com.honeywell.wholesale.ui.activity.boss.RankActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Global cache, singleton
 */

public class GlobalCache {
    /**
     * The same list object is handed out by getCommonFunctionList, and both init and
     * updateCommonFunctionList clear and refill it in place, so any reference a caller holds sees
     * the new contents.
     */
    List<FunctionItemBean> mCommonFunctionList = new ArrayList<>();
    /**
     * Null until init or updateQuickEntryFunction sets it; getQuickEntryFunction then returns the
     * id 99 entry instead.
     */
    FunctionItemBean mQuickEntryFunction;
    /**
     * Keyed by function id, and each key equals the first argument of its bean; null until init or
     * getQuickEntryFunction builds it.
     */
    Map<Integer, FunctionItemBean> mFullFunctionItems;
    /**
     * Maps group number to a display label; null before init, in which case getGroupLabel returns
     * an empty string.
     */
    Map<Integer, String> mFullGroupItems;

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialised, which happens
     * on the first getInstance call, and Java class initialisation runs it once across threads.
     */
    private static class SingletonHolder {
        private static final GlobalCache INSTANCE = new GlobalCache();
    }

    /**
     * Every call returns the same instance, so state filled by init is shared by all callers.
     */
    public static GlobalCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Init cache
     */
    public void init(Context ctx) {
        // Order matters: initCommonFunctionList and initQuickEntryFunction both look ids up in
        // mFullFunctionItems, so it must be built first. Calling init again rebuilds both maps and
        // rereads the saved preferences.
        initFullFunctionItems(ctx);
        initFullGroupItems(ctx);
        initCommonFunctionList(ctx);
        initQuickEntryFunction(ctx);
    }

    /**
     * Keys 1 to 6 are the values used as the third argument of the function beans below; for
     * example, items 49 and 50 use group 6, which gets the form label.
     */
    private void initFullGroupItems(Context ctx) {
        mFullGroupItems = new HashMap<>();
        mFullGroupItems.put(1, ctx.getString(R.string.ws_function_group_1));
        mFullGroupItems.put(2, ctx.getString(R.string.ws_function_group_2));
        mFullGroupItems.put(3, ctx.getString(R.string.ws_function_group_3));
        mFullGroupItems.put(6, ctx.getString(R.string.ws_form));
        mFullGroupItems.put(4, ctx.getString(R.string.ws_function_group_4));
        mFullGroupItems.put(5, ctx.getString(R.string.ws_function_group_5));
    }


    /**
     * Put all items here, filter the list when the management page wants to show
     */
    private void initFullFunctionItems(Context ctx) {
        // Each bean takes the id, a value that is 1 for every entry except logout, a group number,
        // the title string, the icon and the activity class to open. getAuthorisedFunctionList and
        // the common list filter from this table.
        mFullFunctionItems = new HashMap<>();
        // Keep each map key equal to the bean's first argument, since lookups by saved or
        // permission id assume they match.
        mFullFunctionItems.put(0, new FunctionItemBean(0, 1, 3,
                ctx.getString(R.string.ws_title_goods_management), R.mipmap.ws_icon_func_goods_management,
                GoodsManagementActivity.class));
        mFullFunctionItems.put(1, new FunctionItemBean(1, 1, 3,
                ctx.getString(R.string.ws_title_inventory_management), R.mipmap.ws_icon_func_inventory_management,
                InventoryManagementActivity.class));
        mFullFunctionItems.put(2, new FunctionItemBean(2, 1, 4,
                ctx.getString(R.string.ws_title_customer_management), R.mipmap.ws_icon_func_customer_management,
                CustomerManagementActivity.class));
        mFullFunctionItems.put(3, new FunctionItemBean(3, 1, 4,
                ctx.getString(R.string.ws_title_supplier_management), R.mipmap.ws_icon_func_supplier_management,
                SupplierManagementActivity.class));
        mFullFunctionItems.put(5, new FunctionItemBean(5, 1, 4,
                ctx.getString(R.string.ws_title_employee_management), R.mipmap.ws_icon_func_user_management,
                UserManagementActivity.class));
        mFullFunctionItems.put(4, new FunctionItemBean(4, 1, 5,
                ctx.getString(R.string.ws_title_shop_management), R.mipmap.ws_icon_func_shop_management,
                ShopManagementActivity.class));
        mFullFunctionItems.put(6, new FunctionItemBean(6, 1, 5,
                ctx.getString(R.string.ws_title_warehouse_management), R.mipmap.ws_icon_func_warehouse_management,
                WarehouseManagementActivity.class));
        mFullFunctionItems.put(28, new FunctionItemBean(28, 1, 1,
                ctx.getString(R.string.ws_title_receivable_sheet), R.mipmap.ws_icon_func_receivable,
                ReceivableMainActivity.class));
        mFullFunctionItems.put(29, new FunctionItemBean(29, 1, 1,
                ctx.getString(R.string.ws_title_payable_sheet), R.mipmap.ws_icon_func_payable,
                PayableMainActivity.class));

        // Ids 21 and 31 share the sale icon, and getAuthorisedFunctionList adds both under
        // permission 21 alone, so 31 has no separate permission check there.
        mFullFunctionItems.put(21, new FunctionItemBean(21, 1, 1,
                ctx.getString(R.string.ws_title_sale_sheet), R.mipmap.ws_icon_func_sale,
                SaleMainActivity.class));
        mFullFunctionItems.put(31, new FunctionItemBean(31, 1, 1,
                ctx.getString(R.string.ws_title_sale_sheet_new), R.mipmap.ws_icon_func_sale,
                SaleFirstStepActivity.class));
        mFullFunctionItems.put(22, new FunctionItemBean(22, 1, 1,
                ctx.getString(R.string.ws_title_checkin_sheet), R.mipmap.ws_icon_func_checkin,
                CheckInMainActivity2.class));

        mFullFunctionItems.put(33, new FunctionItemBean(33, 1, 1,
                ctx.getString(R.string.ws_title_sale_pre_sheet), R.mipmap.ws_icon_func_sale_pre,
                SalePreMainActivity.class));
        mFullFunctionItems.put(34, new FunctionItemBean(34, 1, 1,
                ctx.getString(R.string.ws_title_checkin_pre_sheet), R.mipmap.ws_icon_func_checkin_pre,
                CheckInPreMainActivity.class));


        mFullFunctionItems.put(26, new FunctionItemBean(26, 1, 1,
                ctx.getString(R.string.ws_title_sale_goods_return_sheet), R.mipmap.ws_icon_func_sale_goods_return,
                SaleGoodsReturnActivity.class));
        mFullFunctionItems.put(36, new FunctionItemBean(36, 1, 1,
                ctx.getString(R.string.ws_title_checkin_goods_return_sheet), R.mipmap.ws_icon_func_checkin_goods_return,
                CheckInGoodsReturnActivity.class));


        mFullFunctionItems.put(27, new FunctionItemBean(27, 1, 1,
                ctx.getString(R.string.ws_title_allocation_sheet), R.mipmap.ws_icon_func_allocation,
                AllocationMainActivity2.class));
        mFullFunctionItems.put(25, new FunctionItemBean(25, 1, 1,
                ctx.getString(R.string.ws_title_loss_sheet), R.mipmap.ws_icon_func_loss,
                LossMainActivity2.class));
        mFullFunctionItems.put(30, new FunctionItemBean(30, 1, 1,
                ctx.getString(R.string.ws_title_stocktaking_sheet), R.mipmap.ws_icon_func_stock_taking,
                StocktakingMainActivity.class));
        mFullFunctionItems.put(41, new FunctionItemBean(41, 1, 2,
                ctx.getString(R.string.ws_title_sale_management), R.mipmap.ws_icon_func_sale_management,
                SaleManagementActivity.class));
        mFullFunctionItems.put(42, new FunctionItemBean(42, 1, 2,
                ctx.getString(R.string.ws_title_checkin_management), R.mipmap.ws_icon_func_checkin_management,
                CheckInManagementActivity.class));

        mFullFunctionItems.put(53, new FunctionItemBean(53, 1, 2,
                ctx.getString(R.string.ws_title_sale_pre_management), R.mipmap.ws_icon_func_sale_pre_management,
                SalePreManagementActivity.class));
        mFullFunctionItems.put(54, new FunctionItemBean(54, 1, 2,
                ctx.getString(R.string.ws_title_checkin_pre_management), R.mipmap.ws_icon_func_checkin_pre_management,
                CheckInPreManagementActivity.class));

        mFullFunctionItems.put(43, new FunctionItemBean(43, 1, 2,
                ctx.getString(R.string.ws_title_sale_goods_return_management), R.mipmap.ws_icon_func_sale_goods_return_management,
                SaleGoodsReturnManagementActivity.class));
        mFullFunctionItems.put(56, new FunctionItemBean(56, 1, 2,
                ctx.getString(R.string.ws_title_checkin_goods_return_management), R.mipmap.ws_icon_func_checkin_goods_return_management,
                CheckInGoodsReturnManagementActivity.class));


        mFullFunctionItems.put(46, new FunctionItemBean(46, 1, 2,
                ctx.getString(R.string.ws_title_allocation_management), R.mipmap.ws_icon_func_allocation_management,
                AllocationManagementActivity2.class));
        mFullFunctionItems.put(45, new FunctionItemBean(45, 1, 2,
                ctx.getString(R.string.ws_title_loss_management), R.mipmap.ws_icon_func_loss_management,
                LossManagementActivity.class));
        mFullFunctionItems.put(55, new FunctionItemBean(55, 1, 2,
                ctx.getString(R.string.ws_title_stock_taking_management), R.mipmap.ws_icon_func_stock_taking_management,
                StocktakingManagementActivity.class));
        mFullFunctionItems.put(47, new FunctionItemBean(47, 1, 2,
                ctx.getString(R.string.ws_title_receivable_management), R.mipmap.ws_icon_func_receivable_management,
                ReceivableManagementActivity.class));
        mFullFunctionItems.put(48, new FunctionItemBean(48, 1, 2,
                ctx.getString(R.string.ws_title_payable_management), R.mipmap.ws_icon_func_payable_management,
                PayableManagementActivity.class));
        mFullFunctionItems.put(57, new FunctionItemBean(57, 1, 2,
                ctx.getString(R.string.ws_cost_management), R.mipmap.ws_icon_func_cost_management,
                CostManagementActivity.class));
        mFullFunctionItems.put(58, new FunctionItemBean(58, 1, 2,
                ctx.getString(R.string.ws_income_management), R.mipmap.ws_icon_func_income_management,
                IncomeManagementActivity.class));


        // Settings is the fallback used by initQuickEntryFunction and getQuickEntryFunction, and
        // getAuthorisedFunctionList always appends it without a permission check.
        mFullFunctionItems.put(99, new FunctionItemBean(99, 1, 5,
                ctx.getString(R.string.ws_title_settings), R.mipmap.ws_icon_func_settings,
                SettingActivity.class));
        // The only entry with a null activity class and a second argument of 2, so code opening an
        // item cannot rely on the class being set.
        mFullFunctionItems.put(98, new FunctionItemBean(98, 2, 5,
                ctx.getString(R.string.ws_title_logout), R.mipmap.ws_icon_func_logout,
                null));
        // Items 49 and 50 form group 6.
        mFullFunctionItems.put(49, new FunctionItemBean(49, 1, 6,
                ctx.getString(R.string.ws_boss_home), R.mipmap.ws_icon_func_data,
                BossHomeActivity.class));
        mFullFunctionItems.put(50, new FunctionItemBean(50, 1, 6,
                ctx.getString(R.string.ws_boss_rank), R.mipmap.ws_icon_func_rank,
                RankActivity.class));
    }

    private void initCommonFunctionList(Context ctx) {
        // Cleared first so a second init does not append the saved items again.
        mCommonFunctionList.clear();
        List<Integer> originCommonFunctionList = PreferenceUtil.getCommonFunctionList(ctx);
        // A null or empty saved list leaves the common list empty; the saved order is otherwise
        // kept.
        if (originCommonFunctionList != null && originCommonFunctionList.size() > 0) {
            int size =originCommonFunctionList.size();
            for (int i = 0; i < size; i++) {
                int funcId = originCommonFunctionList.get(i).intValue();
                FunctionItemBean item = mFullFunctionItems.get(funcId);
                // An id with no table entry, such as a saved 7, or one whose permission is not
                // owned is skipped. A saved list that repeats an id yields the item twice.
                boolean isFound = ((item != null) && PermissionControlUtil.isFunctionPermissionOwned(ctx, funcId));
                if (isFound && PermissionControlUtil.isFunctionPermissionOwned(ctx, funcId)) {
                    // Adds the bean instance from the full table, so the common list and the table
                    // share objects.
                    mCommonFunctionList.add(mFullFunctionItems.get(funcId));
                }
            }
        }
    }

    private void initQuickEntryFunction(Context ctx) {
        // Example: a saved 41 with its permission owned gives the sale management item; a saved 7,
        // which has no entry, or an id without permission gives the settings item 99.
        int savedQuickEntryId = PreferenceUtil.getQuickEntryFunction(ctx);
        if (mFullFunctionItems.get(savedQuickEntryId) == null
                || !PermissionControlUtil.isFunctionPermissionOwned(ctx, savedQuickEntryId)) {
            // Item 99 is used here without a permission check.
            mQuickEntryFunction = mFullFunctionItems.get(99);
        } else {
            mQuickEntryFunction = mFullFunctionItems.get(savedQuickEntryId);
        }
    }

    /**
     * Builds a new list on each call in a fixed display order unrelated to key order. Most ids are
     * added only when PermissionControlUtil owns that same id.
     */
    public List<FunctionItemBean> getAuthorisedFunctionList(Context ctx) {
        List<FunctionItemBean> list = new ArrayList<>();
        // Permission 21 grants both the sale sheet item 21 and item 31.
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 21)) {
            list.add(mFullFunctionItems.get(21));
            list.add(mFullFunctionItems.get(31));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 33)) {
            list.add(mFullFunctionItems.get(33));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 22)) {
            list.add(mFullFunctionItems.get(22));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 34)) {
            list.add(mFullFunctionItems.get(34));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 26)) {
            list.add(mFullFunctionItems.get(26));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 36)) {
            list.add(mFullFunctionItems.get(36));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 27)) {
            list.add(mFullFunctionItems.get(27));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 25)) {
            list.add(mFullFunctionItems.get(25));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 30)) {
            list.add(mFullFunctionItems.get(30));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 28)) {
            list.add(mFullFunctionItems.get(28));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 29)) {
            list.add(mFullFunctionItems.get(29));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 41)) {
            list.add(mFullFunctionItems.get(41));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 53)) {
            list.add(mFullFunctionItems.get(53));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 42)) {
            list.add(mFullFunctionItems.get(42));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 54)) {
            list.add(mFullFunctionItems.get(54));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 43)) {
            list.add(mFullFunctionItems.get(43));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 56)) {
            list.add(mFullFunctionItems.get(56));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 46)) {
            list.add(mFullFunctionItems.get(46));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 45)) {
            list.add(mFullFunctionItems.get(45));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 55)) {
            list.add(mFullFunctionItems.get(55));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 47)) {
            list.add(mFullFunctionItems.get(47));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 48)) {
            list.add(mFullFunctionItems.get(48));
        }

        // Items 57 and 58 are added for every user, with no permission check.
        list.add(mFullFunctionItems.get(57));
        list.add(mFullFunctionItems.get(58));

        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 49)) {
            list.add(mFullFunctionItems.get(49));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 50)) {
            list.add(mFullFunctionItems.get(50));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 0)) {
            list.add(mFullFunctionItems.get(0));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 1)) {
            list.add(mFullFunctionItems.get(1));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 2)) {
            list.add(mFullFunctionItems.get(2));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 3)) {
            list.add(mFullFunctionItems.get(3));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 4)) {
            list.add(mFullFunctionItems.get(4));
        }
        if (PermissionControlUtil.isFunctionPermissionOwned(ctx, 6)) {
            list.add(mFullFunctionItems.get(6));
        }
        // Settings and logout always end the list, in that order, whatever permissions are owned.
        list.add(mFullFunctionItems.get(99));
        list.add(mFullFunctionItems.get(98));
        return list;
    }

    /**
     * Returns the internal list itself, so edits by the caller change the cached list.
     */
    public List<FunctionItemBean> getCommonFunctionList() {
        return mCommonFunctionList;
    }

    /**
     * Called before init, this builds only the item table so the fallback lookup of 99 works; the
     * common list and quick entry stay unset.
     */
    public FunctionItemBean getQuickEntryFunction(Context ctx) {
        if (mFullFunctionItems == null) {
            initFullFunctionItems(ctx);
        }
        // Null when init has not run or updateQuickEntryFunction was given null.
        if (mQuickEntryFunction == null) {
            // If there is no allowed quick entry function, show the setting page.
            return mFullFunctionItems.get(99);
        }
        return mQuickEntryFunction;
    }

    /**
     * Before init this returns an empty string; after init, a group number with no label, such as
     * 7, returns null from the map.
     */
    public String getGroupLabel(int group) {
        if (mFullGroupItems == null) {
            return "";
        } else {
            return mFullGroupItems.get(group);
        }
    }

    /**
     * Clears the existing list rather than assigning a new one, so references from
     * getCommonFunctionList see the update. A null argument leaves the list empty.
     */
    public void updateCommonFunctionList(List<FunctionItemBean> newCommonFunctionList) {
        if (mCommonFunctionList != null) {
            mCommonFunctionList.clear();
        } else {
            mCommonFunctionList = new ArrayList<>();
        }

        if (newCommonFunctionList != null) {
            mCommonFunctionList.addAll(newCommonFunctionList);
        }
    }

    /**
     * Only the in-memory value changes; a later init rereads PreferenceUtil and overwrites it.
     * Null is accepted, after which getQuickEntryFunction returns item 99.
     */
    public void updateQuickEntryFunction(FunctionItemBean newQuickEntryFunction) {
        mQuickEntryFunction = newQuickEntryFunction;
    }
}
