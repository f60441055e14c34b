package com.norriria.usrcck.plugin.channel;

import com.norriria.usrcck.plugin.SDKParams;

/**
 * Stand-in for the Juliang (Ocean Engine) ad channel (an ad service, not rebuilt here); see RecordingChannel.
 */
public class Juliang extends RecordingChannel {

    public Juliang(SDKParams sdkParams) {
        super(sdkParams);
    }
}
