package com.garrenex.ttidiom.common.tool.utils;

/**
 * Input format checks.
 */
public class VerificationUtils {

    private static final VerificationUtils instance = new VerificationUtils();

    public static VerificationUtils getInstance() {
        return instance;
    }

    /** A mainland China mobile number: 11 digits starting 13..19. */
    public boolean isPhoneNum(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
