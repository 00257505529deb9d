/*
 * Response with a single verify_code string; the getter returns null if the key was absent.
 */
package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;

public class SoftCheckRegisterVerifyResult {
    @SerializedName("verify_code")
    private String verify_code;

    public String getVerify_code() {
        return verify_code;
    }
}

/*{
    "verify_code": "1503670396009615872"
}*/
