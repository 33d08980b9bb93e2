package com.galdarix.uhome.usdk.bind;

/**
 * 二维码绑定所需要的参数。
 * <p>
 */
public class QRCodeBindInfo extends BindConfig {

    /**
     * 二维码内容
     */
    private String mQRCode;

    /**
     * QRCodeBindInfo构造器。
     *
     * @param builder BindInfoBuilder
     */
    private QRCodeBindInfo(Builder builder) {
        // Node and timeout come from the shared BindConfig builder, like the other bind info
        // classes.
        super(builder.mCsNode, builder.mTimeout);
        // The code is stored exactly as given; a null code stays null.
        mQRCode = builder.mQRCode;
    }

    /**
     * 获取二维码内容。
     *
     * @return 二维码内容
     */
    public String getQRCode() {
        return mQRCode;
    }

    /**
     * 二维码绑定信息。
     */
    public final static class Builder extends BindConfig.Builder<Builder> {
        private String mQRCode = null;

        /**
         * BindInfo构造器。
         */
        public Builder() {
        }

        /**
         * BindInfo构造器。
         *
         * @param info QRCodeBindInfo配置信息
         */
        public Builder(QRCodeBindInfo info) {
            // Only the QR code is copied; node and timeout keep the new builder's defaults.
            mQRCode = info.mQRCode;
        }

        /**
         * 赋值二维码内容。
         *
         * @param code 二维码内容
         * @return builder
         */
        public Builder code(String code) {
            // Each call replaces the previous code.
            mQRCode = code;
            return this;
        }

        /**
         * 构造QRCodeBindInfo。
         *
         * @return QRCodeBindInfo
         */
        public QRCodeBindInfo build() {
            return new QRCodeBindInfo(this);
        }
    }
}
