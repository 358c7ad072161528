/*
 * Shows a row of feedback picture slots: filled slots show a chosen image with a close button, and
 * one trailing empty slot lets the user pick another. The shared pictures list drives everything.
 * bind reads each slot, and clicks change the list and the view model's name-to-stream map, then
 * refresh the adapter and the "n/max" counter. Picking suspends on the view model's picture
 * result, screens type, size and duplicates, and stores an open stream under a derived name.
 * Removing closes that stream, compacts the list and sorts it so the empty slot comes last.
 */
package feedback.pictures

import account.FeedbackViewModel
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.beldera.security.vpn.data.model.feedback.PictureInfo
import android.app.Activity
import kotlinx.coroutines.launch
import java.io.InputStream
import util.IoUtils
import xyz.security.vpn.android.metro.R

/**
 * Holders change the pictures list in place; maxCount caps the shown slots, and countView, when
 * given, shows "n/maxCount".
 */
class PictureAdapter(
    private val pictures: MutableList<PictureInfo>,
    private val activity: Activity?,
    private val viewModel: FeedbackViewModel,
    parent: RecyclerView,
    private val maxCount: Int,
    private val countView: TextView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Square thumbnail size in pixels, passed to Glide's override in bind.
     */
    private val imageSize = parent.context.resources.getDimension(R.dimen.dp_57).toInt()
    /**
     * Used only after a removal.
     */
    private val comparator =PictureComparator()

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            (holder as PictureViewHolder).bind(position)
        } else {
            (holder as PictureViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fragment_feedback_item_pics, parent, false)
        return if (viewType == 0) {
            PictureViewHolder(itemView)
        } else {
            PictureViewHolder(itemView)
        }
    }

    /**
     * An empty list still yields one slot, which bind draws as the add placeholder because
     * getOrNull returns null; otherwise the count is clamped, so with maxCount 3 and four entries
     * only three are shown.
     */
    override fun getItemCount(): Int {
        if (pictures.isNullOrEmpty()) {
            return 1
        }
        return if (pictures.size > maxCount) {
            maxCount
        } else {
            pictures.size
        }
    }

    /**
     * Entries with a Uri sort before those without, two Uris compare by Uri's own ordering, and
     * two empty entries are equal.
     */
    private class PictureComparator : Comparator<PictureInfo> {
        override fun compare(o1: PictureInfo?, o2: PictureInfo?): Int {
            if (o1?.data != null && o2?.data == null) return -1
            if (o1?.data == null && o2?.data != null) return 1
            if (o1?.data == null && o2?.data == null) return 0
            return o1!!.data!!.compareTo(o2?.data ?: Uri.EMPTY)
        }
    }

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Set on every bind and read by onClick, so a click acts on the slot this holder last
         * showed.
         */
        private var position = 0
        private val pictureView: ImageView = itemView.findViewById<ImageView>(R.id.iv_feedback_img_1)
        private val closeView: ImageView = itemView.findViewById<ImageView>(R.id.iv_feedback_img_close_1)

        init {
            pictureView.setOnClickListener(this)
            closeView.setOnClickListener(this)
        }

        fun bind(position: Int) {
            this.position = position
            val pictureInfo = pictures.getOrNull(position)
            val picUri = pictureInfo?.data
            val hasAdded = picUri != null

            pictureView.setBackgroundResource(if (hasAdded) R.drawable.feedback_pics_outline_bg else R.drawable.feedback_pics_outline_add_bg)
            closeView.visibility = if (hasAdded) View.VISIBLE else View.GONE

            Glide.with(pictureView)
                .asBitmap()
                .load(if (hasAdded && pictureInfo?.data != null) pictureInfo.data else R.drawable.feedback_outline_add_img)
                .centerInside()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // Returning true tells Glide the result is handled, so the bitmap is set here
                    // rather than by the target.
                    override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        pictureView.setImageBitmap(resource)
                        return true
                    }
                })
                .override(imageSize, imageSize)
                .into(pictureView)
        }

        override fun onClick(v: View?) {
            // Only an empty slot starts a pick; tapping a filled image does nothing.
            if (v == pictureView) {
                val picInfo = pictures.getOrNull(position)
                if (picInfo?.data != null) {
                    return
                }
                viewModel.viewModelScope.launch {
                    viewModel.fetchPicture(activity!!, 200)
                    // Suspends until the view model delivers a Uri; null leaves the slot empty.
                    val pictureUri = viewModel.fetchPictureResult().receive()
                    if (pictureUri != null) {
                        val picStream = try {
                            activity?.contentResolver?.openInputStream(pictureUri)
                        } catch (e: Exception) {
                            null
                        }
                        // The resolver's type wins, and only without one is the type guessed from
                        // the extension, e.g. a Uri ending ".png" gives "image/png".
                        var typeName = activity?.contentResolver?.getType(pictureUri)
                        val fileType = MimeTypeMap.getFileExtensionFromUrl(pictureUri.toString())
                        if (fileType != null && typeName == null) {
                            typeName = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType)
                        }
                        // Non-image and GIF types are rejected, and the stream is closed because
                        // it won't be stored.
                        if (typeName == null || !typeName.startsWith("image") || typeName.contains("gif")) {
                            Toast.makeText(
                                activity,
                                activity?.getString(R.string.feedback_file_type_not_support),
                                Toast.LENGTH_LONG
                            ).show()
                            runCatching { picStream?.close() }
                            return@launch
                        }
                        if (picStream == null) {
                            Toast.makeText(
                                activity,
                                activity?.getString(R.string.feedback_unexpected_error),
                                Toast.LENGTH_LONG
                            ).show()
                            return@launch
                        }
                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes of the file's length
                        // (available() only counts what a piped stream has buffered). A length the
                        // provider doesn't know passes.
                        val fileSize = try {
                            activity?.contentResolver?.openAssetFileDescriptor(pictureUri, "r")?.use { it.length } ?: -1L
                        } catch (e: Exception) {
                            -1L
                        }
                        if (fileSize > 10 * 1024 * 1024) {
                            Toast.makeText(
                                activity,
                                activity?.getString(R.string.feedback_photo_too_big_error),
                                Toast.LENGTH_LONG
                            ).show()
                            runCatching { picStream.close() }
                            return@launch
                        }

                        // Uri hash in hex plus the MIME subtype, e.g. hash 255 with "image/jpeg"
                        // gives "ff.jpeg", so picking the same Uri again gives the same name.
                        val fileName = "${Integer.toHexString(pictureUri.hashCode())}.${typeName.substringAfter("/")}"
                        if (viewModel.feedbackData.pictures[fileName] != null) {
                            Toast.makeText(
                                activity,
                                activity?.getString(R.string.feedback_picture_already_exit),
                                Toast.LENGTH_SHORT
                            ).show()
                            runCatching { picStream.close() }
                            return@launch
                        }

                        // The stream stays open; the map holds it until the close button removes
                        // and closes it.
                        viewModel.feedbackData.pictures[fileName] = picStream
                        pictures.getOrNull(position)?.data = pictureUri
                        pictures.getOrNull(position)?.name = fileName
                        // Counts filled entries: [A, empty] filled with B becomes [A, B] and shows
                        // "2/maxCount".
                        val currentSize = pictures.size
                        countView?.post {
                            countView.text = "$currentSize/$maxCount"
                        }
                        // With maxCount 2 and [A, B] no empty slot is added, so every shown slot
                        // holds a picture.
                        if (itemCount < maxCount) {
                            pictures.add(PictureInfo(null))
                        }
                        notifyDataSetChanged()
                    }
                }
            } else {
                // The name is read before clearing because it is the stream's key in the view
                // model's map.
                val removedName = pictures.getOrNull(position)?.name
                pictures.getOrNull(position)?.data = null
                pictures.getOrNull(position)?.name = null
                (viewModel.feedbackData.pictures as MutableMap<String?, InputStream>).remove(removedName)?.let { runCatching { it.close() } }
                // Rebuilds the list as the filled entries plus exactly one empty slot, closing the
                // gap left by the removed one.
                val remaining = pictures.filter { picInfo -> picInfo.data != null }.toMutableList()
                remaining.add(PictureInfo(null))
                pictures.clear()
                pictures.addAll(remaining)
                // Removing B from [A, B, C] leaves [A, C, empty] and shows "2/maxCount".
                val currentSize = pictures.size - 1
                countView?.post {
                    countView.text = "$currentSize/$maxCount"
                }
                // Puts the empty slot last and orders the pictures by Uri, so their positions can
                // shift after a removal.
                pictures.sortWith(comparator)
                notifyDataSetChanged()
            }
        }
    }
}
