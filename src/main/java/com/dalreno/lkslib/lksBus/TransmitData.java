package com.dalreno.lkslib.lksBus;

/**
 * LksBus calls fail with a message or with CODE_UNLOGIN when a bean is not posted.
 */
public interface TransmitData {
    /**
     * 处理成功
     * @param eventResponse 返回数据
     */
    void succeed(EventResponse eventResponse);

    /**
     * 处理失败
     * @param reason 错误原因
     */
    void fail(String reason);
}
