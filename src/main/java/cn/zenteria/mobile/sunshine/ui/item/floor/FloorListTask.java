/*
 * Loads a mall's floors in the background and turns them into buttons. loadFloors asks FloorDao
 * for the list and sends ServiceError or NetworkException text to the activity's handler as a
 * toast. onPostExecute then adds one styled button per floor to floorListLayout and chains a
 * FloorMapLoadTask for the mall's big image, or shows a no-data toast when the list is null or
 * empty.
 */
package cn.zenteria.mobile.sunshine.ui.item.floor;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.widget.Button;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.Floor;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;

import java.util.List;

final class FloorListTask extends AsyncTask {
	
	/**
	 * Obtained in the constructor and only sent from the catch in loadFloors; onPostExecute
	 * obtains its own Message.
	 */
	Message message;
	Bundle data;

	final FloorLayoutActivity activity;

	FloorListTask(FloorLayoutActivity activity) {
		this.activity = activity;
		message = activity.handler.obtainMessage();
		data = new Bundle();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The cast holds because every caller in these files passes a new String[] holding the
		// mall id.
		return loadFloors((String[])params);
	}
	
	private List<Floor> loadFloors(String... params) {
		List<Floor> floors = null;
		try {
			// isNetworkAvailable picks the boolean passed to getFloors, so the same DAO call is used
			// either way.
			if(!activity.isNetworkAvailable()) {
				floors = activity.floorService.getFloors(params[0],false);
			} else {
				floors = activity.floorService.getFloors(params[0],true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			
			// Other exceptions are only printed, and in every failure floors stays null, so
			// onPostExecute also shows the no-data toast.
			if (ex instanceof ServiceError) {
				ServiceError e = (ServiceError) ex;
				data.putString("code", e.getCode());
				data.putString("message", e.getDetail());
				message.setData(data);
				message.sendToTarget();
			} else if (ex instanceof NetworkException) {
				data.putString("message", ex.getMessage() + "！");
				message.setData(data);
				message.sendToTarget();
			}
		}
		return floors;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		List<Floor> floors = (List<Floor>)result;
		super.onPostExecute(floors);
		activity.hideLoading();
		if(floors != null && floors.size() > 0) {
			int size = floors.size();
			for(int i = 0; i < size; i++) {
				Floor floor = floors.get(i);
				Button floorButton = new Button(activity);
				floorButton.setTextColor(activity.getResources().getColor(2131230738));
				floorButton.setText(floor.getName());
				floorButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				floorButton.setBackgroundResource(2130837803);
				// Each listener keeps its own button and Floor, so a later tap knows which map to
				// load.
				floorButton.setOnClickListener(new FloorButtonClickListener(activity, floorButton, floor));
				activity.floorListLayout.addView(floorButton);
			}
			
			try {
				MallInfo mallInfo = activity.mallService.getMallInfo(activity.mallId);
				new FloorMapLoadTask(activity).execute(new String[]{mallInfo.getBigImageUrl()});
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			
		} else {
			// A fresh Message is needed because the constructor's one may already have been sent;
			// the shared bundle's message entry is overwritten with the no-data text.
			Message message = activity.handler.obtainMessage();
			data.putString("message", "暂无数据!");
			message.setData(data);
			message.sendToTarget();
		}
	}

	
}
