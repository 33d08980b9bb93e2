package com.zy.mcc.bean;

import com.seltavex.iot.common.beaninfo.ListProductBySecondCategroyCode;

/**
 * 某一类别下可添加的产品（新接口），与公共层的 ListProductBySecondCategroyCode 相同
 */
public class ListProductBySecondCategroyCodeSh extends ListProductBySecondCategroyCode {
}
