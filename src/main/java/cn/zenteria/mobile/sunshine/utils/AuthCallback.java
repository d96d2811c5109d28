package cn.zenteria.mobile.sunshine.utils;

/**
 * 认证回调监听器
 */
public interface AuthCallback {
}
