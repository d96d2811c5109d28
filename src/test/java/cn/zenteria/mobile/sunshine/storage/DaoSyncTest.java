package cn.zenteria.mobile.sunshine.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.zenteria.mobile.comm.remote.response.Entity;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNewsInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListEntity;
import cn.zenteria.stub.MallServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoSyncTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        MallServer.start();
        MallServer.reset();
    }

    @Test
    public void groupNewsFromTheServerAreStoredAndReadBack() {
        GroupNewsDao dao = new GroupNewsDao(app);
        JsonArray news = MallServer.data().getAsJsonArray("news");
        assertEquals(news.size(), dao.syncGroupNews().size());
        List<GroupDynamicNewsInfo> stored = dao.loadGroupNews();
        assertEquals(news.size(), stored.size());
        for (int i = 0; i < news.size(); i++) {
            JsonObject sent = news.get(i).getAsJsonObject();
            assertEquals(sent.get("id").getAsString(), stored.get(i).getId());
            assertEquals(sent.get("content").getAsString(), stored.get(i).getContent());
            assertEquals(sent.get("newsType").getAsString(), stored.get(i).getNewsType());
        }
    }

    @Test
    public void everyCardOfTheMemberIsStored() {
        MemberDao2 dao = new MemberDao2(app);
        dao.syncMemberCards("M002", MallServer.tokenFor("M002"));
        List<ListEntity<Entity>> cards = dao.getMemberCardList("M002");
        assertEquals(2, cards.size());
        assertEquals("8800000002", cards.get(0).getKey());
        assertEquals("阳光百货会员卡", cards.get(1).getName());
        assertEquals("0", cards.get(1).getBackScore());
    }
}
