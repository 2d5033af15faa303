/*
 * Shows a waybill QR code in a bottom sheet and updates its image, status text and progress bar
 * from a WaybillLoadingStatus through three render methods that each touch only their own view. On
 * Successful the Base64 qrCode string is decoded and loaded by Glide as a GIF, and a Glide load
 * failure is reported back to the presenter. On Failure the image becomes a small padded reload
 * icon. Taps on the image go to the presenter, and the close button dismisses the sheet.
 */
package ru.zenrenix.www.waybill.waybillqrcode.presentation

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseBottomSheetDialogFragment
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.waybill.R
import ru.zenrenix.www.waybill.databinding.FragmentWaybillQrcodeBinding
import ru.zenrenix.www.waybill.waybillqrcode.domain.WaybillLoadingStatus
import ru.zenrenix.www.waybill.waybillqrcode.domain.WaybillQrCodeState

/**
 * Hilt generates the Hilt_ base class on top of BaseBottomSheetDialogFragment, and the four type
 * arguments are forwarded to it.
 */
@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class WaybillQrCodeBottomSheetDialogFragment : Hilt_WaybillQrCodeBottomSheetDialogFragment<
        FragmentWaybillQrcodeBinding,
        WaybillQrCodeState,
        WaybillQrCodeStateParcelable,
        WaybillQrCodePresenter
        >(), WaybillQrCodeView {

    override fun inflateBinding(container: ViewGroup?): FragmentWaybillQrcodeBinding {
        return FragmentWaybillQrcodeBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The same image view holds the QR code and, after a failure, the reload icon, so
            // every tap on it goes to the presenter.
            imageQrcode.setThrottleClickListener { presenter.onQrCodeClick() }
            buttonClose.setThrottleClickListener { dismiss() }
        }
    }

    override fun renderQrcode(status: WaybillLoadingStatus) {
        // Hidden only while loading; the early return below leaves just Successful and Failure for
        // the when.
        binding.imageQrcode.isGone = status == WaybillLoadingStatus.InProgress

        if (status == WaybillLoadingStatus.InProgress) return

        when (status) {
            is WaybillLoadingStatus.Successful -> {
                // Malformed Base64 makes decode throw, so runCatching turns that into null and the
                // null is passed on to Glide unchanged.
                val byteQrCode = runCatching { Base64.decode(status.waybill.qrCode, Base64.DEFAULT) }.getOrNull()

                Glide.with(this)
                    .asGif()
                    .load(byteQrCode)
                    .listener(object : RequestListener<GifDrawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning true tells Glide the failure is handled, so it applies no
                            // error drawable of its own to the view.
                            presenter.onFailLoadingQrCode()
                            return true
                        }

                        override fun onResourceReady(
                            resource: GifDrawable,
                            model: Any,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            with(binding) {
                                val imageLayoutParams = imageQrcode.layoutParams

                                // Grows the view from the 100dp failure size to 250dp and clears
                                // the 25dp padding once a GIF is ready.
                                imageLayoutParams.width = requireContext().dpToPixel(SIZE_QR_CODE_IMAGE_IN_SUCCESS_STATE)
                                imageLayoutParams.height = requireContext().dpToPixel(SIZE_QR_CODE_IMAGE_IN_SUCCESS_STATE)

                                imageQrcode.setPadding(EMPTY)
                            }
                            // Returning false lets Glide set the GifDrawable on imageQrcode
                            // itself.
                            return false
                        }
                    })
                    .into(binding.imageQrcode)
            }

            // Shrinks the view to 100dp with 25dp padding and shows the reload icon in place of
            // the code.
            WaybillLoadingStatus.Failure -> {
                with(binding) {
                    val imageLayoutParams = imageQrcode.layoutParams

                    imageLayoutParams.width = requireContext().dpToPixel(SIZE_QR_CODE_IMAGE_IN_FAILURE_STATE)
                    imageLayoutParams.height = requireContext().dpToPixel(SIZE_QR_CODE_IMAGE_IN_FAILURE_STATE)

                    imageQrcode.setPadding(requireContext().dpToPixel(PADDING))
                    imageQrcode.setImageResource(R.drawable.ic_reload)
                }
            }

            else -> Unit
        }
    }

    override fun renderLoadText(status: WaybillLoadingStatus) {
        // The defaults give the InProgress look, orange with the getting text; Failure overrides
        // them and Successful only hides the view.
        var textBackgroundColor = R.color.Orange_0
        var textText = getString(R.string.getting_qr_code)
        var isTextGone = false

        when (status) {
            is WaybillLoadingStatus.Failure -> {
                textBackgroundColor = R.color.Red_1
                textText = getString(R.string.error_getting_qr_code_ask_again)
            }

            WaybillLoadingStatus.InProgress -> Unit

            is WaybillLoadingStatus.Successful -> isTextGone = true
        }

        // Text and colour are set even when the view is hidden, so the next visible state starts
        // from consistent values.
        with(binding.textLoading) {
            isGone = isTextGone
            text = textText
            setBackgroundColor(ContextCompat.getColor(requireContext(), textBackgroundColor))
        }
    }

    override fun renderProgress(isInProgress: Boolean) {
        binding.progressBar.isVisible = isInProgress
    }

    private companion object {
        // Image sizes and padding in dp
        const val SIZE_QR_CODE_IMAGE_IN_SUCCESS_STATE = 250
        const val SIZE_QR_CODE_IMAGE_IN_FAILURE_STATE = 100
        const val PADDING = 25
        /**
         * Padding value used on success to undo the failure-state padding.
         */
        const val EMPTY = 0
    }
}
