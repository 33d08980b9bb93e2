/*
 * Serializable wrapper around one UserRoomAddInfoSh, set in the constructor and replaceable later.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

public class EventRoomAddToRoomOrHome implements Serializable {

    private UserRoomAddInfoSh userRoomAddInfoSh;

    public EventRoomAddToRoomOrHome(UserRoomAddInfoSh resultsBean) {
        this.userRoomAddInfoSh = resultsBean;
    }

    /**
     * The accessor names say UserRoomInfoSh, but the type returned is UserRoomAddInfoSh.
     */
    public UserRoomAddInfoSh getUserRoomInfoSh() {
        return userRoomAddInfoSh;
    }

    public void setUserRoomInfoSh(UserRoomAddInfoSh userRoomAddInfoSh) {
        this.userRoomAddInfoSh = userRoomAddInfoSh;
    }
}
