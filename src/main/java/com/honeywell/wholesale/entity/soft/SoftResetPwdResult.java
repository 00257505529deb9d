package com.honeywell.wholesale.entity.soft;

/**
 * 重置密码
 */
public class SoftResetPwdResult {
    /*
    {
    "flag": 0,
    "msg": "ok",
    "err_id": 1717
}
     */
}
