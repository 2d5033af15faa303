/*
 * Hooks the generic BaseSync up to the SoundRules table, with no per-user filtering. Rules are
 * paired by remote id, treated as changed when their bytes or name differ, and written through
 * SoundRuleDao's insert, update and delete.
 */
package ru.zenrenix.www.core.presentation.controller.sound

import javax.inject.Inject
import ru.zenrenix.www.core.data.BaseSync
import ru.zenrenix.www.core.data.database.dao.SoundRuleDao
import ru.zenrenix.www.core.data.database.entity.SoundRuleEntity
import ru.zenrenix.www.core.data.network.sound.SoundRuleResponse

class SoundRulesSync @Inject constructor(
    private val soundRuleDao: SoundRuleDao
) : BaseSync<SoundRuleEntity, SoundRuleResponse>() {

    override fun getTableName(): String = "SoundRules"

    override fun getEntityList(): List<SoundRuleEntity> = soundRuleDao.getSoundRules()

    override fun getFindPredicate(entityItem: SoundRuleEntity, listItem: SoundRuleResponse): Boolean =
        entityItem.remoteId == listItem.id

    /**
     * contentEquals compares array contents, so two distinct arrays holding the same bytes do not
     * count as a difference.
     */
    override fun getDiffPredicate(entityItem: SoundRuleEntity, listItem: SoundRuleResponse): Boolean =
        !entityItem.data.contentEquals(listItem.data) || entityItem.name != listItem.name

    override fun getMapper(listItem: SoundRuleResponse): SoundRuleEntity =
        listItem.toSoundRuleEntity()

    /**
     * Only name and data are replaced. The id, remoteId and every other field keep their stored
     * values.
     */
    override fun getCopy(entityItem: SoundRuleEntity, item: SoundRuleResponse): SoundRuleEntity =
        entityItem.copy(
            name = item.name,
            data = item.data)

    override fun doInsert(entityList: List<SoundRuleEntity>) = soundRuleDao.insert(entityList)

    override fun doUpdate(entityList: List<SoundRuleEntity>) = soundRuleDao.update(entityList)

    override fun doDelete(entityList: List<SoundRuleEntity>) = soundRuleDao.delete(entityList)
}
