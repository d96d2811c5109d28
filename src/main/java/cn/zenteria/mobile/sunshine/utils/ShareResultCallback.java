package cn.zenteria.mobile.sunshine.utils;

/**
 * 发布回调监听器，发布成功或者失败都会执行
 */
public interface ShareResultCallback {

    /**
     * 发布成功或者失败回调方法，result为发布结果
     *
     * @param result 发布结果
     */
    public abstract void onResult(String result);
}
