/*
 * Lists message types, each with a Chinese label that getValue returns; both lookups fall back to
 * MESSAGE_OTHER when a name or index matches no constant.
 */
package com.galdarix.uhome.usdk.api;

/**
 * 包含各种消息类型，例如红外数据等
 *
 *
 */

public enum uSDKMessageTypeConst {

    /**
     * 各种消息类型，默认是“其他数据”
     */

    MESSAGE_INFRARED_DATA("红外数据"),

    MESSAGE_CHECKING_RESULT("生产检测数据"),

    MESSAGE_BIGDATA("大数据"),

    MESSAGE_OTHER("其他数据");


    private final String content;

    uSDKMessageTypeConst(String content) {
        this.content = content;
    }

    public String getValue(){
        return this.content;
    }

    /**
     * Matches the constant name, such as "MESSAGE_BIGDATA", not the label; an unknown name or null
     * makes valueOf throw, which is caught.
     */
    public static uSDKMessageTypeConst getInstance(String devEvent){
        try{
           return valueOf(devEvent);
        }catch (Exception e){
            //无法识别时返回默认类型
        }
        return MESSAGE_OTHER;
    }

    /**
     * Indexes follow declaration order, 0 to 3; for example 4 or -1 goes out of bounds and gives
     * MESSAGE_OTHER.
     */
    public static uSDKMessageTypeConst getInstance(int index){
        try{
            return values()[index];
        }catch (Exception e){
            //下标越界时返回默认类型
        }
        return MESSAGE_OTHER;
    }

}
