package ru.zenrenix.www.core.data

import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity

/**
 * Brings a table (the current driver's rows) in line with a list the server sent: rows the server no
 * longer has are deleted, changed ones updated, new ones inserted; the list's version is kept.
 */
abstract class BaseSync<E, L> {

    @Inject
    lateinit var tableVersionDao: TableVersionDao

    /** The rows the last sync inserted. */
    var insertedItems: List<E> = emptyList()
        private set

    /** The rows the last sync updated. */
    var updatedItems: List<E> = emptyList()
        private set

    abstract fun getTableName(): String

    abstract fun getEntityList(): List<E>

    abstract fun getFindPredicate(entityItem: E, listItem: L): Boolean

    abstract fun getDiffPredicate(entityItem: E, listItem: L): Boolean

    abstract fun getMapper(listItem: L): E

    abstract fun getCopy(entityItem: E, item: L): E

    abstract fun doInsert(entityList: List<E>)

    abstract fun doUpdate(entityList: List<E>)

    abstract fun doDelete(entityList: List<E>)

    fun isNewVersion(version: Int): Boolean =
        tableVersionDao.getVersion(getTableName()) != version

    fun sync(version: Int, list: List<L>) {
        val entities = getEntityList()
        val inserted = mutableListOf<E>()
        val updated = mutableListOf<E>()
        for (item in list) {
            val entity = entities.firstOrNull { getFindPredicate(it, item) }
            when {
                entity == null -> inserted.add(getMapper(item))
                getDiffPredicate(entity, item) -> updated.add(getCopy(entity, item))
            }
        }
        doDelete(entities.filter { entity -> list.none { getFindPredicate(entity, it) } })
        doUpdate(updated)
        doInsert(inserted)
        insertedItems = inserted
        updatedItems = updated
        tableVersionDao.insertWithReplace(TableVersionEntity(getTableName(), version))
    }
}
