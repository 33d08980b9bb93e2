/*
 * One floor's plan image URL and the rooms drawn on it, all settable.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一层的户型图及其房间
 */
public class UserHouseInfoSh implements Serializable {
    private String housePlansUrl;
    private List<UserRoomInfoSh> list;
    /**
     * floor is an int and stays 0 until set, unlike each room's roomFloor, which is a String.
     */
    private int floor;

    public String getHousePlansUrl() {
        return housePlansUrl;
    }

    public void setHousePlansUrl(String housePlansUrl) {
        this.housePlansUrl = housePlansUrl;
    }

    public List<UserRoomInfoSh> getList() {
        return list;
    }

    public void setList(List<UserRoomInfoSh> list) {
        this.list = list;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }
}
