/*
 * Declares an empty public class named test that has no members.
 */
package com.seltavex.iot.scene.scenezje.condition_type.notify;

public class test {

}
