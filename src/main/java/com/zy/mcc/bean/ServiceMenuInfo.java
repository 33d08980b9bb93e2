/*
 * One service-menu group: a type code string and its list of ServiceItemInfo entries, both
 * read-only and null when the data lacks them.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务菜单的一组：transaction_type 1 物业、2 社区、3 健康
 */
public class ServiceMenuInfo implements Serializable {
    private String transaction_type;
    private List<ServiceItemInfo> item;

    public String getTransaction_type() {
        return transaction_type;
    }

    public List<ServiceItemInfo> getItem() {
        return item;
    }
}
