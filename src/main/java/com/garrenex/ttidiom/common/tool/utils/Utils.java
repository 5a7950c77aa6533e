package com.garrenex.ttidiom.common.tool.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.garrenex.ttidiom.common.base.BaseApplication;

/**
 * Checks of user input that tell the user what is wrong.
 */
public class Utils {

    /** True for a valid mobile number; otherwise shows a toast saying what is wrong and returns false. */
    public static boolean checkUserPhone(String phone) {
        if (VerificationUtils.getInstance().isPhoneNum(phone)) {
            return true;
        }
        Toast.makeText(BaseApplication.getInstance(), TextUtils.isEmpty(phone) ? "请输入手机号" : "请输入正确的手机号",
                Toast.LENGTH_SHORT).show();
        return false;
    }
}
