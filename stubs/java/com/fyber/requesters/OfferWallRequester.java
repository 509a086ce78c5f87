// Stand-in for the Fyber SDK, which no registry here serves: no network; a request answers with
// the offer wall's Intent once Fyber was started, else with a request error.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.ofw.OfferWallActivity;

public final class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    /**
     * Answers at once, inside the call and without any network request, unlike the real requester.
     */
    public void request(Context context) {
        if (Fyber.isStarted()) {
            callback.onAdAvailable(new Intent(context, OfferWallActivity.class));
        } else {
            callback.onRequestError(RequestError.SDK_NOT_STARTED);
        }
    }
}
