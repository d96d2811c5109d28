/*
 * Gson type token capturing ListResponse<Floor>, used by syncFloors to parse the server reply. It
 * keeps the FloorDao passed in.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.Floor;

import com.google.gson.reflect.TypeToken;

final class FloorListType extends TypeToken<ListResponse<Floor>> {

	final FloorDao owner;

	FloorListType(FloorDao floorDao) {
		owner = floorDao;
	}

}
