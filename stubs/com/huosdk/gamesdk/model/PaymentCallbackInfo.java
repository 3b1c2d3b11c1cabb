/* Stand-in (stubs/) for the YLSDK service's PaymentCallbackInfo: a payment that went through. */
package com.huosdk.gamesdk.model;

public class PaymentCallbackInfo {
}
