/*
 * Looks up a string resource by id through the context's resources.
 */
package cn.zenteria.mobile.comm.util;

import android.content.Context;

/**
 * 资源
 */
public final class ResourceUtils {
	/**
	 * 获得资源文件
	 */
	public static String getString(Context context, int id){
		return context.getResources().getString(id);
	}
	
}
