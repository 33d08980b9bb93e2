/*
 * Describes one product with eleven string fields, each set on its own through a setter, so it can
 * travel as one serializable value. No field is validated or derived from another, and any field
 * stays null until its setter is called.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 二级类目下的一个产品。
 */
public class ListProductBySecondCategroyCode implements Serializable {
    private String productSn;
    private String productName;
    /**
     * productPic and networkConfigPic are kept as plain strings. Nothing here loads them or checks
     * them as images or addresses.
     */
    private String productPic;
    private String productBrand;
    private String productType;
    /**
     * productVersion is a String, so comparing versions means parsing it first; compared as text,
     * "10" sorts before "9".
     */
    private String productVersion;
    private String shortModel;
    /**
     * extPlatform, extBindType and extLinkType are free strings with no enum behind them here, so
     * any value that is set is kept unchanged.
     */
    private String extPlatform;
    private String extBindType;
    private String extLinkType;
    private String networkConfigPic;

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getShortModel() {
        return shortModel;
    }

    public void setShortModel(String shortModel) {
        this.shortModel = shortModel;
    }

    public String getExtPlatform() {
        return extPlatform;
    }

    public void setExtPlatform(String extPlatform) {
        this.extPlatform = extPlatform;
    }

    public String getExtBindType() {
        return extBindType;
    }

    public void setExtBindType(String extBindType) {
        this.extBindType = extBindType;
    }

    public String getExtLinkType() {
        return extLinkType;
    }

    public void setExtLinkType(String extLinkType) {
        this.extLinkType = extLinkType;
    }

    public String getNetworkConfigPic() {
        return networkConfigPic;
    }

    public void setNetworkConfigPic(String networkConfigPic) {
        this.networkConfigPic = networkConfigPic;
    }
}
