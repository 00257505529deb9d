package com.honeywell.wholesale.net;

import android.content.Context;

import com.honeywell.wholesale.R;

/**
 * Maps retcodes to string resource ids.
 */
public class HttpStatusConstants {
    /**
     * The retcode that marks a successful response.
     */
    public static final int STATUS_SUCCESS = 200;

    //retcode=200  OK
    //retcode=-1   Logic error
    //retcode=-2   No network
    //retcode=-3   Connect server error


    /**
     * internal static error code
     */

    public static final int[][] STATUS_LIST = {

            //200 ok
            {STATUS_SUCCESS, R.string.ws_status_200},
            //-1 Logic error
            {-1, R.string.ws_status_1},
            //-2 No network
            {-2, R.string.ws_status_1},
            //-3 Connect server error
            {-3, R.string.ws_status_1},

            // 4000-4999 Server Error Code
            //User module
            //User register failed because the phone number has been registered
            {4000, R.string.ws_status_4000},
            //User login failed because the user is null
            {4001, R.string.ws_status_4001},
            //send SMS failed because the phone is null
            {4011, R.string.ws_status_4011},
            //send SMS failed because the format of phone is invalid
            {4012, R.string.ws_status_4012},
            //the verification code is invalid
            {4016, R.string.ws_status_4016},
            //the verification code or account is invalid
            {4017, R.string.ws_status_4017},
            //the password is invalid
            {4020, R.string.ws_status_4020},
            //Un-registered user
            {4026, R.string.ws_status_4026},
            //Update user status failed because the user item is null
            {4032, R.string.ws_status_4032},
            //User changes password failed because the user ID is null
            {4042, R.string.ws_status_4042},
            //request header key is invalid
            {4089, R.string.ws_status_4089},
            //request header value is invalid
            {4090, R.string.ws_status_4090},
            //can't get token from cookie
            {4092, R.string.ws_status_4092},
            //Get publicKey failed because the user is null
            {4062, R.string.ws_status_4062},

            //Store module
            //Add new store failed because the store name is null
            {4101, R.string.ws_status_4101},
            //Add new store failed because the store job code is null
            {4102, R.string.ws_status_4102},
            //Add new store failed because the same store ID already exists
            {4103, R.string.ws_status_4103},
            //Get store information by user ID failed because the user's stores are null
            {4107, R.string.ws_status_4107},
            //Get store information by keyword failed because the keyword is null
            {4109, R.string.ws_status_4109},
            //Update store failed because the store ID is null
            {4110, R.string.ws_status_4110},
            //Get store users by store ID failed because the store ID is null
            {4111, R.string.ws_status_4111},
            //Store users already exists
            {4112, R.string.ws_status_4112},
            //Delete store failed because the store ID is null
            {4114, R.string.ws_status_4114},
            //Add store user failed because user ID is null
            {4116, R.string.ws_status_4116},
            //Add store user failed because the store users are null
            {4117, R.string.ws_status_4117},
            //Delete store user failed because the store user's user ID is null
            {4118, R.string.ws_status_4118},
            //Update store user status failed because store user's user ID or store ID is null
            {4121, R.string.ws_status_4121},
            //Get stores and access info by openIme failed because openIme is null
            {4123, R.string.ws_status_4123},
            //Get stores and access info by user failed because user id is null
            {4124, R.string.ws_status_4124},
            //Update user stores access failed because the storesAccess id is null
            {4125, R.string.ws_status_4125},
            //Get statistics data by request failed because the request id is null
            {4161, R.string.ws_status_4161},
            //Store job code already exists
            {4113, R.string.ws_status_4113},


            //Device module
            // New device bind failed because the client id already exists
            {4211, R.string.ws_status_4211},
            //Update device status failed because the device id is null
            {4220, R.string.ws_status_4220},
            //Query device list by keyword failed because the key word is null
            {4222, R.string.ws_status_4222},
            //Query device list by application id failed because the application id is null
            {4223, R.string.ws_status_4223},
            //Update device application failed because the application id is null
            {4224, R.string.ws_status_4224},
            //Trade ID already exists
            {4225, R.string.ws_status_4225},
            //The device ID unavailable,please re-try
            {4230, R.string.ws_status_4230},
            //this device not boss
            {4240, R.string.ws_status_4240},
            //this device not annal device
            {4242, R.string.ws_status_4242},
            //device is not login
            {4302, R.string.ws_status_4302},

            //Matterial module
            //add new matterial failed because the type code is null
            {4311, R.string.ws_status_4311},
            //update matterial failed because the type code is null
            {4313, R.string.ws_status_4313},
            //add new group material failed because the ‘group code’ is null
            {4315, R.string.ws_status_4315},
            //update group material failed because the ‘group code’ is null
            {4316, R.string.ws_status_4316},
            //delete group material failed because the ‘group code’ is null
            {4317, R.string.ws_status_4317},
            //Add new material group failed because the group name is null
            {4319, R.string.ws_status_4319},
            //Query material groups by user ID failed because the user ID is null
            {4320, R.string.ws_status_4319},
            //Add materials to existing group failed because the group code is null
            {4323, R.string.ws_status_4323},
            //Add materials to existing group failed because the material ID is null
            {4324, R.string.ws_status_4324},
            //Delete materials from existing group failed because the group code is null
            {4325, R.string.ws_status_4317},
            //Delete materials from existing group failed because the material ID is null
            {4326, R.string.ws_status_4326},
            //Add new materials failed because the materials make rank is invalid
            {4328, R.string.ws_status_4328},
            //The material code is not existed
            {4329, R.string.ws_status_4329},
            //Material code already exist in warehouse
            {4342, R.string.ws_status_4342},
            //Material already exist in warehouse
            {4330, R.string.ws_status_4330},
            //Material not exist in warehouse
            {4331, R.string.ws_status_4331},
            //Add new material failed because the execute material code is error
            {4332, R.string.ws_status_4332},
            //Add new material failed because the material code is null
            {4333, R.string.ws_status_4333},
            //Add new material failed because the request on material type is invalid
            {4334, R.string.ws_status_4334},
            //This material unit type is not unique
            {4335, R.string.ws_status_4335},
            //Material code already exist in warehouse
            {4122, R.string.ws_status_4122},


            //all group companyId is null
            {4341, R.string.ws_status_4341},
            //Add new cash gun failed because user ID is null
            {4402, R.string.ws_status_4402},
            //Add user cash gun failed because user ID is null
            {4408, R.string.ws_status_4408},
            //Update user cash gun failed because cash gun ID is null
            {4409, R.string.ws_status_4409},
            //update cash ctrl code is null
            {4414, R.string.ws_status_4414},
            //get order failed user ID is null
            {4418, R.string.ws_status_4418},
            //get user cash gun failed because cash gun's user ID is null
            {4419, R.string.ws_status_4419},
            //Get user cash gun list failed because the user ID is null
            {4425, R.string.ws_status_4425},
            //Get user cash gun detail failed because the cash gun ID is null
            {4430, R.string.ws_status_4430},
            //This cash Gun had restore token
            {4431, R.string.ws_status_4431},
            //Can't obtain the cash gun token on this machine
            {4432, R.string.ws_status_4432},
            //Get reserve cash gun token failed because the cash gun ID is null
            {4433, R.string.ws_status_4433},
            //uuid usertoken not match
            {4436, R.string.ws_status_4436},
            //get order orderUUID null
            {4148, R.string.ws_status_4148},
            //get order orderId null
            {4154, R.string.ws_status_4154},
            //update order list failed: list is invalid
            {4152, R.string.ws_status_4152},
            //update order failed: order is invalid
            {4153, R.string.ws_status_4153},
            //update order state list failed: list is invalid
            {4155, R.string.ws_status_4155},
            //update order failed: state is invalid
            {4156, R.string.ws_status_4156},
            //Query order by keyword failed because the request list is null
            {4146, R.string.ws_status_4146},
            //Query bind order by cash gun ID failed because the keyword is null
            {4141, R.string.ws_status_4141},
            //Query bind order by date failed because the date is null
            {4142, R.string.ws_status_4142},
            //Query receive order by cash gun ID failed because keyword is null
            {4143, R.string.ws_status_4143},
            //Query receive order by date failed because the date is null
            {4150, R.string.ws_status_4150},
            //Query order by keyword failed because the request keyword is null
            {4151, R.string.ws_status_4151},
            //Get order's detail info failed because the order ID is null
            {4140, R.string.ws_status_4140},
            //Analysis customer's order list failed, please check the data
            {4144, R.string.ws_status_4144},
            //Send customer's order list failed, please check the customer order
            {4145, R.string.ws_status_4145},
            //Analysis the order data of store failed, please check the data
            {4149, R.string.ws_status_4149},
            //Query order by keyword failed because the request list is invalid
            {4157, R.string.ws_status_4157},
            //update order state list failed because the uuid is null
            {4158, R.string.ws_status_4158},
            //update order list failed because the uuid is null
            {4159, R.string.ws_status_4159},
            //cancel order list failed because the uuid is null
            {4160, R.string.ws_status_4160},

            {4050, R.string.ws_status_4050},
            {4051, R.string.ws_status_4051},
            {4052, R.string.ws_status_4052},
            {4053, R.string.ws_status_4053},
            {4054, R.string.ws_status_4054},
            {4055, R.string.ws_status_4055},


            {4420, R.string.ws_status_4420},
            {4557, R.string.ws_status_4557},
            {4426, R.string.ws_status_4426},
            {4427, R.string.ws_status_4427},
            {4428, R.string.ws_status_4428},
            {4429, R.string.ws_status_4429},
            //the order status isn't received
            {4158, R.string.ws_status_4420},
            //Analysis uuid content is error
            {4416, R.string.ws_status_4416},


            //Member module
            //Get member information by keyword failed because the keyword is null
            {4702, R.string.ws_status_4702},
            //weChat open Id is null
            {4336, R.string.ws_status_4336},


            {4417, R.string.ws_status_4417}

            , {4709, R.string.ws_status_4709}

            , {4710, R.string.ws_status_4710}

            , {4711, R.string.ws_status_4711}

            , {4712, R.string.ws_status_4712}

            , {4713, R.string.ws_status_4713}

            , {4707, R.string.ws_status_4707}
            , {4216, R.string.ws_status_4216}

    };

    /**
     * according to the error code to get error message
     *
     * @param context    context used to resolve the message
     * @param status     error code
     * @param defaultMsg default message
     * @return error message
     */
    public static String getStatusMessage(final Context context, final int status, final String defaultMsg) {
        // Linear scan over STATUS_LIST. The first row with a matching code wins, so row order
        // decides which message is used when a code repeats.
        for (int i = 0, n = STATUS_LIST.length; i < n; i++) {
            if (STATUS_LIST[i][0] == status) {
                // With a null context the match is skipped and defaultMsg is returned.
                if (context != null) {
                    return context.getString(STATUS_LIST[i][1]);
                }
            }
        }
        // Unknown codes fall back to the caller's message.
        return defaultMsg;
    }
}
