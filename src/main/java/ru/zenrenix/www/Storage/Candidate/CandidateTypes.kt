package ru.zenrenix.www.Storage.Candidate

import com.google.gson.annotations.SerializedName
import ru.zenrenix.www.Storage.Photo.PhotoTaskList

/** The name of an attribute as the server lists it. */
class AttrRecord(var name: String = "")

/**
 * A driver or car attribute, or a photo view, of the candidate: attrType is "driver_attributes",
 * "car_attributes" or "photo_views".
 */
class Attribute {
    var id: Int = 0
    @SerializedName("attr_type") var attrType: String = ""
    @SerializedName("attr_record") var attrRecord: AttrRecord? = null
}

class Data<T> {
    var data: T? = null
}

/** The attributes and photos picked for the request. */
class CandidateAttrs {
    var photoTasks: PhotoTaskList? = null
    var photoViews: ArrayList<Attribute>? = null
    var driverAttrs: Data<ArrayList<Attribute>>? = null
    var carAttrs: Data<ArrayList<Attribute>>? = null
    /** The choice of the attributes spinner: 0 pick attributes, -1 nothing chosen yet. */
    var selectedDriverItemId: Int = -1
}

/** The dates picked for the request, in unix seconds; 0 none. */
class CandidateDates {
    var birthDateInt: Int = 0
    var licenseExpireInt: Int = 0
}

class CarColors(val colors: Array<String>)

/** What the taxi park asks of a candidate. */
class TaxiSettings {
    var manual: String = ""
    @SerializedName("required_fields") var candidateRequiredFields: List<String>? = null
    var cities: List<String>? = null
    @SerializedName("use_referral_system") var useReferralSystem: Boolean = false
    @SerializedName("max_photo_size") var maxPhotoSize: Float = 0f
}
