package ru.zenrenix.www.core.data.database.converter.map

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import ru.zenrenix.www.core.data.database.converter.BaseListConverter

/** A route is stored as a JSON list of its points. */
class DBRoutePointListConverter : BaseListConverter<DBRoutePoint>() {

    @TypeConverter
    override fun toList(string: String): List<DBRoutePoint> =
        gson.fromJson(string, object : TypeToken<List<DBRoutePoint>>() {}.type)

    @TypeConverter
    fun fromRoute(list: List<DBRoutePoint>): String = fromList(list)
}
