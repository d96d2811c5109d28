/*
 * Serializable base of the response entities. It holds one long row id, which is 0 until set.
 */
package cn.zenteria.mobile.comm.remote.response;

import java.io.Serializable;

/**
 * 实体基类：本地数据库行号 _id。
 */
public class Entity implements Serializable {

	private static final long serialVersionUID = 1L;

	private long _id;

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}
}
