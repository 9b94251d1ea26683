// Stand-in for the Google Mobile Ads SDK, which is not served here; an ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner the layouts inflate. It fetches nothing and shows no ad: it stays blank and takes no
 * room, as after an empty fill, so the text below is laid out as without it.
 */
public class AdView extends FrameLayout {
    private final List<AdRequest> requests = new ArrayList<>();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the request; no ad ever arrives for it. */
    public void loadAd(AdRequest request) {
        // Unlike the SDK's AdView, loadAd here starts no fetch.
        requests.add(request);
    }

    /** The requests this banner was handed, in order. */
    public List<AdRequest> getRequests() {
        return requests;
    }
}
