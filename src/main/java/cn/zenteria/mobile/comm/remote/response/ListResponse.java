/*
 * Common response fields plus a generic list payload; items stays null when nothing sets it.
 */
package cn.zenteria.mobile.comm.remote.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 返回对象列表的报文。
 */
@Getter
@Setter
public class ListResponse<T> extends BaseResponse {

	private List<T> items;
}
