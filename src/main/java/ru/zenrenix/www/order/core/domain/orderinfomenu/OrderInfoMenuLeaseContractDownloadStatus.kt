/*
 * Lease contract download state: undefined, in progress, succeeded with a Uri, or failed with its
 * Throwable.
 */
package ru.zenrenix.www.order.core.domain.orderinfomenu

import android.net.Uri

sealed class OrderInfoMenuLeaseContractDownloadStatus {

  object Undefined : OrderInfoMenuLeaseContractDownloadStatus()

  object InProgress : OrderInfoMenuLeaseContractDownloadStatus()

  data class Success(val uri: Uri) : OrderInfoMenuLeaseContractDownloadStatus()

  data class Failure(val t: Throwable) : OrderInfoMenuLeaseContractDownloadStatus()

}
