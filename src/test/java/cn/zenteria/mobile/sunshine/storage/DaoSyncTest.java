/*
 * Checks the DAOs that sync MallServer data into SQLite and read it back: group news, member
 * cards, card outer fields, per-mall activities and a home refresh that fails partway. Before each
 * test the server is started and its data reset, so edits to MallServer.data() don't carry over;
 * tests that count rows clear their tables first.
 */
package cn.zenteria.mobile.sunshine.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentValues;

import cn.zenteria.mobile.comm.remote.response.Entity;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNewsInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListEntity;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;
import cn.zenteria.stub.MallServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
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
        // syncGroupNews returns the entries it received, as many as the server's news array.
        assertEquals(news.size(), dao.syncGroupNews().size());
        List<GroupDynamicNewsInfo> stored = dao.loadGroupNews();
        assertEquals(news.size(), stored.size());
        // Compared by index, so loadGroupNews must keep the server's order.
        for (int i = 0; i < news.size(); i++) {
            JsonObject sent = news.get(i).getAsJsonObject();
            assertEquals(sent.get("id").getAsString(), stored.get(i).getId());
            assertEquals(sent.get("content").getAsString(), stored.get(i).getContent());
            assertEquals(sent.get("newsType").getAsString(), stored.get(i).getNewsType());
        }
    }

    @Test
    public void everyCardOfTheMemberIsStored() {
        MemberDao dao = new MemberDao(app);
        // Card sync needs the member's token from the server.
        dao.syncMemberCards("M002", MallServer.tokenFor("M002"));
        List<ListEntity<Entity>> cards = dao.getMemberCardList("M002");
        assertEquals(2, cards.size());
        assertEquals("8800000002", cards.get(0).getKey());
        assertEquals("阳光百货会员卡", cards.get(1).getName());
        assertEquals("0", cards.get(1).getBackScore());
    }

    @Test
    public void storedCardsAreReadBackWithTheirOuterIdAndSource() {
        MemberDao dao = new MemberDao(app);
        ContentValues card = new ContentValues();
        card.put("no", "C900");
        card.put("memberId", "M900");
        card.put("outerId", "E100");
        card.put("outerSource", "ERP");
        // Written directly, bypassing sync, to check that getMemberCards maps the outerId and
        // outerSource columns.
        BaseDao.insert("t_member_card", card);
        MemberCardInfo stored = dao.getMemberCards("M900").get(0);
        assertEquals("E100", stored.getOuterId());
        assertEquals("ERP", stored.getOuterSource());
    }

    @Test
    public void syncingOneMallKeepsTheOtherMallsActivities() {
        MallActivityDao dao = new MallActivityDao(app);
        // Old activities would change the counts, and saved update times from earlier tests could
        // make the sync fetch nothing.
        BaseDao.clearTable("t_sun_mall_activity");
        BaseDao.clearTable("t_update");
        dao.syncMallActivities("BTMSSBM103");
        dao.syncMallActivities("BTMSSBM104");
        dao.syncMallActivities("BTMSSBM103"); // nothing changed since the saved time
        // Syncing 104 must not delete 103's activities: 103 keeps 3, and 104 has 1.
        assertEquals(3, dao.queryActivitiesByShowTime("BTMSSBM103").size());
        assertEquals(1, dao.queryActivitiesByShowTime("BTMSSBM104").size());
    }

    @Test
    public void aFailedHomeRefreshRollsBackAndKeepsTheCache() {
        HomeRepository repository = new HomeRepository(app);
        // The first refresh fills the cache that the failing second one must leave intact.
        repository.refreshHome();
        MallServer.data().getAsJsonArray("sunUrlsType").add(JsonNull.INSTANCE); // an entry the type loop can't store
        try {
            repository.refreshHome();
            fail("a reply without a type list was stored");
        } catch (RuntimeException expected) {
        }
        // The exception must not leave a transaction open on the shared database.
        assertFalse(BaseDao.getDatabase().inTransaction());
        // The cached banner count still equals the server's sunUrls count, so the rows from the
        // first refresh survived the rollback.
        assertEquals(MallServer.data().getAsJsonArray("sunUrls").size(), repository.loadCachedHome().getSunUrls().size());
    }
}
