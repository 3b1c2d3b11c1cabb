/* Stand-in (stubs/) for the YLSDK service's LogincallBack: the account a login gives. */
package com.huosdk.gamesdk.model;

public class LogincallBack {
    public String mem_id;
    public String uid;
    public String nickName;
    public String user_token;
}
