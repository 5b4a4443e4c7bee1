/*
 * Builds one DAO per entity from the master's configs. Each config is cloned so this session has
 * its own identity scope of the given type. A DAO is then made on that config and registered for
 * its entity class. clear() empties the four identity scopes and leaves the database rows
 * untouched.
 */
package com.sunshine.dao.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.renvetix.y.bean.AddressBean;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.MessageBean;
import com.renvetix.y.bean.UserBean;

/**
 * Holds one DAO per entity, in the shape greenDAO 3 generates.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig addressBeanDaoConfig;
    private final DaoConfig deviceListBeanDaoConfig;
    private final DaoConfig messageBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final AddressBeanDao addressBeanDao;
    private final DeviceListBeanDao deviceListBeanDao;
    private final MessageBeanDao messageBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache apart from other sessions built from the
        // same map. get returns null for a DAO class the master did not register, and the clone
        // call then fails.
        addressBeanDaoConfig = daoConfigMap.get(AddressBeanDao.class).clone();
        addressBeanDaoConfig.initIdentityScope(type);

        deviceListBeanDaoConfig = daoConfigMap.get(DeviceListBeanDao.class).clone();
        deviceListBeanDaoConfig.initIdentityScope(type);

        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after their configs have an identity scope, and each receives
        // this session.
        addressBeanDao = new AddressBeanDao(addressBeanDaoConfig, this);
        deviceListBeanDao = new DeviceListBeanDao(deviceListBeanDaoConfig, this);
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Mapping each entity class to its DAO lets the base session's generic entity calls find
        // the right DAO.
        registerDao(AddressBean.class, addressBeanDao);
        registerDao(DeviceListBean.class, deviceListBeanDao);
        registerDao(MessageBean.class, messageBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * Objects already handed out stay valid. The DAOs simply stop returning cached instances for
     * them.
     */
    public void clear() {
        addressBeanDaoConfig.clearIdentityScope();
        deviceListBeanDaoConfig.clearIdentityScope();
        messageBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single instance built in the constructor, the same object on every call.
     */
    public AddressBeanDao getAddressBeanDao() {
        return addressBeanDao;
    }

    public DeviceListBeanDao getDeviceListBeanDao() {
        return deviceListBeanDao;
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
