/*
 * Builds one DAO per entity for a single session. Each DAO gets its own copy of the master's
 * config, with an identity scope of the requested type, and is registered under its entity class.
 * The base session can then send entity operations to the matching DAO.
 */
package com.garvalix.bbd.model.daoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session must hold the database before any DAO is built, since each DAO is
        // constructed with this session.
        super(db);

        registerDao(ChatBean.class, new ChatBeanDao(config(daoConfigMap, ChatBeanDao.class, type), this));
        registerDao(MemberBean.class, new MemberBeanDao(config(daoConfigMap, MemberBeanDao.class, type), this));
        registerDao(LocalMessageIdBean.class, new LocalMessageIdBeanDao(config(daoConfigMap, LocalMessageIdBeanDao.class, type), this));
        registerDao(MessageBean.class, new MessageBeanDao(config(daoConfigMap, MessageBeanDao.class, type), this));
        registerDao(SoundEffectBean.class, new SoundEffectBeanDao(config(daoConfigMap, SoundEffectBeanDao.class, type), this));
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The config is cloned so that each session gets its own identity scope instead of sharing
        // the master's; a DAO class missing from the map yields null here and the clone call
        // throws.
        DaoConfig daoConfig = daoConfigMap.get(daoClass).clone();
        daoConfig.initIdentityScope(type);
        return daoConfig;
    }

}
