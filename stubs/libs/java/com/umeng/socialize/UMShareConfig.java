// Stand-in for Umeng share's UMShareConfig: whether fetching the user's info asks WeChat for a
// fresh authorization each time (true) or reuses the last one of this process (false, the default).
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
