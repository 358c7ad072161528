/*
 * Shows a grid of picture slots for a feedback form, where each slot holds a picked image or is
 * empty and waiting for a pick. The adapter draws `pictures`, a list it shares with its caller and
 * changes in place, and view holders bind by position and handle both taps. Tapping an empty
 * thumbnail starts a pick through the view model, checks the result's type, stream and size,
 * stores the open stream in the draft under a generated filename and fills the slot. Tapping
 * delete closes and removes that stream, compacts and re-sorts the list, and every change updates
 * the counter and redraws all rows.
 */
package app.feedback.picture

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
import app.account2.FeedbackViewModel
import app.feedback.PictureInfo
import app.glide.ImageLoader
import app.text.StringDecoder2
import cache.CacheStore
import com.beldera.security.vpn.view.feedback.activity.FeedbackNewActivity
import concurrent.launch
import java.io.InputStream
import loader.TagDetails
import request.MessageDialog
import target.LoginFragment
import util.ConnectionMonitor
import xyz.security.vpn.android.metro.R

/**
 * `pictures` is shared with the caller and changed here, and `maxCount` caps both the visible rows
 * and the counter's denominator; when `activity` or `countView` is null, content lookups or
 * counter updates are skipped.
 */
class PictureAdapter(
    private val pictures: MutableList<PictureInfo>,
    private val activity: FeedbackNewActivity?,
    private val viewModel: FeedbackViewModel,
    recyclerView: RecyclerView,
    private val maxCount: Int,
    private val countView: TextView?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once from the recycler's resources and used as both the width and height that each
     * thumbnail is loaded at.
     */
    private var itemSpacing = recyclerView.context.resources.getDimension(R.dimen.h7).toInt()

    /**
     * One instance is reused for every re-sort after a delete.
     */
    private val comparator = PictureComparator()

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.cj, parent, false)
        return if (viewType == 0) {
            PictureViewHolder(view)
        } else {
            PictureViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as PictureViewHolder).bind(position)
            }
            else -> (holder as PictureViewHolder).bind(position)
        }
    }

    /**
     * An empty list still shows one row so there is a slot to tap; otherwise the list size is
     * capped, e.g. 7 entries with maxCount 5 show 5 rows.
     */
    override fun getItemCount(): Int {
        return if (pictures.isEmpty()) {
            1
        } else if (pictures.size > maxCount) {
            maxCount
        } else {
            pictures.size
        };
    }

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val thumbView: ImageView = itemView.findViewById(R.id.ly)
        private val deleteView: ImageView = itemView.findViewById(R.id.lz)
        /**
         * Set on every bind, and click handling reads this value rather than asking the recycler
         * for the holder's position.
         */
        private var position: Int = 0

        init {
            thumbView.setOnClickListener(this)
            deleteView.setOnClickListener(this)
        }

        /**
         * Writes "total/max", e.g. 2 pictures with maxCount 4 gives "2/4".
         */
        private fun updateCounter(adapter: PictureAdapter, total: Int) {
            adapter.countView?.text = "$total/${adapter.maxCount}"
        }

        /**
         * Takes the length from the resolver's asset descriptor and returns -1 when there is no
         * activity, no descriptor or opening throws, so an unknown size passes the size check
         * below.
         */
        private fun sizeOf(uri: Uri): Long = try {
            activity?.contentResolver?.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
        } catch (ignore: Exception) {
            -1L
        }

        override fun onClick(v: View?) {
            // Any click that is not on the thumbnail is handled as a delete.
            if (v != thumbView) {
                val name = pictures.getOrNull(position)?.name
                pictures.getOrNull(position)?.data = null
                pictures.getOrNull(position)?.name = null
                // The stream stored under the slot's filename is taken out of the draft and
                // closed; when remove finds nothing, nothing is closed.
                viewModel.feedbackDraft.streams().remove(name)?.close()

                // keep only the slots that hold an image, then append one empty slot
                val filtered = pictures.filter { it.data != null }.toMutableList()
                filtered += PictureInfo(null)
                pictures.clear()
                pictures += filtered

                // Leaves out the empty slot just appended, e.g. [a, b, empty] gives 2.
                val total = pictures.size - 1
                countView?.post { updateCounter(this@PictureAdapter, total) }
                // Keeps image slots ahead of the trailing empty slot.
                pictures.sortWith(comparator)
                notifyDataSetChanged()
            } else {
                // An occupied slot ignores thumbnail taps, so only empty slots start a pick.
                val picture = pictures.getOrNull(position)
                if (picture?.data != null) {
                    return
                }

                // pickImage is called first and the result is then taken from pictureChannel; a
                // null result ends the coroutine with no change.
                viewModel.viewModelScope.launch {
                    viewModel.pickImage(activity, 200)
                    viewModel.pictureChannel.pick()?.let { uri ->
                        var stream: InputStream? = null
                        try {
                            // A failure to open leaves stream null, which is reported only after
                            // the type check.
                            stream = activity?.contentResolver?.openInputStream(uri)
                        } catch (ignore: Exception) {
                        }
                        val mimeType = activity?.contentResolver?.getType(uri)
                        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                        // The resolver's type is preferred, and the URL extension is consulted
                        // only when the resolver gives none.
                        val mime = if (extension != null && mimeType == null) {
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        } else {
                            mimeType
                        }
                        // A missing type, one without the required prefix, or one containing the
                        // second decoded string is rejected, and any opened stream is closed.
                        if (mime == null || mime.startsWith(StringDecoder2.decode(-136268571653967L)) == false
                            || mime.contains(StringDecoder2.decode(-136294341457743L))) {
                            Toast.makeText(activity, activity?.getString(R.string.e8), Toast.LENGTH_LONG).show()
                            stream?.close()
                            return@launch
                        }
                        if (stream == null) {
                            Toast.makeText(activity, activity?.getString(R.string.ei), Toast.LENGTH_LONG).show()
                            return@launch
                        }
                        // reject files larger than 10 MB
                        if (sizeOf(uri) > 10485760) {
                            Toast.makeText(activity, activity?.getString(R.string.e_), Toast.LENGTH_LONG).show()
                            stream.close()
                            return@launch
                        }
                        // The name is a hash of the URI's hashCode plus the type's text after the
                        // decoded separator, so picking the same URI again hits the duplicate
                        // check below.
                        val filename = "${ConnectionMonitor.hashName(uri.hashCode())}.${mime.substringAfter(StringDecoder2.decode(-136311521326927L))}"
                        if (viewModel.feedbackDraft.streams().get(filename) != null) {
                            Toast.makeText(activity, activity?.getString(R.string.ea), Toast.LENGTH_SHORT).show()
                            stream.close()
                            return@launch
                        }
                        // From here on the draft holds the open stream, and the delete path is
                        // where it gets closed.
                        viewModel.feedbackDraft.streams().put(filename, stream)
                        // Covers the empty list that getItemCount shows as one row, so the writes
                        // below have a slot at position 0.
                        if (pictures.isEmpty()) pictures += PictureInfo(null)
                        pictures.getOrNull(position)?.data = uri
                        pictures.getOrNull(position)?.name = filename

                        // Taken before any new empty slot is added, e.g. [a, empty] filled at
                        // position 1 becomes [a, b] and gives 2.
                        val total = pictures.size
                        countView?.post { updateCounter(this@PictureAdapter, total) }
                        // itemCount is the capped size, so an empty slot is added only while below
                        // maxCount, e.g. with maxCount 3, two entries get a third but three get
                        // none.
                        if (itemCount < maxCount) {
                            pictures += PictureInfo(null)
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }

        fun bind(position: Int) {
            this.position = position
            val picture = pictures.getOrNull(position)
            // A slot counts as selected when it holds a URI, and positions past the end of the
            // list bind as empty.
            val selected = picture?.data != null
            if (selected) {
                thumbView.setBackgroundResource(R.drawable.h7)
            } else {
                thumbView.setBackgroundResource(R.drawable.h6)
            }
            deleteView.visibility = if (selected) View.VISIBLE else View.GONE
            // Loads the picked URI or the placeholder drawable, center-cropped and sized to
            // itemSpacing on both sides.
            ImageLoader.with(thumbView)
                .asBitmap()
                .load(if (selected && picture?.data != null) picture.data else R.drawable.h5)
                .centerCrop()
                .listener(object : MessageDialog<Bitmap?> {
                    // Puts the bitmap on the view directly and returns true, while failures return
                    // false.
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: LoginFragment<Bitmap?>?, dataSource: CacheStore?, isFirstResource: Boolean): Boolean {
                        thumbView.setImageBitmap(resource)
                        return true
                    }

                    override fun onLoadFailed(e: TagDetails?, model: Any?, target: LoginFragment<Bitmap?>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                })
                .override(itemSpacing, itemSpacing)
                .into(thumbView)
        }
    }

    // slots holding an image sort before empty slots
    class PictureComparator : Comparator<PictureInfo> {
        /**
         * With both URIs set or both null, two image slots are ordered by comparing their URIs,
         * and a null second URI returns 0 early.
         */
        override fun compare(p0: PictureInfo?, p1: PictureInfo?): Int {
            return if (p0?.data != null && p1?.data == null) {
                -1
            } else if (p0?.data == null && p1?.data != null) {
                1
            } else {
                p0?.data?.compareTo(p1?.data ?: return 0) ?: 0
            }
        }
    }
}
