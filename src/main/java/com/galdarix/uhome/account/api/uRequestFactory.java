/*
 * Holds one shared IRequest and routes each ReqModel to its HTTPS DELETE, GET or POST method by
 * request type, or to sendRequestPic for image requests. The IRequest starts as an HttpRequestImpl
 * created on the first getSingleInstance call. setRequest can replace it; because the field is
 * static, the replacement applies to every caller.
 */
package com.galdarix.uhome.account.api;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.interfaces.IRequest;
import com.galdarix.uhome.account.model.ReqModel;
import com.galdarix.uhome.account.request.HttpRequestImpl;

/**
 * 请求工厂
 *
 */
public class uRequestFactory {
    public static String REQ_TYPE_POST = "POST";
    public static String REQ_TYPE_GET = "GET";
    public static String REQ_TYPE_DELETE = "DELETE";
    /**
     * Static but set through the instance, so there is a single transport for the whole process.
     */
    public static IRequest mRequest ;

    private String TAG = "uAccount";

    private uRequestFactory() {
        mRequest = new HttpRequestImpl();
    }

    public static uRequestFactory getSingleInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static uRequestFactory INSTANCE = new uRequestFactory();
    }

    public IRequest getRequest() {
        return mRequest;
    }

    /**
     * 设置请求方式
     */
    public void setRequest(IRequest mRequest) {
        this.mRequest = mRequest;
    }

    public void sendRequest(ReqModel reqModel, IAccountListener layer) {

        // Only requests whose getHttps() is true are sent. If it is false, or the type matches
        // none of the three constants (compared case-sensitively), nothing is sent and layer never
        // gets a callback.
        if (reqModel.getHttps()) {
            String type = reqModel.getRequestType();

            if (REQ_TYPE_DELETE.equals(type)) {
                mRequest.httpsDelete(reqModel, layer);

            } else if (REQ_TYPE_GET.equals(type)) {
                mRequest.httpsGet(reqModel, layer);

            } else if (REQ_TYPE_POST.equals(type)) {

                mRequest.httpsPost(reqModel, layer);
            }

        }


    }

    /**
     * Skips both the HTTPS check and the type check, always using the picture path.
     */
    public void sendRequestPic(ReqModel reqModel, IAccountListener layer) {
        mRequest.sendRequestPic(reqModel, layer);
    }


}
