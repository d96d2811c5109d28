/*
 * Fixes how parseResponse maps the code field. "ok", "OK" and "okay" return the parsed response,
 * but "Ok" does not. "02" and "05" raise their own status exceptions. A null or empty body, or one
 * without a code, is invalid. Any other code becomes a ServiceError that keeps the code and msg. A
 * home item type with no time gets change time 3.
 */
package cn.zenteria.mobile.sunshine.remote.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.zenteria.mobile.comm.exception.InvalidResponseException;
import cn.zenteria.mobile.comm.exception.StatusCode02Exception;
import cn.zenteria.mobile.comm.exception.StatusCode05Exception;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeEntity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.junit.Test;

public class ResponseParserTest {

    /**
     * The anonymous TypeToken subclass keeps the generic argument String, which the raw
     * EntityResponse class would lose for Gson.
     */
    private static final Type TYPE = new TypeToken<EntityResponse<String>>() {}.getType();

    /**
     * Returns whatever parseResponse throws; fail throws AssertionError when parsing succeeds, so
     * the return after it is never reached.
     */
    private static Exception failure(String json) {
        try {
            ResponseParser.parseResponse(json, TYPE);
        } catch (Exception e) {
            return e;
        }
        fail("no exception for " + json);
        return null;
    }

    @Test
    public void okCodesReturnTheParsedResponse() {
        EntityResponse<String> r = ResponseParser.parseResponse("{\"code\":\"ok\",\"object\":\"x\",\"token\":\"t\"}", TYPE);
        assertEquals("x", r.getObject());
        assertEquals("t", r.getToken());
        // The explicit type argument is needed because the generic result is used directly in a
        // chained call.
        assertEquals("OK", ResponseParser.<EntityResponse<String>>parseResponse("{\"code\":\"OK\"}", TYPE).getCode());
        assertEquals("okay", ResponseParser.<EntityResponse<String>>parseResponse("{\"code\":\"okay\"}", TYPE).getCode());
    }

    @Test
    public void statusCodesAndEmptyBodiesThrowTheirExceptions() {
        assertTrue(failure("{\"code\":\"02\",\"msg\":\"m\"}") instanceof StatusCode02Exception);
        // The 05 exception's message is msg and code joined by a colon.
        assertEquals("m:05", failure("{\"code\":\"05\",\"msg\":\"m\"}").getMessage());
        assertTrue(failure("{\"code\":\"05\"}") instanceof StatusCode05Exception);
        assertTrue(failure(null) instanceof InvalidResponseException);
        assertTrue(failure("") instanceof InvalidResponseException);
        // A body without a code is invalid, not a ServiceError.
        assertTrue(failure("{\"msg\":\"no code\"}") instanceof InvalidResponseException);
    }

    @Test
    public void otherCodesThrowServiceErrorWithCodeAndMessage() {
        // "Ok" in mixed case is a failure code, unlike the three accepted spellings above; "01"
        // shows the usual case.
        for (String code : new String[] {"01", "Ok"}) {
            Exception e = failure("{\"code\":\"" + code + "\",\"msg\":\"会员不存在\"}");
            assertTrue(e instanceof ServiceError);
            assertEquals(code, ((ServiceError) e).getCode());
            assertEquals("会员不存在", ((ServiceError) e).getDetail());
        }
    }

    @Test
    public void homeItemTypesKeepTheChangeTimeTheServerSent() {
        HomeEntity home = ResponseParser.<EntityResponse<HomeEntity>>parseResponse(
                "{\"code\":\"ok\",\"object\":{\"sunUrlsType\":[{\"typeCode\":\"LBT\",\"time\":\"5\"},{\"typeCode\":\"TMH\"}]}}",
                new TypeToken<EntityResponse<HomeEntity>>() {}.getType()).getObject();
        assertEquals(5, home.getSunUrlsType().get(0).getChangeTime());
        // The second entry has no time and gets 3; the first entry's "5", sent as a string, is
        // read as the number 5.
        assertEquals(3, home.getSunUrlsType().get(1).getChangeTime());
    }
}
