package com.zy.mcc.bean;

import com.seltavex.iot.common.beaninfo.DynamicComfortPictureItem;

/**
 * 动态舒适性评价的一个图片选项（新接口），与公共层的 DynamicComfortPictureItem 相同
 */
public class DynamicComfortPictureItemSh extends DynamicComfortPictureItem {
}
