package com.galdarix.uhome.usdk.base.api;

/**
 * 标记listener
 */
public abstract class FlagListener{

 /**
  * 激活状态得到通知
  * @param active active
  */
 public void onActive(boolean active){
  
 }
 
 /**
  * 闲置状态得到通知
  * @param idle idle
  */
 public void onIdle(boolean idle){
  
 }

 /**
  * flag翻转
  * @param toggled toggled
  */
 public void onToggled(boolean toggled){
  
 }
 
}
