/* Stand-in (stubs/) for the YLSDK service's LoginErrorMsg: why a login failed. */
package com.huosdk.gamesdk.model;

public class LoginErrorMsg {
    public int code;
    public String msg;
}
