package com.honeywell.wholesale.entity.soft;

/**
 * 企业忘记密码输入验证码
 */
public class SoftFoundPasswordVerifyResult {
    /*
     {
    "flag": 0,
    "msg": "ok",
    "err_id": 1716
}
     */
}
