/*
 * Shows a cash-register report as a vertical stack of inflated rows, dividers and QR images inside
 * binding.layoutParent, and lets the user print or copy it. Report data comes in through the
 * CashboxReportView callbacks: renderReport rebuilds the visible rows, and updateReportString
 * stores the plain text used for copying. Printing reads presenter.report when it runs. On Android
 * 12 and later, printing first asks for Bluetooth permissions and goes ahead only after they are
 * granted. Tapping the content image copies the stored text, and that tap is wired only on API 23
 * and later.
 */
package ru.zenrenix.www.cashbox.cashboxreport.presentation

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.view.isGone
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.cashbox.R
import ru.zenrenix.www.cashbox.cashboxreport.domain.CashboxReportState
import ru.zenrenix.www.cashbox.cashboxreport.domain.ZReportInfo
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.cashbox.databinding.FragmentCashboxReportBinding
import ru.zenrenix.www.cashbox.databinding.ItemReportCaptionBinding
import ru.zenrenix.www.cashbox.databinding.ItemReportHeaderCaptionBinding
import ru.zenrenix.www.cashbox.databinding.ItemReportPairBinding
import ru.zenrenix.www.cashbox.databinding.ItemReportTextBinding
import ru.zenrenix.www.core.presentation.printer.PrintInfo
import ru.zenrenix.www.core.presentation.printer.PrinterDelegate

@AndroidEntryPoint(BaseFragment::class)
class CashboxReportFragment :
    Hilt_CashboxReportFragment<FragmentCashboxReportBinding, CashboxReportState, CashboxReportParcelableState, CashboxReportPresenter>(),
    CashboxReportView {

    /**
     * Hilt sets this field when the fragment attaches, so it is ready before any click handler or
     * permission callback can use it.
     */
    @Inject
    lateinit var printerDelegate: PrinterDelegate

    /**
     * Text that copyReport puts on the clipboard. It stays empty until updateReportString is
     * called, so copying before then copies an empty string.
     */
    private var reportString: String = ""

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * fragment is being constructed, which the Activity Result API requires. The callback checks
     * that every requested permission was granted. A single denial skips printing without any
     * message to the user.
     */
    private val bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val allAreGranted = result.values.all { it }
            if (allAreGranted) {
                // This sends the same payload as the pre-Android 12 branch of printReport. The
                // report is read from the presenter when the grant arrives, not when the button
                // was pressed.
                printerDelegate.print(PrintInfo.TextLines(presenter.report, "CP866"))
            }
        }

    override fun inflateBinding(container: ViewGroup?): FragmentCashboxReportBinding = FragmentCashboxReportBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener {
                mainActivityRouter.back()
            }
            buttonPrint.setOnClickListener {
                printReport()
            }
            // The copy handler is attached only on API 23 and later, because copyReport uses the
            // Class-based getSystemService overload, which starts at that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageContent.setOnClickListener {
                    copyReport()
                }
            }
        }
    }

    /**
     * Rebuilds the whole report. Each entry becomes one row through addRow. Dividers are inserted
     * where the index changes into block 1 and into the last block. Any QR bitmap is framed by
     * blank rows, and one more blank row closes the list.
     */
    override fun renderReport(reportInfo: List<ZReportInfo>) {
        // Clearing first keeps a repeated or replayed render from stacking a second copy of the
        // report under the first.
        binding.layoutParent.removeAllViews()
        val layoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Layout margins are in pixels, so these 16s are not scaled for screen density.
            topMargin = 16
            bottomMargin = 16
        }

        // This is the number of distinct block indexes. For example, entries with indexes
        // 0,0,1,1,2 give 3.
        val fullReportCount = reportInfo.map { it.index }.toSet().count()
        var currentIndex = 0

        reportInfo.forEach { info ->
            if (info.index == 1 && currentIndex == 0) {
                binding.layoutParent.addView(getDivider(binding.layoutParent), layoutParam)
            }

            // This fires on the first entry of the last block (index fullReportCount - 1) when the
            // previous entry belonged to the block just before it. With indexes 0,1,1,2 and a
            // count of 3, the divider goes before the entry with index 2. After that, currentIndex
            // equals 2, so the check does not fire again.
            if (info.index == (fullReportCount - 1) && currentIndex == (info.index - 1)) {
                binding.layoutParent.addView(getDivider(binding.layoutParent), layoutParam)
            }

            // Only entries in block 0 are passed as headers.
            addRow(info.index == 0, info.isUniqueNumber, info.reportSet)

            info.qrCodeImage?.let {
                addEmptyRow()
                addQrCode(binding.layoutParent, requireContext(), it)
                addEmptyRow()
            }
            // currentIndex keeps the index of the last entry handled, which the two divider checks
            // compare against.
            currentIndex = info.index
        }
        addEmptyRow()
    }

    override fun updateReportString(reportString: String) {
        this.reportString = reportString
    }

    private fun addEmptyRow() {
        addRow(false, false, emptySet())
    }

    /**
     * Picks a row layout from the set size first and the flags second. Three or more items give a
     * triple row. Two items give either one joined text row (unique number) or a caption/sum pair.
     * With fewer items, the header flag wins over the unique-number flag. Items are taken in the
     * set's iteration order.
     */
    private fun addRow(isHeader: Boolean, isUniqueNumber: Boolean, reportSet: Set<String>) {
        val layoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        layoutParam.topMargin = 16

        when {
            // Only the first three elements are used. Any further items are not shown.
            reportSet.size >= 3 -> {
                binding.layoutParent.addView(
                    getRowTriple(reportSet.elementAt(0), reportSet.elementAt(1), reportSet.elementAt(2), binding.layoutParent),
                    layoutParam
                )
            }
            reportSet.size >= 2 -> {
                // Example: for a unique number, the items "No" and "123" become the single text
                // row "No 123".
                if (isUniqueNumber) {
                    binding.layoutParent.addView(
                        getRowText(reportSet.elementAt(0) + " " + reportSet.elementAt(1), binding.layoutParent),
                        layoutParam
                    )
                } else {
                    binding.layoutParent.addView(
                        getRow(reportSet.elementAt(0), reportSet.elementAt(1), binding.layoutParent),
                        layoutParam
                    )
                }
            }
            // isHeader only matters when the set has fewer than two items. A header with two items
            // is drawn as a pair row. This branch and the unique-number branch read the first
            // element, so they need a non-empty set.
            isHeader -> {
                binding.layoutParent.addView(
                    getRowHeader(reportSet.elementAt(0), binding.layoutParent),
                    layoutParam
                )
            }
            isUniqueNumber -> {
                binding.layoutParent.addView(
                    getRowText(reportSet.elementAt(0), binding.layoutParent),
                    layoutParam
                )
            }
            reportSet.isNotEmpty() -> {
                binding.layoutParent.addView(
                    getRowSingle(reportSet.elementAt(0), binding.layoutParent),
                    layoutParam
                )
            }
            else -> {
                // An empty set gives a blank caption row. addEmptyRow uses this as a vertical
                // spacer.
                binding.layoutParent.addView(
                    getRowSingle("", binding.layoutParent),
                    layoutParam
                )
            }
        }
    }

    private fun getRowTriple(name: String, value: String, sum: String, mainLayout: LinearLayout): View = LayoutInflater
        .from(context)
        .inflate(R.layout.item_report_triple, mainLayout, false).apply {
            findViewById<TextView>(R.id.text_caption).text = name
            findViewById<TextView>(R.id.text_value).text = value
            // When the middle value is empty, the guideline view is removed from layout with
            // isGone.
            findViewById<View>(R.id.guideline).isGone = value.isEmpty()
            findViewById<TextView>(R.id.text_sum).text = sum
        }

    private fun getRow(name: String, sum: String, mainLayout: LinearLayout): View = LayoutInflater
        .from(context)
        .inflate(R.layout.item_report_pair, mainLayout, false)
        .also { view ->
            ItemReportPairBinding.bind(view).run {
                textCaption.text = name
                textSum.text = sum
            }
        }

    private fun getRowSingle(name: String, mainLayout: LinearLayout): View = LayoutInflater
        .from(context)
        .inflate(R.layout.item_report_caption, mainLayout, false)
        .also { view ->
            ItemReportCaptionBinding.bind(view).run {
                textView.text = name
            }
        }

    private fun getRowText(name: String, mainLayout: LinearLayout): View = LayoutInflater
        .from(context)
        .inflate(R.layout.item_report_text, mainLayout, false)
        .also { view ->
            ItemReportTextBinding.bind(view).run {
                textView.text = name
            }
        }

    private fun getRowHeader(name: String, mainLayout: LinearLayout): View = LayoutInflater
        .from(context)
        .inflate(R.layout.item_report_header_caption, mainLayout, false)
        .also { view ->
            ItemReportHeaderCaptionBinding.bind(view).run {
                textView.text = name
            }
        }

    /**
     * The divider layout is inflated as it is, with no text to bind.
     */
    private fun getDivider(mainLayout: LinearLayout): View = LayoutInflater
        .from(context)
        .inflate(R.layout.item_report_divider, mainLayout, false)

    private fun printReport() {
        // From Android 12, BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions. Printing
        // is handed to the launcher callback, which prints only after both are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            )
        } else {
            printerDelegate.print(PrintInfo.TextLines(presenter.report, "CP866"))
        }
    }

    /**
     * The image view is added without explicit LayoutParams, so it gets the parent LinearLayout's
     * defaults and not the 16-pixel margins used for the other rows.
     */
    private fun addQrCode(layout: LinearLayout, context: Context, bitmap: Bitmap) {
        ImageView(context).apply {
            setImageBitmap(bitmap)
            layout.addView(this)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun copyReport() {
        val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
        // The text is copied as plain text under a fixed label, so only the latest string from
        // updateReportString is copied.
        val clipData = ClipData.newPlainText("label", reportString)
        clipboard.setPrimaryClip(clipData)
        Snackbar.make(binding.root, getString(R.string.s_text_was_copied), Snackbar.LENGTH_LONG)
            .setAction("") {
                Toast.makeText(requireActivity(), R.string.s_text_was_copied, Toast.LENGTH_SHORT).show()
            }
            .setAnchorView(binding.toolbar)
            .show()
    }
}
