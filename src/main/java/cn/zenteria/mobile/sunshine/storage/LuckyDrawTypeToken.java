/*
 * Gson TypeToken subclass whose getType() yields EntityResponse<LuckyDraw> with its type argument
 * kept despite erasure; it also holds a LotteryRepository reference.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.LuckyDraw;

import com.google.gson.reflect.TypeToken;

final class LuckyDrawTypeToken
  extends TypeToken<EntityResponse<LuckyDraw>>
{
  final LotteryRepository repository;

  LuckyDrawTypeToken(LotteryRepository repository) {
    this.repository = repository;
  }
}
