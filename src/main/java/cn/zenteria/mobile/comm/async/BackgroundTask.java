package cn.zenteria.mobile.comm.async;

import android.os.AsyncTask;

/**
 * 后台任务基类：参数、进度和结果都按 Object 传递，子类自行转换。
 */
public abstract class BackgroundTask extends AsyncTask<Object, Object, Object> {
}
