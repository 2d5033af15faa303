package ru.zenrenix.www.core.domain.usecase.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import javax.inject.Inject

/** Draws a text as a QR code. */
class GetQrCodeUseCase @Inject constructor() {

    /** The QR code of text, black on white; null when the text can't be encoded. */
    fun getImageQrCode(text: String): Bitmap? = try {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    } catch (e: WriterException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    private companion object {
        const val QR_CODE_SIZE = 300
    }
}
