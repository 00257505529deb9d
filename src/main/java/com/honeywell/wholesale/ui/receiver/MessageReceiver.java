/*
 * Receives callbacks from the Tencent XG push SDK and, for pass-through text messages, refreshes
 * parts of the shared CommonCache. Registration, unregistration, tag and notification callbacks
 * only log their results. onTextMessage parses the message content as a PushMessageBean and, only
 * when its push type is "0", picks a cache update from the type code, with the three category
 * codes refreshing only if the current user holds a matching permission. A private helper builds
 * and sends a badge-count broadcast intent.
 */
package com.honeywell.wholesale.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.PushMessageBean;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessageReceiver extends XGPushBaseReceiver
{

    // 日志
    public static final String TAG = MessageReceiver.class.getSimpleName();

    /**
     * Only writes the text to the log; nothing is shown to the user and the context is not used.
     */
    private void show(Context context, String text)
    {
        LogUtil.e("alinmi21", "MessageReceiver show = " + text);
    }

    // 消息到达
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult)
    {
        String info = "onNotifactionShowedResult 收到消息:" + xgPushShowedResult.toString();
        LogUtil.e("TPush", "onNotifactionShowedResult -----> " + info);
    }

    // 反注册结果
    @Override
    public void onUnregisterResult(Context context, int errorCode)
    {
        String text = "errorCode = " + errorCode;
        LogUtil.e("TPush", "onUnregisterResult -----> " + text);
        // A null context returns after the first log, so the success or failure text below is
        // never built or logged.
        if (context == null)
        {
            return;
        }

        // 根据返回值判断反注册是否成功
        if (errorCode == 0)
        {
            text = "反注册成功";
        }
        else
        {
            text = "反注册失败" + errorCode;
        }
        LogUtil.d(TAG, text);
    }

    // 设置标签的结果
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName)
    {
        String text;
        LogUtil.e("TPush", "onSetTagResult -----> " + "tagName");
        // Same null-context early return as the other result callbacks; the outcome text is then
        // logged at debug level.
        if (context == null)
        {
            return;
        }
        // Zero means the tag was set; any other code goes into the failure text together with the
        // tag name.
        if (errorCode == 0)
        {
            text = "\"" + tagName + "\"设置成功";
        }
        else
        {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        LogUtil.d(TAG, text);
    }

    // 删除标签的结果
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName)
    {
        String text;
        LogUtil.e("TPush", "onDeleteTagResult -----> " + "tagName");
        if (context == null)
        {
            return;
        }
        // Zero means the tag was deleted; otherwise the tag name and error code both go into the
        // failure text.
        if (errorCode == 0)
        {
            text = "\"" + tagName + "\"删除成功";
        }
        else
        {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        LogUtil.d(TAG, text);
    }

    // 通知被点击
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message)
    {
        String info = "收到消息:" + message.toString();
        LogUtil.e("TPush", "onNotifactionClickedResult -----> " + info);
    }

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message)
    {
        String info = "收到消息:" + message.toString();
        LogUtil.e("TPush", "onRegisterResult -----> " + info);
    }

    // 透传消息
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message)
    {
        String text = "onTextMessage 收到消息:" + message.toString();

        LogUtil.e("TPush", "onTextMessage -----> " + text);
        show(context, text);
        PushMessageBean pushMessageBean = null;
        // Content that fails to parse is caught and logged, leaving the bean null so no cache is
        // touched.
        try
        {
            pushMessageBean = JsonUtil.fromJson(message.getContent(), PushMessageBean.class);
        } catch (Exception e)
        {
            LogUtil.e("TPush", " e = " + e.toString());
        }
        if (pushMessageBean != null)
        {
            LogUtil.e("TPush", " pushMessageBean = " + pushMessageBean.toString());
            // Only push type "0", compared ignoring case, drives cache refreshes; any other push
            // type is logged and dropped.
            if ("0".equalsIgnoreCase(pushMessageBean.getPushtype()))
            {
                switch (pushMessageBean.getType())
                {
                    // Goods categories refresh only for users with category or goods-management
                    // permission; without either, the message changes nothing.
                    case "1001":// 货品品类

                        //更新本地品类缓存
                        if(PermissionControlUtil.isGoodsCategoryPermissionOwned(context)
                                || PermissionControlUtil.isGoodsManagementPermissionOwned(context))
                        {
                            CommonCache.getInstance(context).updateGoodsCategoryItems();
                        }
                        break;
                    // Any one of the three customer permissions is enough to refresh customer
                    // categories.
                    case "1002":// 客户品类

                        //更新本地品类缓存
                        if(PermissionControlUtil.isCustomerCategoryPermissionOwned(context)
                                || PermissionControlUtil.isCustomerAddPermissionOwned(context)
                                || PermissionControlUtil.isCustomerManagementPermissionOwned(context))
                        {
                            CommonCache.getInstance(context).updateCustomerCategoryItems();
                        }

                        break;
                    // Supplier categories follow the same rule with the three supplier
                    // permissions.
                    case "1003":// 供应商品类

                        //更新本地品类缓存
                        if(PermissionControlUtil.isSupplierCategoryPermissionOwned(context)
                                || PermissionControlUtil.isSupplierAddPermissionOwned(context)
                                || PermissionControlUtil.isSupplierManagementPermissionOwned(context))
                        {
                            CommonCache.getInstance(context).updateSupplierCategoryItems();
                        }
                        break;
                    // Batches, pay accounts, employees, extra costs, permissions, shops, SKU keys,
                    // tags and warehouses refresh with no permission check.
                    case "1009":// 公司批次
                        CommonCache.getInstance(context).updateCompanyBatchItems();
                        break;
                    case "1007":// 付款账户
                        CommonCache.getInstance(context).updateAccountPayItems();
                        break;
                    case "1011":// 员工
                        CommonCache.getInstance(context).updateEmployeeItems();
                        break;
                    case "1008":// 额外费用
                        CommonCache.getInstance(context).updateCompanyExtraCostItems();
                        break;
                    case "1012":// 权限
                        CommonCache.getInstance(context).updatePrivList();
                        break;
                    case "1010":// 店铺
                        CommonCache.getInstance(context).updateShopItems();
                        break;
                    case "1005":// SKU键
                        CommonCache.getInstance(context).updateSkuKeyItems();
                        break;
                    case "1004":// 货品标签
                        CommonCache.getInstance(context).updateTagItems();
                        break;
                    case "1006":// 仓库
                        CommonCache.getInstance(context).updateWarehouseItems();
                        break;
                    // 1013 falls through to 1014, so both codes refresh the contact list.
                    case "1013":
                    case "1014":// 联系人列表
                        CommonCache.getInstance(context).updateContactList();
                        break;
                    // Unknown type codes are ignored without logging.
                    default:
                        break;

                }
            }
        }
    }

    /**
     * 发送角标信息
     */
    private void sendIconCountMessage(Context context)
    {
        // Builds a badge-update broadcast naming a fixed component and a fixed count of 50, passed
        // as a string extra; whatever receiver handles this action interprets those extras.
        Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        // 组件的包名和类名
        intent.putExtra("android.intent.extra.update_application_component_name", "com.example.sample.xungetest/" + ".MainActivity");
        // 消息个数
        intent.putExtra("android.intent.extra.update_application_message_text", "50");
        // sendBroadcast returns nothing, so this method cannot tell whether any receiver handled
        // the intent.
        context.sendBroadcast(intent);
    }
}
