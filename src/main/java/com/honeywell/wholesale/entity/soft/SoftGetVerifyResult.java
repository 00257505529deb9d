package com.honeywell.wholesale.entity.soft;

/**
 * 企业获取验证码
 */
public class SoftGetVerifyResult {
    // 返回数据
    /*{
        "flag": 0,
        "msg": "ok",
        "err_id": 1716
    }*/
}
