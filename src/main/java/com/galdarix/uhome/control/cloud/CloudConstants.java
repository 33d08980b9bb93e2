/*
 * Adds string tags for the two channel types (cloud and P2P) and the two bind actions to the
 * constants inherited from MessageTags.
 */
package com.galdarix.uhome.control.cloud;

import com.galdarix.uhome.control.base.model.MessageTags;

/**
 * <p>Title: CloudConstants</p> <br>
 * <p>Description: tag数据。</p>
 */
public class CloudConstants extends MessageTags {


    public static final String CLOUD_TYPE = "CLOUD";
    public static final String P2P_TYPE = "P2P";

    public static final String BIND_ACTION = "BIND";
    public static final String UNBIND_ACTION = "UNBIND";

}
