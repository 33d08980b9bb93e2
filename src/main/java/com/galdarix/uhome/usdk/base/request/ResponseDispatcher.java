/*
 * Matches each response to its pending request by sn, stores the response on the request and wakes
 * any thread waiting on that request's monitor.
 */
package com.galdarix.uhome.usdk.base.request;

import com.galdarix.uhome.usdk.base.json.BasicReq;
import com.galdarix.uhome.usdk.base.json.BasicResp;

public class ResponseDispatcher {

    public static ResponseDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    private ResponseDispatcher() {

    }

    private static class InstanceHolder {
        public static ResponseDispatcher instance = new ResponseDispatcher();
    }

    public void dispatch(BasicResp response) {
        BasicReq request = RequestRegistry.getInstance().take(response.getSn());

        // An unknown or already answered sn means the response is dropped.
        if (request == null) {
            return;
        }

        // The response is set before notifyAll, so a woken waiter finds it already on the request.
        request.setResponse(response);

        synchronized (request) {
            request.notifyAll();
        }
    }

}
