package com.norriria.usrcck.plugin.channel;

import com.norriria.usrcck.plugin.SDKParams;

/**
 * Stand-in for the Kuaishou ad channel (an ad service, not rebuilt here); see RecordingChannel.
 */
public class Kuaishou extends RecordingChannel {

    public Kuaishou(SDKParams sdkParams) {
        super(sdkParams);
    }
}
