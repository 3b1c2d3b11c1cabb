/* Stand-in (stubs/) for the YLSDK service's CustomPayParam: the order handed to openPay. */
package com.huosdk.gamesdk.model;

public class CustomPayParam {
    public String cp_order_id;
    public float product_price;
    public String product_id;
    public String product_name;
    public String product_desc;
    public String currency;
    public String ext;
    public RoleInfo role;

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setProduct_price(float product_price) {
        this.product_price = product_price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setRole(RoleInfo role) {
        this.role = role;
    }
}
