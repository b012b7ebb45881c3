// Stand-in for the store app's pay provider (billing, not rebuilt), registered for PurchaseView.AUTHORITY.
// It answers every purchase unpaid; only a test's own setPaid(true) makes it answer paid.
package com.lantevik.plugin.stubs;

import android.os.Bundle;

import com.lantevik.plugin.tr.PurchaseView;

public class PayProvider extends CallOnlyProvider {
    private static volatile boolean paid;

    public static void setPaid(boolean paid) {
        PayProvider.paid = paid;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!PurchaseView.MOD_GET_PAY_FROM_BOX.equals(method)) {
            return null;
        }
        Bundle reply = new Bundle();
        reply.putBoolean("success", paid);
        reply.putString("error", paid ? "" : "未支付");
        reply.putInt("code", paid ? 0 : 1);
        return reply;
    }
}
