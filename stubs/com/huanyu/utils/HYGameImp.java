package com.huanyu.utils;

/** Stand-in for the HY channel SDK: it holds the WeChat login callback. */
public class HYGameImp {
    public interface HYGameWxLoginCb {
        void onLoginSuccess(String code);

        void onLoginFail(String message);
    }

    private static final HYGameImp INSTANCE = new HYGameImp();
    private HYGameWxLoginCb wxLoginCb;

    public static HYGameImp instance() {
        return INSTANCE;
    }

    public HYGameWxLoginCb getHYGameWxLoginCb() {
        return wxLoginCb;
    }

    public void setHYGameWxLoginCb(HYGameWxLoginCb cb) {
        wxLoginCb = cb;
    }
}
