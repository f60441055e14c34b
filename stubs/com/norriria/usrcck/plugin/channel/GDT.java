package com.norriria.usrcck.plugin.channel;

import com.norriria.usrcck.plugin.SDKParams;

/**
 * Stand-in for the GDT (Tencent ads) ad channel (an ad service, not rebuilt here); see RecordingChannel.
 */
public class GDT extends RecordingChannel {

    public GDT(SDKParams sdkParams) {
        super(sdkParams);
    }
}
