/*
 * Builds one DAO per entity for a single database session. Each DAO receives its own clone of the
 * DaoConfig that DaoMaster registered, with an identity scope of the requested type. The DAOs are
 * then registered by entity class, so the base session's generic calls on an entity object are
 * routed to the matching DAO. The getters expose the same six DAO instances for the whole life of
 * the session.
 */
package test.greenDAO.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.OpenHistory;
import test.greenDAO.bean.SearchHistory;
import test.greenDAO.bean.DeletedAdEntity;
import test.greenDAO.bean.CollectData;
import test.greenDAO.bean.AudioPlayLog;

/**
 * Holds one DAO of each entity for a database session.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookShelfDaoConfig;
    private final DaoConfig openHistoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig deletedAdEntityDaoConfig;
    private final DaoConfig collectDataDaoConfig;
    private final DaoConfig audioPlayLogDaoConfig;

    private final BookShelfDao bookShelfDao;
    private final OpenHistoryDao openHistoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final DeletedAdEntityDao deletedAdEntityDao;
    private final CollectDataDao collectDataDao;
    private final AudioPlayLogDao audioPlayLogDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get() returns null for a DAO class that DaoMaster's constructor did not register, and
        // the clone call would then throw. The clone gives this session its own identity scope
        // instead of sharing one cache with other sessions built from the same map.
        bookShelfDaoConfig = daoConfigMap.get(BookShelfDao.class).clone();
        bookShelfDaoConfig.initIdentityScope(type);

        openHistoryDaoConfig = daoConfigMap.get(OpenHistoryDao.class).clone();
        openHistoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        deletedAdEntityDaoConfig = daoConfigMap.get(DeletedAdEntityDao.class).clone();
        deletedAdEntityDaoConfig.initIdentityScope(type);

        collectDataDaoConfig = daoConfigMap.get(CollectDataDao.class).clone();
        collectDataDaoConfig.initIdentityScope(type);

        audioPlayLogDaoConfig = daoConfigMap.get(AudioPlayLogDao.class).clone();
        audioPlayLogDaoConfig.initIdentityScope(type);

        // The session is passed in so that each DAO can reach this session and the other DAOs it
        // holds.
        bookShelfDao = new BookShelfDao(bookShelfDaoConfig, this);
        openHistoryDao = new OpenHistoryDao(openHistoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        deletedAdEntityDao = new DeletedAdEntityDao(deletedAdEntityDaoConfig, this);
        collectDataDao = new CollectDataDao(collectDataDaoConfig, this);
        audioPlayLogDao = new AudioPlayLogDao(audioPlayLogDaoConfig, this);

        // Keys are entity classes, not DAO classes; the base session uses them to find the DAO for
        // an object passed to its generic insert, update, delete or load calls.
        registerDao(BookShelf.class, bookShelfDao);
        registerDao(OpenHistory.class, openHistoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(DeletedAdEntity.class, deletedAdEntityDao);
        registerDao(CollectData.class, collectDataDao);
        registerDao(AudioPlayLog.class, audioPlayLogDao);
    }

    /**
     * Empties each DAO's entity cache, so the next load builds fresh objects from the database
     * instead of returning instances already held in memory.
     */
    public void clear() {
        bookShelfDaoConfig.getIdentityScope().clear();
        openHistoryDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
        deletedAdEntityDaoConfig.getIdentityScope().clear();
        collectDataDaoConfig.getIdentityScope().clear();
        audioPlayLogDaoConfig.getIdentityScope().clear();
    }

    public BookShelfDao getBookShelfDao() {
        return bookShelfDao;
    }

    public OpenHistoryDao getOpenHistoryDao() {
        return openHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public DeletedAdEntityDao getDeletedAdEntityDao() {
        return deletedAdEntityDao;
    }

    public CollectDataDao getCollectDataDao() {
        return collectDataDao;
    }

    public AudioPlayLogDao getAudioPlayLogDao() {
        return audioPlayLogDao;
    }
}
