/*
 * Gson type token capturing EntityResponse<FeedBackInfo> so submitFeedback can parse the reply
 * into that generic type. It keeps the FeedbackDao it was built with.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.FeedBackInfo;

import com.google.gson.reflect.TypeToken;

final class FeedbackType extends TypeToken<EntityResponse<FeedBackInfo>> {
	final FeedbackDao owner;

	FeedbackType(FeedbackDao feedbackDao) {
		owner = feedbackDao;
	}
}
