package com.zy.mcc.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One room on a house plan: shows the room's name and keeps its id, floor and its place on the
 * plan as fractions of the plan's width and height (centre of the tag).
 */
public class TagView extends TextView {
    /**
     * The stored fields only feed the getters; only setRoomName also changes what the tag shows.
     */
    private String roomId;
    private String roomName;
    private String roomFloor;
    private double roomX;
    private double roomY;

    public TagView(Context context) {
        super(context);
        // 6 dp converted to pixels. At density 2 that gives 12 px left and right and 6 px top and
        // bottom.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        // The white is drawn at alpha 200 of 255, so the plan under the tag shows through a
        // little.
        setBackgroundColor(Color.argb(200, 255, 255, 255));
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
        // The shown text follows the room name. Calling setText directly does not update roomName.
        setText(roomName);
    }

    public String getRoomFloor() {
        return roomFloor;
    }

    public void setRoomFloor(String roomFloor) {
        this.roomFloor = roomFloor;
    }

    public double getRoomX() {
        return roomX;
    }

    public double getRoomY() {
        return roomY;
    }

    /**
     * Both values are stored as given, with no range check here.
     */
    public void setRoomXY(double roomX, double roomY) {
        this.roomX = roomX;
        this.roomY = roomY;
    }
}
