/*
 * Handles the two buttons of the VIP-end dialog: cancel opens InviteAct and sure opens VipAct with
 * the avatar URL and nickname. Both go through MainAct.isLogin(), which sends logged-out users to
 * one-tap login.
 */
package com.evrevik.ttidiom;

import android.content.Intent;
import android.text.TextUtils;

import com.garrenex.ttidiom.appcommon.interfaces.DialogListener;
import com.evrevik.ttidiom.act.InviteAct;
import com.evrevik.ttidiom.act.VipAct;

class VipEndDialogListener implements DialogListener {
    final MainAct mainAct;

    VipEndDialogListener(MainAct mainAct) {
        this.mainAct = mainAct;
    }

    @Override
    public void cancel() {
        if (mainAct.isLogin()) {
            mainAct.startActivity(new Intent(mainAct.getContext(), InviteAct.class));
        }
    }

    @Override
    public void sure() {
        // nickName is set only by setViewData, so this does nothing until an index response has
        // been rendered.
        if (mainAct.isLogin() && !TextUtils.isEmpty(mainAct.nickName)) {
            mainAct.startActivity(new Intent(mainAct.getContext(), VipAct.class)
                    .putExtra("url", mainAct.iconUrl)
                    .putExtra("nickname", mainAct.nickName));
        }
    }
}
