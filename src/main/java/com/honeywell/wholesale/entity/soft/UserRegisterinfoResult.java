package com.honeywell.wholesale.entity.soft;

/**
 * Has no fields, so nothing from the response body is mapped.
 */
public class UserRegisterinfoResult {
    //注册信息接口返回结果：
    /*
    {
    "flag": 0,
    "msg": "error",
    "err_id": 1725
}
     */
}
