/*
 * Receives a click on the start page, carrying its slot id, source name and click time.
 */
package com.hb.adsdk.internal.page;

import com.hb.net.model.ad.StartPageClickInfo;

public interface OnStartPageClickListener {
    void onClick(StartPageClickInfo startPageClickInfo);
}
