package ru.zenrenix.www.core.data.network.sound

/** One of the server's sounds: its id, the MD5 hash of its file and, when the server sends it, the file. */
class SoundResponse(val id: Int, val hash: String, val data: ByteArray? = null)

/** The server's sounds of one packet. */
class SoundListResponse(val list: List<SoundResponse>)
