package scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * @Description: 平滑滚动，目标条目停在RecyclerView中间
 */
class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    // 条目总数，由CenterLinearLayoutManager传入
    var itemCount: Int = 0

    /**
     * The distance that puts the item's centre on the box's centre, whatever snap is asked for.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}
