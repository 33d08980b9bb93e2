/*
 * Holds one service entry of a service menu: its menu and unit ids, effect, icon, name, sort
 * value, transaction and redirect types, and status. All of these are strings set through
 * accessors.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * The sample above also lists service_item_id, but no field here holds it, so that key has no
 * place in this object.
 */
public class ServiceItemInfo implements Serializable {

    /**
     * service_item_id : 37
     * service_unit_id : 1
     * service_effect : 1
     * service_menu_id : 89
     * icon : 01.png
     * name : 敬老优惠
     * sort : 1
     * transaction_type : 0
     * redirect_type : 0
     * status : 1
     */

    private String service_menu_id;
    private String service_unit_id;
    private String service_effect;
    private String icon;
    private String name;
    /**
     * sort is a String, so ordering by it compares text unless it is parsed first; for example,
     * "10" sorts before "9".
     */
    private String sort;
    private String transaction_type;
    private String redirect_type;
    /**
     * status and the two type fields are codes kept as text, such as "1" or "0" in the sample. No
     * range is checked.
     */
    private String status;

    public String getService_menu_id() {
        return service_menu_id;
    }

    public void setService_menu_id(String service_menu_id) {
        this.service_menu_id = service_menu_id;
    }

    public String getService_unit_id() {
        return service_unit_id;
    }

    public void setService_unit_id(String service_unit_id) {
        this.service_unit_id = service_unit_id;
    }

    public String getService_effect() {
        return service_effect;
    }

    public void setService_effect(String service_effect) {
        this.service_effect = service_effect;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
