/*
 * Gson TypeToken subclass for EntityResponse<MemberInfo>, used by MemberRepository.loginWithCard
 * to parse a successful reply; owner holds the creating repository.
 */
package cn.zenteria.mobile.sunshine.storage;

import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberInfo;

import com.google.gson.reflect.TypeToken;

/**
 * 描述：会员卡登陆响应的解析类型
 */
final class MemberCardLoginTypeToken extends
		TypeToken<EntityResponse<MemberInfo>> {
    final MemberRepository owner;
    MemberCardLoginTypeToken(final MemberRepository memberRepository){owner = memberRepository;}
}
