package com.share.sns;

import java.io.Serializable;

/**
 * SNS平台类型
 */
public enum SnsType implements Serializable
{
	/**
	 * The constant is sent back as "sns_type" and chooses the provider and the user class.
	 */
	SINA,//新浪
	TENCENT,//腾讯
	RENREN;//人人
}
