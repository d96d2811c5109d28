/*
 * Platform names; toString gives SINA or QQ, which is used in preference keys and in the editor's
 * TYPE extra.
 */
package cn.zenteria.mobile.share;

/**
 * 分享平台类型
 */
public enum PlatformType {
	SINA, QQ
}
