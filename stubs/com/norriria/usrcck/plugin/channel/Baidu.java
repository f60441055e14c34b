package com.norriria.usrcck.plugin.channel;

import com.norriria.usrcck.plugin.SDKParams;

/**
 * Stand-in for the Baidu ad channel (an ad service, not rebuilt here); see RecordingChannel.
 */
public class Baidu extends RecordingChannel {

    public Baidu(SDKParams sdkParams) {
        super(sdkParams);
    }
}
