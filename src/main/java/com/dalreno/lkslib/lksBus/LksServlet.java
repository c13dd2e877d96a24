package com.dalreno.lkslib.lksBus;

/**
 * Implementations do the real handling of a bean; the result only signals success.
 */
public interface LksServlet{
    /**
     * 真实处理接口请求的地方
     * @param urlBean
     * @return 成功/失败
     */
    boolean doPost(UrlBean urlBean);
}
