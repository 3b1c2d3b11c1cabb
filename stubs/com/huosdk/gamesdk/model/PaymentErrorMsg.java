/* Stand-in (stubs/) for the YLSDK service's PaymentErrorMsg: why a payment did not go through. */
package com.huosdk.gamesdk.model;

public class PaymentErrorMsg {
    public int code;
    public String msg;
}
