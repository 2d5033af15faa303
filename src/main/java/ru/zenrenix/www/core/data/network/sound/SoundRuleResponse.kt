package ru.zenrenix.www.core.data.network.sound

import ru.zenrenix.www.core.data.database.entity.SoundRuleEntity

/** One of the server's sound rules: its id, name and data. */
class SoundRuleResponse(val id: Int, val name: String, val data: ByteArray) {

    fun toSoundRuleEntity() = SoundRuleEntity(remoteId = id, name = name, data = data)
}

/** The sound rules' version and, in the SOUND_RULES packet, the rules. */
class SoundRulesResponse(val version: Int, val list: List<SoundRuleResponse> = emptyList())
