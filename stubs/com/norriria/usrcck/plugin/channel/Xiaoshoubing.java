package com.norriria.usrcck.plugin.channel;

import com.norriria.usrcck.plugin.SDKParams;

/**
 * Stand-in for the Douyin Xiaoshoubing ad channel (an ad service, not rebuilt here); see RecordingChannel.
 */
public class Xiaoshoubing extends RecordingChannel {

    public Xiaoshoubing(SDKParams sdkParams) {
        super(sdkParams);
    }
}
