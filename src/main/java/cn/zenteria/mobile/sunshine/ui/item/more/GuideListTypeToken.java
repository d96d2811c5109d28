/*
 * Subclasses Gson's TypeToken so the generic type ListResponse of HomeItem survives erasure;
 * GuideLoadTask hands its getType() to ResponseParser.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeItem;

import com.google.gson.reflect.TypeToken;

// 指引列表响应的类型
final class GuideListTypeToken extends TypeToken<ListResponse<HomeItem>>
{
	final GuideLoadTask task;
	
	// 构造函数
	GuideListTypeToken(GuideLoadTask task)
	{
		super();
		
		this.task = task;
	}
}
