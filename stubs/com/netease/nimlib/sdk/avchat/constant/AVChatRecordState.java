// Stand-in for the NetEase NIM SDK call-record outcomes.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected
}
