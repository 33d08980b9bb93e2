/*
 * Wraps the menu list of a service page as a single list of ServiceMenuInfo entries, matching the
 * menu array in the sample.
 */
package com.zy.mcc.bean;

import java.util.List;

public class ServiceMenuListInfo {

    /**
     * menu : [{"name":"周边1","color":"","menu_id":"18","submenu":null,"service":null,"status":"1","sort":1,"logo":"","type":"1"},{"name":"水电煤","color":"","menu_id":"19","submenu":null,"service":null,"status":"1","sort":1,"logo":"","type":"1"},{"name":"物业端","color":"","menu_id":"20","submenu":null,"service":null,"status":"1","sort":1,"logo":"","type":"1"},{"name":"物管处理","color":"","menu_id":"21","submenu":null,"service":null,"status":"1","sort":1,"logo":"","type":"1"},{"name":"智能","color":"","menu_id":"22","submenu":null,"service":null,"status":"1","sort":1,"logo":"","type":"1"},{"name":"优惠","color":"","menu_id":"23","submenu":null,"service":null,"status":"1","sort":1,"logo":"","type":"1"}]
     */

    private List<ServiceMenuInfo> menu;

    public List<ServiceMenuInfo> getMenu() {
        return menu;
    }

    /**
     * The setter keeps the given list reference and the getter returns it as is. The list is null
     * until set, and later changes to it are shared.
     */
    public void setMenu(List<ServiceMenuInfo> menu) {
        this.menu = menu;
    }
}
