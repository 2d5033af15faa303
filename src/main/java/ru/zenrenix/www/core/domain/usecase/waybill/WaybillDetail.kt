package ru.zenrenix.www.core.domain.usecase.waybill

/** A downloaded waybill file: the waybill, the file's version and where it is stored. */
data class WaybillDetail(val waybillId: Int, val version: Int, val uri: String)
