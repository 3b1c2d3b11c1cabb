/* Stand-in (stubs/) for the YLSDK service's OnPaymentListener: the answer to YLSDK.openPay. */
package com.huosdk.gamesdk.listener;

import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg msg);
}
