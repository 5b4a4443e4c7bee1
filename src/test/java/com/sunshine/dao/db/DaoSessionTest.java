/*
 * Checks the greenDAO tables the app stores data in, on Robolectric's SQLite: users, the last
 * message per friend, addresses and the lock list. Each test gets a DaoMaster over the same helper
 * and database name the app uses, and writes through one session. Several tests read back through
 * a fresh session, so the results come from SQLite and not from a session's cache of loaded
 * entities.
 */
package com.sunshine.dao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvetix.app.utils.GsonUtils;
import com.renvetix.y.bean.AddressBean;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.MessageBean;
import com.renvetix.y.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    private DaoMaster master;

    @Before
    public void openDatabase() {
        // the way App opens it
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "notes-db", null);
        master = new DaoMaster(helper.getWritableDatabase());
    }

    @Test
    public void signedInUserIsStoredAndWiped() {
        master.newSession().getUserBeanDao().insert(
                new UserBean(7, "http://pic", "Ann", "id", "code", "t", "Ann Lee", 2, "0", "ann@example.com", 1));

        List<UserBean> users = master.newSession().getUserBeanDao().loadAll();
        assertEquals(1, users.size());
        assertEquals(7, users.get(0).getId());
        assertEquals("ann@example.com", users.get(0).getUserId());
        assertEquals(2, users.get(0).getUStatus());
        master.newSession().getUserBeanDao().deleteAll();
        assertTrue(master.newSession().getUserBeanDao().loadAll().isEmpty());
    }

    @Test
    public void lastMessageIsKeptOncePerFriendNewestFirst() {
        MessageBeanDao dao = master.newSession().getMessageBeanDao();
        // The first value is the friend's uid, which is the row's key, and the third is createAt.
        dao.insertOrReplace(new MessageBean(2, null, 100, "hi", "Bo", "bo", null, 1, 0));
        dao.insertOrReplace(new MessageBean(3, null, 200, "yo", "Cy", "cy", null, 1, 0));
        // Same uid 2, so this replaces the first row, bringing the newer message, rename and
        // isNew.
        dao.insertOrReplace(new MessageBean(2, null, 300, "again", "Bo", "bo", "Bobby", 2, 0));

        MessageBean bo = dao.queryBuilder().where(MessageBeanDao.Properties.Uid.eq(2)).unique();
        assertEquals("again", bo.getMessage());
        assertEquals("Bobby", bo.getRename());
        assertEquals(2, bo.getIsNew());
        // unique gives null when no row matches.
        assertNull(dao.queryBuilder().where(MessageBeanDao.Properties.Uid.eq(9)).unique());
        List<MessageBean> list = dao.queryBuilder().orderDesc(MessageBeanDao.Properties.CreateAt).list();
        assertEquals(2, list.size());
        // createAt 300 for uid 2 sorts before 200 for uid 3.
        assertEquals(2, list.get(0).getUid());
        assertEquals(3, list.get(1).getUid());
    }

    @Test
    public void addressesAreFoundByDefaultFlagAndById() {
        AddressBeanDao dao = master.newSession().getAddressBeanDao();
        // The province is non-ASCII text, checking that it comes back unchanged.
        dao.insertInTx(GsonUtils.parseList("[{\"id\":5,\"userName\":\"Ann\",\"province\":\"浙江\",\"df\":0},"
                + "{\"id\":6,\"userName\":\"Bo\",\"df\":1}]", AddressBean.class));

        assertEquals("Bo", dao.queryBuilder().where(AddressBeanDao.Properties.Df.eq(1)).list().get(0).getUserName());
        // BuyOrderActivity passes the id as text
        assertEquals("浙江", dao.queryBuilder().where(AddressBeanDao.Properties.Id.eq("5")).list().get(0).getProvince());
        dao.deleteAll();
        assertTrue(master.newSession().getAddressBeanDao().loadAll().isEmpty());
    }

    @Test
    public void lockListIsReplacedAndReadNewestFirst() {
        DeviceListBeanDao dao = master.newSession().getDeviceListBeanDao();
        dao.insertInTx(GsonUtils.parseList("[{\"id\":1,\"name\":\"Old\",\"mac\":\"C0:00\",\"update_at\":900}]", DeviceListBean.class));
        // The old list is wiped before the new one is inserted. The count of 2 below shows the old
        // row is gone, even though its update_at of 900 is the highest.
        dao.deleteAll();
        dao.insertInTx(GsonUtils.parseList("[{\"id\":4,\"name\":\"Front door\",\"mac\":\"C1:00\",\"update_at\":100},"
                + "{\"id\":5,\"name\":\"Back door\",\"mac\":\"C2:00\",\"update_at\":300,\"isAdmin\":1}]", DeviceListBean.class));

        DeviceListBeanDao reread = master.newSession().getDeviceListBeanDao();
        // Newest first: Back door at 300 comes before Front door at 100.
        List<DeviceListBean> list = reread.queryBuilder().orderDesc(DeviceListBeanDao.Properties.Update_at).list();
        assertEquals(2, list.size());
        assertEquals("Back door", list.get(0).getName());
        // Ids come back as Long objects, hence Long.valueOf in the comparison.
        assertEquals(Long.valueOf(5), list.get(0).getId());
        assertEquals(1, list.get(0).getIsAdmin());
        assertEquals(Long.valueOf(4), reread.queryBuilder().where(DeviceListBeanDao.Properties.Mac.eq("C1:00")).unique().getId());
        assertEquals("C2:00", reread.queryBuilder().where(DeviceListBeanDao.Properties.Name.like("%Back%")).unique().getMac());
    }
}
