package ru.zenrenix.www.Storage.Candidate

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The keys of the driver's step among the required fields of the taxi settings. */
val driverFields = listOf(
    "name", "phone", "birthday", "address", "passport", "gender", "city",
    "driver_license", "driver_license_type", "driver_license_expire_date"
)

/** The keys of the car's step among the required fields of the taxi settings. */
val carFields = listOf("brand", "model", "color", "production_year", "plate")

/** The categories of a driving licence. */
fun getLicenseTypeList(): List<String> = listOf("A", "B", "C", "D", "E", "BE", "CE", "DE")

/**
 * The request of a driver candidate as the dispatch server takes it (JSON, the serialized names).
 * CandidateInfoAct reads the fields by their position among the JSON keys, so the JSON holds
 * every field in this order and no field is left out of it.
 */
class DriverCandidate : Serializable {
    var id: Int = 0
    var state: String = ""
    @SerializedName("is_deleted") var isDeleted: String = ""
    @SerializedName("rejection_reason") var rejectionReason: String = ""
    @SerializedName("name") var fullName: String = ""
    var phone: String = ""
    @SerializedName("birthday") var birthdate: String = ""
    var address: String = ""
    var passport: String = ""
    var passDate: String = ""
    var passNumber: String = ""
    var passCode: String = ""
    var passIssue: String = ""
    var gender: String = ""
    var city: String = ""
    var driver_license: String = ""
    var driver_license_type: String = ""
    var driver_license_expire_date: String = ""
    @SerializedName("brand") var carMark: String = ""
    @SerializedName("model") var carModel: String = ""
    @SerializedName("color") var carColor: String = ""
    @SerializedName("production_year") var productionYear: Int = 0
    @SerializedName("plate") var gosNumber: String = ""
    @SerializedName("referral_code") var referralCode: String = ""
    var isCorrectReferralCode: Boolean = false
    var password: String = ""
    @SerializedName("driver_id") var driverId: String = ""
}
