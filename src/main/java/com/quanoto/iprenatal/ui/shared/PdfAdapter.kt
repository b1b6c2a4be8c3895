/*
 * Shows each page of an open PdfRenderer document as a bitmap in a RecyclerView, one item per
 * page. On every bind the page is opened, drawn onto a white bitmap of the fixed width, and closed
 * before any other page is opened. This is needed because PdfRenderer allows only one open page at
 * a time.
 */
package com.quanoto.iprenatal.ui.shared

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.PdfRenderer.Page
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.iprenatal.databinding.PdfPageItemBinding

class PdfAdapter(
    private val renderer: PdfRenderer,
    private val pageWidth: Int
) : RecyclerView.Adapter<PdfAdapter.ViewHolder>() {

    override fun getItemCount(): Int = renderer.pageCount

    // Replacing or removing this adapter closes the renderer, and with it the document's file.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = renderer.close()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PdfPageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A fresh bitmap is rendered on every bind, so scrolling back to a page renders it again.
        holder.binding.pdfPageImage.setImageBitmap(renderer.openPage(position).renderAndClose(pageWidth))
    }

    /**
     * use closes the page even if rendering throws, so the next openPage call can still succeed.
     */
    private fun Page.renderAndClose(width: Int) = use {
        createBitmap(width).also {
            render(it, null, null, Page.RENDER_MODE_FOR_DISPLAY)
        }
    }

    // Bitmap scaled to the given width with the page's aspect ratio, filled white
    private fun Page.createBitmap(bitmapWidth: Int): Bitmap {
        // Height follows the page's proportions: a page 600 wide and 800 high, drawn at width
        // 1080, gives 1080 / 600 * 800 = 1440.
        val bitmap = Bitmap.createBitmap(
            bitmapWidth, (bitmapWidth.toFloat() / width * height).toInt(), Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawBitmap(bitmap, 0f, 0f, null)
        }
        return bitmap
    }

    class ViewHolder(val binding: PdfPageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
