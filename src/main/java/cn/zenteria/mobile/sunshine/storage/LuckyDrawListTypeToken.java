/*
 * Gson TypeToken subclass whose getType() yields ListResponse<LuckyDraw> with its type argument
 * kept despite erasure; it also holds a LotteryRepository reference.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.ListResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.LuckyDraw;

import com.google.gson.reflect.TypeToken;

final class LuckyDrawListTypeToken
  extends TypeToken<ListResponse<LuckyDraw>>
{
  final LotteryRepository repository;

  LuckyDrawListTypeToken(LotteryRepository repository) {
    this.repository = repository;
  }
}
