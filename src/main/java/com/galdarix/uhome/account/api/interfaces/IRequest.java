/*
 * Sends a ReqModel by POST, DELETE or GET, or as a picture request, and reports the outcome to the
 * given listener; AccountManager uses the picture call for byte replies.
 */
package com.galdarix.uhome.account.api.interfaces;

import com.galdarix.uhome.account.model.ReqModel;

/**
 * Sends an account request over HTTPS.
 */
public interface IRequest {

    void httpsPost(ReqModel reqModel, IAccountListener layer);

    void httpsDelete(ReqModel reqModel, IAccountListener layer);

    void httpsGet(ReqModel reqModel, IAccountListener layer);

    void sendRequestPic(ReqModel reqModel, IAccountListener layer);
}
