// Stand-in for TAApplication of the ThinkAndroid (com.ta) framework: the setup call made before its DownloadManager is used.
package com.ta;

import android.content.Context;

public class TAApplication {

    /** 框架初始化；替身的下载器不需要 Context，这里无事可做 */
    public void initTa(Context context) {
    }
}
